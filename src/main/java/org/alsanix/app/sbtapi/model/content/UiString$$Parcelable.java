/*
 * Lets a UiString travel inside an Android Parcel by writing and reading its six fields in one
 * fixed order. write and read each take an IdentityCollection that lives for one top-level call,
 * so an instance already seen is sent as its integer handle alone and restored as the same object.
 * Any change to the field order in write must be made in read too, or every later field is read
 * from the wrong position.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UiString$$Parcelable
    implements Parcelable, ParcelWrapper<UiString>
{

  private UiString uiString;
  public static final Parcelable.Creator<UiString$$Parcelable> CREATOR
      = new Parcelable.Creator<UiString$$Parcelable>() {


    @Override
    public UiString$$Parcelable createFromParcel(Parcel parcel) {
      return new UiString$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UiString$$Parcelable[] newArray(int n) {
      return new UiString$$Parcelable[n];
    }

  };

  public UiString$$Parcelable(UiString uiString) {
    this.uiString = uiString;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(uiString, parcel, flags, new IdentityCollection());
  }

  /**
   * A handle of -1 means this instance is not yet in the map, so its full contents follow;
   * otherwise only the handle is written.
   */
  public static void write(UiString uiString, Parcel parcel, int n, IdentityCollection identityMap) {
    int handle = identityMap.getKey(uiString);
    if (handle!=-1) {
      parcel .writeInt(handle);
    } else {
      // The new handle is written before the fields so that read can register the object under the
      // same number.
      parcel .writeInt(identityMap.put(uiString));
      parcel .writeString(uiString.code);
      parcel .writeString(uiString.id);
      parcel .writeString(uiString.text);
      // Long can be null, so an int marker comes first: -1 for null, 1 for a value followed by its
      // long.
      if (uiString.minimumAppVersion == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeLong(uiString.minimumAppVersion.longValue());
      }
      parcel .writeString(uiString.key);
      parcel .writeString(uiString.updatedAt);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public UiString getParcel() {
    return uiString;
  }

  public static UiString read(Parcel parcel, IdentityCollection identityMap) {
    int handle = parcel .readInt();
    UiString uiString;
    // A known handle means this object was already built during this read, and the existing
    // instance is returned.
    if (identityMap.containsKey(handle)) {
      if (identityMap.isReserved(handle)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      uiString = ((UiString) identityMap.get(handle));
    } else {
      // The slot is reserved before the fields are filled; looking up a handle that still points
      // at a reserved slot is what triggers the loop error above.
      int id = identityMap.reserve();
      uiString = new UiString();
      identityMap.put(id, uiString);
      uiString .code = parcel .readString();
      uiString .id = parcel .readString();
      uiString .text = parcel .readString();
      int presenceMarker = parcel .readInt();
      // Any negative marker gives null without reading a long; marker 1 followed by 42 gives Long
      // 42.
      uiString .minimumAppVersion =(presenceMarker <0)?null:Long.valueOf(parcel .readLong());
      uiString .key = parcel .readString();
      uiString .updatedAt = parcel .readString();
      // Stored under the handle from the parcel, since later back-references carry that number.
      identityMap .put(handle, uiString);
    }
    return uiString;
  }

}
