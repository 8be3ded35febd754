/*
 * Reads and changes the signed-in user's journal on the server, with every call passing the user
 * id from the saved device session and the stored token's Authorization value. A fetch drops
 * deleted items and converts each remaining item to a JournalEntry. Each change goes through send
 * and ends in a Boolean callback.
 */
package org.alsanix.app.journal

import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.alsanix.app.api.ApiClientFactory
import org.alsanix.app.journal.model.JournalDataItem
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.journal.model.JournalEntryRequest

/**
 * The user's journal entries, kept on the server through [org.alsanix.app.api.raw.RawApi].
 * Each change reports to its callback whether the server took it.
 */
class JournalRepository(
    private val tokenRepository: OauthTokenCache,
    private val deviceSessionRepository: DeviceSessionCache,
    apiClientFactory: ApiClientFactory
) {

    private val rawApi = apiClientFactory.createRawApi("https://api.meditation-service.example/")

    // the API answers dates as the same Gson wrote them into the requests
    private val gson = Gson()

    /**
     * Read again on each access, so it follows whichever session is currently saved.
     */
    private val userId: Long
        get() = deviceSessionRepository.load().data.attributes.userId

    /**
     * With no stored token, the requests are built with an empty value.
     */
    private val authorization: String
        get() = tokenRepository.load()?.authorization ?: ""

    /** The entries that are not deleted, newest first. */
    val journals: Single<MutableList<JournalEntry>>
        get() = rawApi.fetchJournalEntries(userId, authorization)
            .map { response ->
                response.data.filter { !it.attributes.isDeleted }.map { toJournalEntry(it) }.sorted().toMutableList()
            }

    /**
     * Any emitted response counts as success, so the callback gets false only when the request
     * errors.
     */
    fun addEntry(journal: JournalEntry, callback: (Boolean) -> Unit) {
        send(rawApi.createJournalEntry(userId, JournalEntryRequest(journal), authorization).map { true }, callback)
    }

    fun save(journal: JournalEntry, callback: (Boolean) -> Unit) = addEntry(journal, callback)

    fun updateEntry(journal: JournalEntry, callback: (Boolean) -> Unit) {
        send(rawApi.updateJournalEntry(userId, journal.id, JournalEntryRequest(journal), authorization).map { true }, callback)
    }

    fun update(journal: JournalEntry, callback: (Boolean) -> Unit) = updateEntry(journal, callback)

    /**
     * Here success is the response's own isSuccessful flag, not merely that a response arrived.
     */
    fun delete(journal: JournalEntry, callback: (Boolean) -> Unit) {
        send(rawApi.deleteJournalEntry(userId, journal.id, authorization).map { it.isSuccessful }, callback)
    }

    // takes a prompt's answer out of the journal
    fun toggleEntry(journal: JournalEntry, callback: (Boolean) -> Unit) = delete(journal, callback)

    /**
     * The request runs on the io scheduler, so the callback is called on that thread. An error
     * reaches the callback as false instead of reaching the caller.
     */
    private fun send(request: Single<Boolean>, callback: (Boolean) -> Unit) {
        request.subscribeOn(Schedulers.io())
            .subscribe({ callback(it) }, { callback(false) })
    }

    /**
     * The date goes through Gson's default Date parsing. A value Gson cannot parse throws inside
     * map and fails the whole journals fetch.
     */
    private fun toJournalEntry(item: JournalDataItem): JournalEntry = JournalEntry(
        item.id,
        gson.fromJson(JsonPrimitive(item.attributes.createAtDate), Date::class.java),
        item.attributes.content,
        item.attributes.prompt
    )
}
