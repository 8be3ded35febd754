/*
 * Lets a SecondContent pass through an Android Parcel, holding only its enUs string. The entry
 * points writeToParcel and CREATOR open a fresh IdentityCollection and call the static write and
 * read. Each instance gets an identity key, and its string is written only once per collection.
 * read returns the object it has already built for a repeated key and builds a new one otherwise.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SecondContent$$Parcelable implements Parcelable, ParcelWrapper<SecondContent> {
  private SecondContent secondContent$$0;
  public static final Parcelable.Creator<SecondContent$$Parcelable> CREATOR = new Parcelable.Creator<SecondContent$$Parcelable>() {
    @Override
    public SecondContent$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new SecondContent$$Parcelable(read(parcel$$14, new IdentityCollection()));
    }

    @Override
    public SecondContent$$Parcelable[] newArray(int size) {
      return new SecondContent$$Parcelable[size];
    }
  };

  public SecondContent$$Parcelable(SecondContent secondContent$$2) {
    secondContent$$0 = secondContent$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(secondContent$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SecondContent secondContent$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
    int identity$$2 = identity$$0.getKey(secondContent$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      parcel$$2.writeInt(identity$$0.put(secondContent$$1));
      parcel$$2.writeString(secondContent$$1.enUs);
    }
  }

  public static SecondContent read(Parcel parcel$$5, IdentityCollection identity$$5) {
    // For an instance written twice, the parcel holds key, string, key; the second read of that
    // key returns the first object.
    int identity$$7 = parcel$$5.readInt();
    if (identity$$5.containsKey(identity$$7)) {
      if (identity$$5.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SecondContent) identity$$5.get(identity$$7);
    }
    int identity$$8 = identity$$5.reserve();
    SecondContent secondContent$$3 = new SecondContent();
    identity$$5.put(identity$$8, secondContent$$3);
    secondContent$$3.enUs = parcel$$5.readString();
    // The instance is placed under the parcel's key only after its string has been read, so it is
    // complete by then.
    identity$$5.put(identity$$7, secondContent$$3);
    return secondContent$$3;
  }

  /**
   * Returns 0, the Parcelable value for content that holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SecondContent getParcel() {
    return secondContent$$0;
  }
}
