/*
 * Lets a ModularModalCss travel through an Android Parcel by writing and reading its single enUs
 * string. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. Those two methods take the collection as a parameter so that a caller
 * packing a larger object graph can share one collection. write puts an identity key first and
 * adds the string only the first time an instance is seen. read consumes that key and builds a new
 * instance from the string that follows.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ModularModalCss$$Parcelable implements Parcelable, ParcelWrapper<ModularModalCss> {
  /**
   * The wrapped instance, which getParcel hands back as is.
   */
  private ModularModalCss modularModalCss$$0;
  public static final Parcelable.Creator<ModularModalCss$$Parcelable> CREATOR = new Parcelable.Creator<ModularModalCss$$Parcelable>() {
    @Override
    public ModularModalCss$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new ModularModalCss$$Parcelable(read(parcel$$14, new IdentityCollection()));
    }

    @Override
    public ModularModalCss$$Parcelable[] newArray(int size) {
      return new ModularModalCss$$Parcelable[size];
    }
  };

  public ModularModalCss$$Parcelable(ModularModalCss modularModalCss$$2) {
    modularModalCss$$0 = modularModalCss$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(modularModalCss$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ModularModalCss modularModalCss$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
    // A result of -1 means this instance has not yet been written through this collection, so its
    // key and its string are both written; otherwise only the earlier key goes out.
    int identity$$2 = identity$$0.getKey(modularModalCss$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      parcel$$2.writeInt(identity$$0.put(modularModalCss$$1));
      parcel$$2.writeString(modularModalCss$$1.enUs);
    }
  }

  public static ModularModalCss read(Parcel parcel$$5, IdentityCollection identity$$5) {
    int identity$$7 = parcel$$5.readInt();
    if (identity$$5.containsKey(identity$$7)) {
      if (identity$$5.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ModularModalCss) identity$$5.get(identity$$7);
    }
    // A slot is reserved and filled before the string is read, so the instance is registered while
    // it is being built.
    int identity$$8 = identity$$5.reserve();
    ModularModalCss modularModalCss$$3 = new ModularModalCss();
    identity$$5.put(identity$$8, modularModalCss$$3);
    modularModalCss$$3.enUs = parcel$$5.readString();
    identity$$5.put(identity$$7, modularModalCss$$3);
    return modularModalCss$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ModularModalCss getParcel() {
    return modularModalCss$$0;
  }
}
