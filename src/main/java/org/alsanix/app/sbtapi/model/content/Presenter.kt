/*
 * Lets a presenter record and its optional nested portrait be flattened into an Android Parcel and
 * rebuilt from one. writeToParcel writes each property in constructor order, and the companion
 * CREATOR reads the same values back in that order as positional constructor arguments. The nested
 * portrait follows the same scheme and is written inline within the presenter's data.
 * toggleSelected flips the one mutable selection flag, which is also carried through the parcel.
 */
package org.alsanix.app.sbtapi.model.content

import android.os.Parcel
import android.os.Parcelable

data class Presenter(
    val about: String = "",
    val alexaBackgroundImageDaytimeSpot: String = "",
    val alexaBackgroundImageEveningSpot: String = "",
    val alexaHeadshot: String = "",
    val code: String = "",
    val fullName: String = "",
    val headshot: String = "",
    val headshotBackgroundColor: String = "",
    val headshotWhiteTint: String = "",
    val illustration: String = "",
    val illustrationPdf: String = "",
    var name: String = "",
    val platform: List<String> = listOf(),
    val position: Int = 0,
    val speciality: String = "",
    val updatedAt: String = "",
    var sittingHillPortrait: SittingHillPortrait? = null,
    var id: String = "",
    var selected: Boolean = false
) : Parcelable {

    /**
     * Because selected is a constructor property of a data class, flipping it also changes what
     * equals and hashCode return for this object.
     */
    fun toggleSelected() {
        selected = !selected
    }

    /**
     * Parcel values carry no names and are read back by position, so this order must match the
     * argument order in createFromParcel below; a new field has to go at the same place in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(about)
        dest.writeString(alexaBackgroundImageDaytimeSpot)
        dest.writeString(alexaBackgroundImageEveningSpot)
        dest.writeString(alexaHeadshot)
        dest.writeString(code)
        dest.writeString(fullName)
        dest.writeString(headshot)
        dest.writeString(headshotBackgroundColor)
        dest.writeString(headshotWhiteTint)
        dest.writeString(illustration)
        dest.writeString(illustrationPdf)
        dest.writeString(name)
        dest.writeStringList(platform)
        dest.writeInt(position)
        dest.writeString(speciality)
        dest.writeString(updatedAt)
        // A null portrait writes only 0; a non-null one writes 1 followed by its four values, so
        // the reader knows whether to consume them.
        sittingHillPortrait?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeString(id)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class SittingHillPortrait(
        val aspectRatio: Int = 0,
        val height: Int = 0,
        val url: String = "",
        val width: Int = 0
    ) : Parcelable {
        /**
         * These four writes must stay in the order that the nested CREATOR passes them to the
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(aspectRatio)
            parcel.writeInt(height)
            parcel.writeString(url)
            parcel.writeInt(width)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SittingHillPortrait> {
            override fun createFromParcel(parcel: Parcel): SittingHillPortrait {
                return SittingHillPortrait(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SittingHillPortrait?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<Presenter> {
        override fun createFromParcel(parcel: Parcel): Presenter {
            // Each string read uses !! to satisfy the non-null properties, so a parcel whose
            // layout differs from writeToParcel fails here or yields shifted values.
            return Presenter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                // A leading flag tells whether a portrait was written
                if (parcel.readInt() != 0) SittingHillPortrait.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * The framework fills the returned all-null array with instances it creates.
         */
        override fun newArray(size: Int): Array<Presenter?> {
            return arrayOfNulls(size)
        }
    }
}
