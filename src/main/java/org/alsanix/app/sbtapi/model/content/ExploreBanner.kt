/*
 * Holds one explore banner record and lets it cross Android component or process boundaries
 * through Parcel. writeToParcel and ExploreBannerCreator.createFromParcel must handle the eight
 * fields in the same order, because a Parcel is read back by position.
 */
package org.alsanix.app.sbtapi.model.content

import android.os.Parcel
import android.os.Parcelable

data class ExploreBanner(val deeplink: String = "",
                         val hero: String = "",
                         val minimumAppVersion: Int = 0,
                         val name: String = "",
                         val platform: List<String> = emptyList(),
                         val updatedAt: String = "",
                         val caption: String? = null,
                         private var id: String = "") : Parcelable {

    fun getId(): String = id

    /**
     * id is a constructor property, so it takes part in the generated equals, hashCode and copy,
     * and changing it here changes equality.
     */
    fun setId(id: String) {
        this.id = id
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(deeplink)
        writeString(hero)
        writeInt(minimumAppVersion)
        writeString(name)
        writeStringList(platform)
        writeString(updatedAt)
        writeString(caption)
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreBanner> = ExploreBannerCreator()
    }

    class ExploreBannerCreator : Parcelable.Creator<ExploreBanner> {
        /**
         * Reads the fields in write order; caption alone is read as nullable, and the other
         * strings and the list are asserted non-null.
         */
        override fun createFromParcel(source: Parcel): ExploreBanner = ExploreBanner(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.createStringArrayList()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<ExploreBanner?> = arrayOfNulls(size)
    }
}
