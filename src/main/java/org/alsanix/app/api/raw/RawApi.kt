/*
 * Declares the Retrofit endpoints that list, create, update and delete a user's journal entries
 * under logged_journal_entries. Each call returns an RxJava Single. Each one takes the numeric
 * user id as a path segment and the raw Authorization header value from the caller, and update and
 * delete also take the entry id. Create and update send a JournalEntryRequest body and get back a
 * JournalEntryResponse, while the list call yields a JournalResponse.
 */
package org.alsanix.app.api.raw

import io.reactivex.Single
import org.alsanix.app.journal.model.JournalEntryRequest
import org.alsanix.app.journal.model.JournalEntryResponse
import org.alsanix.app.journal.model.JournalResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.lang.reflect.Type

interface RawApi {

    /**
     * The leading slash makes Retrofit resolve each path against the host of the base URL,
     * dropping any path the base URL carries.
     */
    @Headers("Content-Type: application/json", "Accept: application/vnd.api+json")
    @GET("/api/users/{user_id}/logged_journal_entries")
    fun fetchJournalEntries(@Path("user_id") userId: Long, @Header("Authorization") auth: String): Single<JournalResponse>

    @Headers("Content-Type: application/json", "Accept: application/vnd.api+json")
    @POST("/api/users/{user_id}/logged_journal_entries")
    fun createJournalEntry(@Path("user_id") userId: Long, @Body journal: JournalEntryRequest,
                           @Header("Authorization") auth: String): Single<JournalEntryResponse>

    @Headers("Content-Type: application/json", "Accept: application/vnd.api+json")
    @PUT("/api/users/{user_id}/logged_journal_entries/{id}")
    fun updateJournalEntry(@Path("user_id") userId: Long, @Path("id") entryId: String, @Body journal: JournalEntryRequest,
                           @Header("Authorization") auth: String): Single<JournalEntryResponse>

    /**
     * Wrapping the result in Response means an HTTP error status arrives as a successful emission
     * that the caller must check, not as an error.
     */
    @DELETE("/api/users/{user_id}/logged_journal_entries/{id}")
    @Headers("Content-Type: application/json", "Accept: application/vnd.api+json")
    fun deleteJournalEntry(@Path("user_id") userId: Long, @Path("id") entryId: String,
                           @Header("Authorization") auth: String): Single<Response<Type>>
}
