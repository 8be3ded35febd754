/*
 * Holds one practice type's display data along with a changeable id and selection flag, and can be
 * sent through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * PracticeTypeCreator reads them back in that same order, so both lists must change together. The
 * selection flag can be set or flipped in place on one instance.
 */
package org.alsanix.app.sbtapi.model.content

import android.os.Parcel
import android.os.Parcelable

data class PracticeType(
    val code: String = "",
    val emoji: String = "",
    val name: String = "",
    val description: String = "",
    val pdfIcon: String = "",
    val position: Int = 0,
    val sessionLabel: String = "",
    val svgIcon: String = "",
    private var id: String = "",
    private var selected:Boolean = false
): Parcelable {

    fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun toggleSelected() {
        selected = !selected
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PracticeType> = PracticeTypeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(code)
            writeString(emoji)
            writeString(name)
            writeString(description)
            writeString(pdfIcon)
            writeInt(position)
            writeString(sessionLabel)
            writeString(svgIcon)
            writeString(id)
            // The Boolean is stored as an int, 1 for true and 0 for false. When reading, any
            // nonzero value becomes true.
            writeInt(if (selected) 1 else 0)
        }
    }

    class PracticeTypeCreator : Parcelable.Creator<PracticeType> {
        override fun createFromParcel(parcel: Parcel): PracticeType {
            return parcel.run {
                // Each readString result is forced non-null with !!, so a null string in the
                // parcel throws a NullPointerException instead of falling back to the empty-string
                // defaults.
                PracticeType(
                    code = readString()!!,
                    emoji = readString()!!,
                    name = readString()!!,
                    description = readString()!!,
                    pdfIcon = readString()!!,
                    position = readInt(),
                    sessionLabel = readString()!!,
                    svgIcon = readString()!!,
                    id = readString()!!,
                    selected = (readInt() != 0)
                )
            }
        }

        override fun newArray(size: Int): Array<PracticeType?> {
            return arrayOfNulls(size)
        }
    }

}
