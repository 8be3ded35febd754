/*
 * Holds a journey record and its nested image, colour and collaborator records, each of which
 * writes its fields into an Android Parcel and reads them back in exactly the same order. Nullable
 * nested objects are preceded by an int flag (1 present, 0 null). The collaborator map is written
 * as its size followed by key/value pairs, and the enum is written by name. uiData is handled by
 * JourneyUIData's own parcel methods and always comes last.
 */
package org.alsanix.app.model.journey

import android.os.Parcel
import android.os.Parcelable

data class Journeys(
  val code: String = "",
  val collaborators: Map<String, Collaborator> = mapOf(),
  val colors: Colors? = null,
  val days: Int = -1,
  val description: String = "",
  val freeForm: Boolean = false,
  val image: Image? = null,
  val journeysType: JourneysType,
  val items: List<String> = listOf(),
  val name: String? = "",
  val position: Int = -1,
  val premium: Boolean? = false,
  var uiData: JourneyUIData
) : Parcelable {

  data class Image(
      val aspectRatio: Float = 0F,
      val contentType: String = "",
      val height: Int = -1,
      val url: String = "",
      val width: Int = -1): Parcelable {

    /**
     * Reads in the same order writeToParcel writes. The !! holds because the non-null String
     * fields are never written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeFloat(aspectRatio)
      parcel.writeString(contentType)
      parcel.writeInt(height)
      parcel.writeString(url)
      parcel.writeInt(width)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
      override fun createFromParcel(parcel: Parcel): Image {
        return Image(parcel)
      }

      override fun newArray(size: Int): Array<Image?> {
        return arrayOfNulls(size)
      }
    }

  }

  data class Colors(
      val brand: String = "",
      val brandDark: String = "",
      val brandLight: String = "",
      val contentType: String = "",
      val contentfulId: String = "",
      val name: String = "") : Parcelable {

    /**
     * Six strings are read in declaration order, matching the six writeString calls below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(brand)
      parcel.writeString(brandDark)
      parcel.writeString(brandLight)
      parcel.writeString(contentType)
      parcel.writeString(contentfulId)
      parcel.writeString(name)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Colors> {
      override fun createFromParcel(parcel: Parcel): Colors {
        return Colors(parcel)
      }

      override fun newArray(size: Int): Array<Colors?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class Collaborator(
      val contentType: String = "",
      val contentfulId: String = "",
      val description: String = "",
      val name: String = "") : Parcelable {

    /**
     * Four strings are read in the order contentType, contentfulId, description, name, mirroring
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(contentType)
      parcel.writeString(contentfulId)
      parcel.writeString(description)
      parcel.writeString(name)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Collaborator> {
      override fun createFromParcel(parcel: Parcel): Collaborator {
        return Collaborator(parcel)
      }

      override fun newArray(size: Int): Array<Collaborator?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Declared in the body, so it is left out of equals, hashCode, copy and the parcel. After a
   * round trip it is back to false.
   */
  var completed:Boolean = false

  /**
   * Each argument consumes exactly what the matching step of writeToParcel wrote. Reordering
   * either side shifts every later read and corrupts the rest of the object.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readInt().let {
        if (it == 0)
          mapOf<String, Collaborator>()
        else
          mapOf<String, Collaborator>().toMutableMap().apply {
            // Runs once per written entry, reading a key and then a Collaborator. For example,
            // size 2 reads key, four strings, key, four strings.
            repeat((0 until it).count()) {
              put(parcel.readString()!!, Collaborator.createFromParcel(parcel))
            }
          }
      },
      parcel.readInt().let {
        // A 0 flag means colors was null when written, and nothing else follows for it.
        if (it == 0)
          null
        else
          Colors.createFromParcel(parcel)
      },
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readInt().let {
        if (it == 0)
          null
        else
          Image.createFromParcel(parcel)
      },
      JourneysType.valueOf(parcel.readString()!!),
      parcel.createStringArrayList()!!,
      parcel.readString(),
      parcel.readInt(),
      parcel.readInt().let {
        // premium takes two ints when present (true writes 1 then 1) but only a single 0 when
        // null. This is why the value is read only after a non-zero flag.
        if (it == 0)
          null
        else
          parcel.readInt() != 0
      },
      JourneyUIData.createFromParcel(parcel)
    ) {
  }

  /**
   * Write order must match the parcel constructor field by field.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeInt(collaborators.size)
    collaborators.forEach {
      parcel.writeString(it.key)
      // Written inline, without a flag, because map values are non-null Collaborators.
      it.value.writeToParcel(parcel, 0)
    }
    if (colors != null) {
      parcel.writeInt(1)
      colors.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    parcel.writeInt(days)
    parcel.writeString(description)
    parcel.writeInt(if(freeForm) 1 else 0)
    if (image != null) {
      parcel.writeInt(1)
      image.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    // Stored by name, so JourneysType.valueOf throws IllegalArgumentException if a constant is
    // renamed between write and read.
    parcel.writeString(journeysType.name)
    parcel.writeStringList(items)
    parcel.writeString(name)
    parcel.writeInt(position)
    if (premium != null) {
      parcel.writeInt(1)
      // The presence flag is written before the value so the reader knows whether a second int
      // follows.
      parcel.writeInt(if (premium) 1 else 0)
    } else parcel.writeInt(0)
    uiData.writeToParcel(parcel, 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Parcelled by name rather than ordinal, so adding or reordering constants keeps existing
   * parcels readable.
   */
  enum class JourneysType {
    JOURNEY,
    ESSENTIALS
  }

  /**
   * Android uses this creator to rebuild Journeys instances and arrays from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<Journeys> {
    override fun createFromParcel(parcel: Parcel): Journeys {
      return Journeys(parcel)
    }

    override fun newArray(size: Int): Array<Journeys?> {
      return arrayOfNulls(size)
    }
  }
}
