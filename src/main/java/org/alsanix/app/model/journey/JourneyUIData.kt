/*
 * Parcelable journey UI state: completion flag, progress text and button text. writeToParcel
 * writes the flag as 1 or 0, then both strings; createFromParcel must read them in that order.
 */
package org.alsanix.app.model.journey

import android.os.Parcel
import android.os.Parcelable

data class JourneyUIData (
    var completed: Boolean = false,
    var progres: String = "",
    var buttonText: String = "",
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeString(progres)
        parcel.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<JourneyUIData> {
        /**
         * The non-null reads hold because writeToParcel only writes non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): JourneyUIData {
            return JourneyUIData(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JourneyUIData?> {
            return arrayOfNulls(size)
        }
    }
}
