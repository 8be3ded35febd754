package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a;
import org.parceler.d;

public class ModularModalCss$$Parcelable implements Parcelable, d<ModularModalCss> {
  private ModularModalCss modularModalCss$$0;
  public static final Parcelable.Creator<ModularModalCss$$Parcelable> CREATOR = new Parcelable.Creator<ModularModalCss$$Parcelable>() {
    @Override
    public ModularModalCss$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new ModularModalCss$$Parcelable(read(parcel$$14, new a()));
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
    write(modularModalCss$$0, parcel$$0, flags, new a());
  }

  public static void write(ModularModalCss modularModalCss$$1, Parcel parcel$$2, int flags$$1, a identity$$0) {
    int identity$$2 = identity$$0.c(modularModalCss$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      parcel$$2.writeInt(identity$$0.e(modularModalCss$$1));
      parcel$$2.writeString(modularModalCss$$1.enUs);
    }
  }

  public static ModularModalCss read(Parcel parcel$$5, a identity$$5) {
    int identity$$7 = parcel$$5.readInt();
    if (identity$$5.a(identity$$7)) {
      if (identity$$5.d(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ModularModalCss) identity$$5.b(identity$$7);
    }
    int identity$$8 = identity$$5.g();
    ModularModalCss modularModalCss$$3 = new ModularModalCss();
    identity$$5.f(identity$$8, modularModalCss$$3);
    modularModalCss$$3.enUs = parcel$$5.readString();
    identity$$5.f(identity$$7, modularModalCss$$3);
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
