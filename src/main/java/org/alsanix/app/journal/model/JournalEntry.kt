/*
 * Holds a journal entry as the app uses it. Gson maps it from snake_case keys, it sorts newest
 * first, and it is passed between Android components through a hand-written Parcelable. viewType
 * is transient, so Gson skips it, and it is never written to the parcel, so an unparceled copy
 * always has JOURNAL_ITEM.
 */
package org.alsanix.app.journal.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class JournalEntry(
    @SerializedName("id")
    val id: String,
    @SerializedName("created_at_local")
    val createAtDate: Date,
    @SerializedName("content")
    var content: String,
    @SerializedName("prompt")
    val prompt: String? = ""
) : Parcelable, Comparable<JournalEntry> {

    @Transient
    var viewType: JournalViewType =
        JournalViewType.JOURNAL_ITEM

    // Newest entries sort first
    override fun compareTo(other: JournalEntry): Int {
        // Compares the other entry's date against this one, which reverses natural order: an entry
        // at time 200 sorts before one at time 100.
        return other.createAtDate.compareTo(createAtDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(createAtDate)
        parcel.writeString(content)
        parcel.writeString(prompt)
    }

    override fun toString(): String {
        return "Journal(id=$id, createAtDate=$createAtDate, content=$content, prompt=$prompt)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JournalEntry> = object : Parcelable.Creator<JournalEntry> {
            override fun createFromParcel(parcel: Parcel): JournalEntry {
                // Reads id and content with !!, so either one being null throws; prompt may come
                // back null.
                return JournalEntry(
                    parcel.readString()!!, parcel.readSerializable() as Date,
                    parcel.readString()!!, parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<JournalEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
