/*
 * Describes an explore carousel whose slots are string references, plus a list of ContentCard
 * objects supplied later through setRealSlots. Only the six constructor properties are parceled,
 * in a fixed order that ExploreCarouselUpdateCreator reads back the same way.
 */
package org.alsanix.app.sbtapi.model.content

import android.os.Parcel
import android.os.Parcelable

data class ExploreCarouselUpdate(val minimumAppVersion: Double = 0.0,
                                 val name: String = "",
                                 val platform: List<String> = emptyList(),
                                 val slots: List<String> = emptyList(),
                                 val updatedAt: String = "",
                                 private var id: String = "") : Parcelable {

    // Cards resolved for the slots; empty until set
    private var realSlots: List<ContentCard>? = null

    fun getId(): String = id

    fun setId(id: String) {
        this.id = id
    }

    /**
     * Because realSlots is declared in the class body, it is left out of equals, hashCode, copy
     * and the parcel, so a copy or a recreated instance returns an empty list until setRealSlots
     * is called again.
     */
    fun getRealSlots(): List<ContentCard> = realSlots ?: emptyList()

    fun setRealSlots(realSlots: List<ContentCard>) {
        this.realSlots = realSlots
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // minimumAppVersion is written as a double here, so the creator must read it first with
        // readDouble.
        writeDouble(minimumAppVersion)
        writeString(name)
        writeStringList(platform)
        writeStringList(slots)
        writeString(updatedAt)
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreCarouselUpdate> = ExploreCarouselUpdateCreator()
    }

    class ExploreCarouselUpdateCreator : Parcelable.Creator<ExploreCarouselUpdate> {
        override fun createFromParcel(source: Parcel): ExploreCarouselUpdate = ExploreCarouselUpdate(
            source.readDouble(),
            source.readString()!!,
            source.createStringArrayList()!!,
            source.createStringArrayList()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<ExploreCarouselUpdate?> = arrayOfNulls(size)
    }
}
