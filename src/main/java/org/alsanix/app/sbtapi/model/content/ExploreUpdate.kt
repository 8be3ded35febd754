/*
 * Carries one explore update entry with nine values and moves it through Parcel. writeToParcel
 * writes them in the order that ExploreUpdateCreator reads them, so adding or reordering a field
 * means changing both together.
 */
package org.alsanix.app.sbtapi.model.content

import android.os.Parcel
import android.os.Parcelable

data class ExploreUpdate(val analyticsSegment: String? = null,
                         val area1: String = "",
                         val area2: String = "",
                         val minimumAppVersion: Int = 0,
                         val name: String = "",
                         val platform: List<String> = emptyList(),
                         val segment: String = "",
                         val triggerDate: String = "",
                         val updatedAt: String = "") : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // analyticsSegment is the only nullable field; writeString accepts null, and the creator
        // reads it back without a non-null assertion.
        writeString(analyticsSegment)
        writeString(area1)
        writeString(area2)
        writeInt(minimumAppVersion)
        writeString(name)
        writeStringList(platform)
        writeString(segment)
        writeString(triggerDate)
        writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreUpdate> = ExploreUpdateCreator()
    }

    class ExploreUpdateCreator : Parcelable.Creator<ExploreUpdate> {
        override fun createFromParcel(source: Parcel): ExploreUpdate = ExploreUpdate(
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.createStringArrayList()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        /**
         * Creates the empty typed array that the Parcelable framework fills when it restores
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ExploreUpdate?> = arrayOfNulls(size)
    }
}
