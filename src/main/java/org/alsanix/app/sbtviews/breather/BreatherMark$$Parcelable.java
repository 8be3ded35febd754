/*
 * Copies a BreatherMark through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Those two methods must keep
 * the same field order: an identity key, then count, then the phase name. The identity map lets an
 * instance that appears twice in one pass be written once; later appearances are written as just
 * its key.
 */
package org.alsanix.app.sbtviews.breather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// $$Parcelable:org.alsanix.app.sbtviews.breather.BreatherMark
public class BreatherMark$$Parcelable implements Parcelable,ParcelWrapper<BreatherMark> {
  private BreatherMark breatherMark$$0;
  /**
   * Rebuilds the wrapper by reading one mark, using a new identity map for each parcel.
   */
  public static final Parcelable.Creator<BreatherMark$$Parcelable> CREATOR = new Parcelable.Creator<BreatherMark$$Parcelable>() {


    @Override
    public BreatherMark$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new BreatherMark$$Parcelable(BreatherMark$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public BreatherMark$$Parcelable[] newArray(int size$$0) {
      return new BreatherMark$$Parcelable[size$$0];
    }
  };
  
  public BreatherMark$$Parcelable(BreatherMark breatherMark$$2) {
    breatherMark$$0 = breatherMark$$2;
  }

  
  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(breatherMark$$0, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * Only count and type cross the parcel. After read, position, radii, paint and pulse state are
   * left at their defaults. An instance already in the map writes only its existing key.
   */
  public static void write(BreatherMark breatherMark$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(breatherMark$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(breatherMark$$1));
      parcel$$2.writeInt(((int) breatherMark$$1.count));
      parcel$$2.writeString(breatherMark$$1.type == null ? null : breatherMark$$1.type.name());
    }
  }

  public static BreatherMark read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((BreatherMark) identityMap$$1.get(identity$$1));
    }
    // The key is reserved before any fields are read. A nested read of the same key then hits the
    // loop check above instead of recursing.
    int key$$0 = identityMap$$1.reserve();
    BreatherMark breatherMark$$0 = new BreatherMark();
    identityMap$$1.put(key$$0, breatherMark$$0);
    breatherMark$$0.count = parcel$$3.readInt();
    String phase$$0 = parcel$$3.readString();
    // A null name comes back as a null type. A name that is not a BreathPhase constant makes
    // Enum.valueOf throw IllegalArgumentException.
    breatherMark$$0.type = phase$$0 == null ? null : (BreatherMark.BreathPhase) Enum.valueOf(BreatherMark.BreathPhase.class, phase$$0);
    identityMap$$1.put(identity$$1, breatherMark$$0);

    return breatherMark$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public BreatherMark getParcel() {
    return breatherMark$$0;
  }

}
