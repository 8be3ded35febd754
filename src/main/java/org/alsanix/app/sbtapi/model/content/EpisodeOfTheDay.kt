/*
 * Carries one episode's text, tags, sharing strings and per-locale strings, and flattens them into
 * an Android Parcel so the object can pass between components. writeToParcel emits the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order through the
 * primary constructor, so both sequences must change together. The Boolean travels as an int, and
 * the nested locale map travels as counts followed by key and value strings.
 */
package org.alsanix.app.sbtapi.model.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property except minimumAppVersion has a default, so any direct construction must pass
 * minimumAppVersion.
 */
data class EpisodeOfTheDay(
    val code: String = "",
    val description: String = "",
    val eduCategories: List<String> = emptyList(),
    val excludeFromEduRecs: Boolean = false,
    val emotionTags: List<String> = emptyList(),
    val episodeCategory: String = "",
    val episodeType: String = "",
    val episodeTypeId: String = "",
    val generatedAt: String = "",
    val id: String = "",
    val name: String = "",
    val position : Int = 0,
    val practiceType: String = "",
    val locales: Map<String, Map<String, String>> = HashMap(),
    val shareLongUrl: String = "",
    val shareShortUrl: String = "",
    val shareText: String = "",
    val shortDescription: String = "",
    val updatedAt: String = "",
    val variations : List<String> = emptyList(),
    val minimumAppVersion: Long,
    ) : Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(code)
            writeString(description)
            writeStringList(eduCategories)
            // Written as 1 or 0; createFromParcel treats any nonzero int as true.
            writeInt(if (excludeFromEduRecs) 1 else 0)
            writeStringList(emotionTags)
            writeString(episodeCategory)
            writeString(episodeType)
            writeString(episodeTypeId)
            writeString(generatedAt)
            writeString(id)
            writeString(name)
            writeInt(position)
            writeString(practiceType)
            // The outer count comes first, then each locale key, its inner count and its pairs;
            // for example {"en": {"title": "A", "body": "B"}} is written as 1, "en", 2, "title",
            // "A", "body", "B".
            writeInt(locales.size)
            for ((key, value) in locales) {
                writeString(key)
                writeInt(value.size)
                for ((subKey, subValue) in value) {
                    writeString(subKey)
                    writeString(subValue)
                }
            }
            writeString(shareLongUrl)
            writeString(shareShortUrl)
            writeString(shareText)
            writeString(shortDescription)
            writeString(updatedAt)
            writeStringList(variations)
            // Written last, so it must be the final value createFromParcel reads.
            writeLong(minimumAppVersion)
        }
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the class's creator field.
     */
    companion object CREATOR : Parcelable.Creator<EpisodeOfTheDay> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) = EpisodeOfTheDay(
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList() as List<String>,
            source.readInt() != 0,
            source.createStringArrayList() as List<String>,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            // locale entries are stored exactly as read, nulls included
            mutableMapOf<String?, Map<String?, String?>>().apply {
                // Reads the outer count, then for each locale a key and an inner map filled from
                // its own count, mirroring the nested loop in writeToParcel.
                repeat(source.readInt()) {
                    put(source.readString(), mutableMapOf<String?, String?>().apply {
                        repeat(source.readInt()) { put(source.readString(), source.readString()) }
                    })
                }
            } as Map<String, Map<String, String>>,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList() as List<String>,
            source.readLong()
        )

        /**
         * Returns an all-null array of the requested size for typed array unparceling.
         */
        override fun newArray(size: Int) = arrayOfNulls<EpisodeOfTheDay>(size)
    }
}
