/*
 * Moves a SecondButtonTitle through an Android Parcel, carrying its one enUs string. The
 * Parcelable entry points, writeToParcel and CREATOR, create a new IdentityCollection for each
 * call. The static write and read accept the collection from outside, so one collection can span
 * many objects. Within that collection each instance is written once in full and afterwards only
 * as its key.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SecondButtonTitle$$Parcelable implements Parcelable, ParcelWrapper<SecondButtonTitle> {
  /**
   * The instance given to the constructor and returned by getParcel.
   */
  private SecondButtonTitle secondButtonTitle$$0;
  public static final Parcelable.Creator<SecondButtonTitle$$Parcelable> CREATOR = new Parcelable.Creator<SecondButtonTitle$$Parcelable>() {
    @Override
    public SecondButtonTitle$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new SecondButtonTitle$$Parcelable(read(parcel$$14, new IdentityCollection()));
    }

    @Override
    public SecondButtonTitle$$Parcelable[] newArray(int size) {
      return new SecondButtonTitle$$Parcelable[size];
    }
  };

  public SecondButtonTitle$$Parcelable(SecondButtonTitle secondButtonTitle$$2) {
    secondButtonTitle$$0 = secondButtonTitle$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(secondButtonTitle$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SecondButtonTitle secondButtonTitle$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
    // getKey gives -1 for an instance this collection has not recorded yet.
    int identity$$2 = identity$$0.getKey(secondButtonTitle$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      // The key returned by put goes first, so read can match later references to this instance.
      parcel$$2.writeInt(identity$$0.put(secondButtonTitle$$1));
      parcel$$2.writeString(secondButtonTitle$$1.enUs);
    }
  }

  public static SecondButtonTitle read(Parcel parcel$$5, IdentityCollection identity$$5) {
    int identity$$7 = parcel$$5.readInt();
    if (identity$$5.containsKey(identity$$7)) {
      if (identity$$5.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SecondButtonTitle) identity$$5.get(identity$$7);
    }
    // Reserving a key before filling the new object lets a nested lookup of an unfinished instance
    // be detected instead of returned.
    int identity$$8 = identity$$5.reserve();
    SecondButtonTitle secondButtonTitle$$3 = new SecondButtonTitle();
    identity$$5.put(identity$$8, secondButtonTitle$$3);
    secondButtonTitle$$3.enUs = parcel$$5.readString();
    identity$$5.put(identity$$7, secondButtonTitle$$3);
    return secondButtonTitle$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SecondButtonTitle getParcel() {
    return secondButtonTitle$$0;
  }
}
