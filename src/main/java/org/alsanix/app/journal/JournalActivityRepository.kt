/*
 * Reads and writes a user's journey and journal activity records in Firebase Realtime Database
 * under users/<userId>. Every write and the removal wrap a Firebase task in a Single that emits
 * true only when the task completed successfully. The observe methods attach a value listener,
 * turn the snapshot into maps via the parse helpers and detach again.
 */
package org.alsanix.app.journal

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Single
import org.alsanix.app.firebasedata.model.FirebaseJourneysActivity
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysActivityMapper
import org.alsanix.app.model.journey.JournalActivity2
import org.alsanix.app.model.journey.JourneyActivity

class JournalActivityRepository(fbActivitiesMapper: FirebaseJourneysActivityMapper,
                                private val deviceSessionRepository: DeviceSessionCache
) {

    companion object {
        private val TAG = JournalActivityRepository::class.simpleName

        fun getTag(): String? = TAG
    }

    private val rootRef by lazy {
        FirebaseDatabase.getInstance().reference
    }

    /**
     * Built once on first use: the session is loaded then and its user id stays fixed for this
     * instance, so later session changes are not seen.
     */
    private val userJourneyRef by lazy {
        rootRef.child("users").child(deviceSessionRepository.load().data.attributes.userId.toString())
                .child("journeyActivity")
    }

    /**
     * Same one-time lookup, but journal entries are keyed by day code and then by journal id.
     */
    private val journalRef by lazy {
        rootRef.child("users").child((deviceSessionRepository.load()).data.attributes.userId.toString())
                .child("journalActivity")
    }

    /**
     * Both observe methods overwrite this, so it holds only the latest listener.
     */
    private var valueListener: ValueEventListener? = null

    private val activitiesMapper = fbActivitiesMapper

    /**
     * Overwrites the entry at journalActivity/<dayCode>/<journalId>; a failed write yields false,
     * not an error.
     */
    fun saveJournalActivity(dayCode: String, journalActivity: JournalActivity2): Single<Boolean> {
        return Single.create { emitter ->
            journalRef.child(dayCode)
                    .child(journalActivity.journalId)
                    .setValue(journalActivity.toMap())
                    .addOnCompleteListener { task ->
                        emitter.onSuccess(task.isSuccessful && task.isComplete)
                    }
        }
    }

    /**
     * Keeps one record per day code, replacing any earlier one.
     */
    fun saveUserJourneyActivity(dayCode: String, userJourneyActivity: JourneyActivity): Single<Boolean> {
        return Single.create { emitter ->
            userJourneyRef.child(dayCode)
                    .setValue(userJourneyActivity.toMap())
                    .addOnCompleteListener { task ->
                        emitter.onSuccess(task.isSuccessful && task.isComplete)
                    }
        }
    }

    fun observeJournalActivities(): Single<Map<String, List<JournalActivity2>>> {
        return Single.create { emitter ->
            valueListener = object : ValueEventListener {
                // The error is logged and surfaced as the Single's error.
                override fun onCancelled(error: DatabaseError) {
                    Log.e(getTag(), error.message)
                    emitter.onError(error.toException())
                }

                // A Single takes one value, so later data changes are not delivered.
                override fun onDataChange(snapshot: DataSnapshot) {
                    emitter.onSuccess(parseJournalActivities(snapshot))
                }
            }

            // The local copy lets the cancellable remove exactly this listener even if another
            // observe call replaces valueListener.
            val listener = valueListener!!
            journalRef.addValueEventListener(listener)
            // Rx runs this on disposal and after the first success or error, detaching the
            // listener then.
            emitter.setCancellable { journalRef.removeEventListener(listener) }
        }
    }

    fun observeUserJourneyActivities(): Single<Map<String, JourneyActivity>> {
        return Single.create { emitter ->
            valueListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    Log.e(getTag(), error.message)
                    emitter.onError(error.toException())
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    emitter.onSuccess(parseUserJourneyActivities(snapshot))
                }
            }

            val listener = valueListener!!
            userJourneyRef.addValueEventListener(listener)
            emitter.setCancellable { userJourneyRef.removeEventListener(listener) }
        }
    }

    /**
     * Keys are day codes; children with a null value are skipped, so days d1 (a record) and d2
     * (empty) give a one-entry map.
     */
    private fun parseUserJourneyActivities(snapshot: DataSnapshot): HashMap<String, JourneyActivity> {
        val userJourneyActivities = HashMap<String, JourneyActivity>()

        snapshot.children.forEach { dataSnapshot ->
            val activity = dataSnapshot.getValue(FirebaseJourneysActivity::class.java)
            when (activity) {
                null -> Unit
                else -> userJourneyActivities[dataSnapshot.key!!] = activitiesMapper.mapToDomain(activity)
            }
        }

        return userJourneyActivities
    }

    /**
     * Every day gets a list, empty if none of its entries has a value; a day with three stored
     * entries yields three elements.
     */
    private fun parseJournalActivities(snapshot: DataSnapshot): HashMap<String, List<JournalActivity2>> {
        val journalActivities = HashMap<String, List<JournalActivity2>>()

        snapshot.children.forEach { dataSnapshot ->
            val activities = ArrayList<JournalActivity2>()
            val key = dataSnapshot.key

            dataSnapshot.children.forEach { child ->
                when (val activity = child.getValue(JournalActivity2::class.java)) {
                    null -> Unit
                    else -> activities.add(activity)
                }
            }

            journalActivities[key!!] = activities
        }

        return journalActivities
    }

    // Removes the journal activity stored under the given day.
    fun hasJournalActivity(dayCode: String, journalActivity: JournalActivity2): Single<Boolean> {
        // Deletes only this journal id's node, leaving other entries for the day; emits true only
        // on success.
        return Single.create { emitter ->
            val ref = journalRef.child(dayCode)
                    .child(journalActivity.journalId)

            ref.removeValue().addOnCompleteListener {
                emitter.onSuccess(it.isSuccessful && it.isComplete)
            }

        }
    }

}
