/*
 * Packs and unpacks a SecondButtonType for an Android Parcel, with enUs as its only field. Each
 * write emits an identity key obtained from an IdentityCollection and then, on the first sighting
 * only, the string. The static read takes the key and either returns the matching instance it has
 * already built or makes a new one and reads the string. Callers that combine several objects can
 * pass one collection to both methods.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SecondButtonType$$Parcelable implements Parcelable, ParcelWrapper<SecondButtonType> {
  private SecondButtonType secondButtonType$$0;
  public static final Parcelable.Creator<SecondButtonType$$Parcelable> CREATOR = new Parcelable.Creator<SecondButtonType$$Parcelable>() {
    @Override
    public SecondButtonType$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new SecondButtonType$$Parcelable(read(parcel$$14, new IdentityCollection()));
    }

    @Override
    public SecondButtonType$$Parcelable[] newArray(int size) {
      return new SecondButtonType$$Parcelable[size];
    }
  };

  public SecondButtonType$$Parcelable(SecondButtonType secondButtonType$$2) {
    secondButtonType$$0 = secondButtonType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(secondButtonType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SecondButtonType secondButtonType$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
    // An instance this collection has already recorded yields its old key, and nothing but that
    // key is written.
    int identity$$2 = identity$$0.getKey(secondButtonType$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      parcel$$2.writeInt(identity$$0.put(secondButtonType$$1));
      parcel$$2.writeString(secondButtonType$$1.enUs);
    }
  }

  public static SecondButtonType read(Parcel parcel$$5, IdentityCollection identity$$5) {
    // The key is read first on every call, because write always puts one before any field.
    int identity$$7 = parcel$$5.readInt();
    if (identity$$5.containsKey(identity$$7)) {
      if (identity$$5.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SecondButtonType) identity$$5.get(identity$$7);
    }
    int identity$$8 = identity$$5.reserve();
    SecondButtonType secondButtonType$$3 = new SecondButtonType();
    identity$$5.put(identity$$8, secondButtonType$$3);
    // This read must come at the same point as writeString in write, because the parcel holds
    // values by position only.
    secondButtonType$$3.enUs = parcel$$5.readString();
    // Storing the instance under the parcel's key lets a later repeat of that key return this same
    // object.
    identity$$5.put(identity$$7, secondButtonType$$3);
    return secondButtonType$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SecondButtonType getParcel() {
    return secondButtonType$$0;
  }
}
