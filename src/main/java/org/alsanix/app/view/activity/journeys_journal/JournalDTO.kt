/*
 * Carries journal identifiers between components through a Parcel. The two series codes are fixed
 * at construction, while the item code and record id can be set later through setters. Null item
 * codes and record ids are stored as given but read back as "". Fields are written and read in the
 * same fixed order.
 */
package org.alsanix.app.view.activity.journeys_journal

import android.os.Parcel
import android.os.Parcelable

data class JournalDTO(
    val seriesCode: String,
    val seriesDayCode: String,
    private var itemCode: String? = "",
    private var recordId: String? = ""
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly. The first two strings are asserted non-null
     * because the primary constructor needs them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null is mapped to "" here, so callers never see null, even after a parcel round trip that
     * restored null.
     */
    fun getItemCode(): String = itemCode ?: ""

    fun getRecordId(): String = recordId ?: ""

    fun setItemCode(itemCode: String) {
        this.itemCode = itemCode
    }

    fun setRecordId(uuid: String) {
        recordId = uuid
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(seriesCode)
            writeString(seriesDayCode)
            writeString(itemCode)
            writeString(recordId)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class JournalDtoCreator : Parcelable.Creator<JournalDTO> {
        override fun createFromParcel(parcel: Parcel): JournalDTO {
            return JournalDTO(parcel)
        }

        override fun newArray(size: Int): Array<out JournalDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JournalDTO> = JournalDtoCreator()
    }
}
