/*
 * Lets a LoggedMeditationResponse travel through an Android Parcel. The response's only content is
 * one Data object, and its flattening is delegated to Data$$Parcelable. Each top-level write or
 * read uses a fresh IdentityCollection that numbers objects. An instance seen again is therefore
 * written as its key alone and restored as the same object. The wrapper touches the
 * package-private data field directly rather than through accessors.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LoggedMeditationResponse$$Parcelable
    implements Parcelable, ParcelWrapper<LoggedMeditationResponse> {
  private LoggedMeditationResponse loggedMeditationResponse$$0;

  public LoggedMeditationResponse$$Parcelable(LoggedMeditationResponse loggedMeditationResponse$$2) {
    loggedMeditationResponse$$0 = loggedMeditationResponse$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public LoggedMeditationResponse getParcel() {
    return loggedMeditationResponse$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(loggedMeditationResponse$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * An already-numbered response writes just its key. Otherwise a new key is written, followed by
   * the Data record in the same stream.
   */
  public static void write(LoggedMeditationResponse loggedMeditationResponse$$1, Parcel parcel$$3, int flags$$0, IdentityCollection _identityMap$$0) {
    int identity$$0 = _identityMap$$0.getKey(loggedMeditationResponse$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(_identityMap$$0.put(loggedMeditationResponse$$1));
      // Reads the field directly rather than through getData, which works because the wrapper is
      // in the same package.
      Data$$Parcelable.write(loggedMeditationResponse$$1.data, parcel$$3, flags$$0, _identityMap$$0);
    }
  }

  /**
   * A cached identity returns the existing instance, and a reserved one means a self-referencing
   * build and throws. Otherwise a new instance is registered, filled and stored under the stream
   * identity.
   */
  public static LoggedMeditationResponse read(Parcel parcel$$4, IdentityCollection _identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (_identityMap$$1.containsKey(identity$$1)) {
      if (_identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LoggedMeditationResponse) _identityMap$$1.get(identity$$1);
    }
    int key$$0 = _identityMap$$1.reserve();
    LoggedMeditationResponse loggedMeditationResponse$$3 = new LoggedMeditationResponse();
    _identityMap$$1.put(key$$0, loggedMeditationResponse$$3);
    // Data is restored with the same collection, so a Data object reached twice in one graph comes
    // back as one instance.
    loggedMeditationResponse$$3.data = Data$$Parcelable.read(parcel$$4, _identityMap$$1);
    _identityMap$$1.put(identity$$1, loggedMeditationResponse$$3);
    return loggedMeditationResponse$$3;
  }

  public static final Parcelable.Creator<LoggedMeditationResponse$$Parcelable> CREATOR = new Parcelable.Creator<LoggedMeditationResponse$$Parcelable>() {
    @Override public LoggedMeditationResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new LoggedMeditationResponse$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override public LoggedMeditationResponse$$Parcelable[] newArray(int size) {
      return new LoggedMeditationResponse$$Parcelable[size];
    }
  };
}
