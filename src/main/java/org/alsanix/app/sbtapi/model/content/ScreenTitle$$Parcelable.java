/*
 * Wraps a ScreenTitle so that Android can write it to a Parcel and recreate it, carrying only the
 * enUs string. Every write starts with an identity key from an IdentityCollection, and the string
 * follows only when the instance is new to that collection. read mirrors this sequence and returns
 * a cached instance when the key is already known.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ScreenTitle$$Parcelable implements Parcelable, ParcelWrapper<ScreenTitle> {
  private ScreenTitle screenTitle$$0;
  public static final Parcelable.Creator<ScreenTitle$$Parcelable> CREATOR = new Parcelable.Creator<ScreenTitle$$Parcelable>() {
    @Override
    public ScreenTitle$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new ScreenTitle$$Parcelable(read(parcel$$14, new IdentityCollection()));
    }

    @Override
    public ScreenTitle$$Parcelable[] newArray(int size) {
      return new ScreenTitle$$Parcelable[size];
    }
  };

  public ScreenTitle$$Parcelable(ScreenTitle screenTitle$$2) {
    screenTitle$$0 = screenTitle$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(screenTitle$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ScreenTitle screenTitle$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
    // An instance already recorded in the collection is written as its old key alone.
    int identity$$2 = identity$$0.getKey(screenTitle$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      parcel$$2.writeInt(identity$$0.put(screenTitle$$1));
      parcel$$2.writeString(screenTitle$$1.enUs);
    }
  }

  public static ScreenTitle read(Parcel parcel$$5, IdentityCollection identity$$5) {
    int identity$$7 = parcel$$5.readInt();
    // A known key returns the object built earlier, unless that key is only reserved, which marks
    // a loop in the object being built.
    if (identity$$5.containsKey(identity$$7)) {
      if (identity$$5.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ScreenTitle) identity$$5.get(identity$$7);
    }
    // The new instance is placed in a reserved slot before its string is read, and then under the
    // parcel's key once it is complete.
    int identity$$8 = identity$$5.reserve();
    ScreenTitle screenTitle$$3 = new ScreenTitle();
    identity$$5.put(identity$$8, screenTitle$$3);
    screenTitle$$3.enUs = parcel$$5.readString();
    identity$$5.put(identity$$7, screenTitle$$3);
    return screenTitle$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ScreenTitle getParcel() {
    return screenTitle$$0;
  }
}
