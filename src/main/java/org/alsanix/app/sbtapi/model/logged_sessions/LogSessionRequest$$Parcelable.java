/*
 * Lets a LogSessionRequest travel through an Android Parcel by wrapping it and flattening its
 * fields in a fixed order. Each top-level write or read uses a fresh IdentityCollection. It
 * numbers objects so one seen twice is written once and rebuilt as one instance. The nested logged
 * session is handed to LoggedSession$$Parcelable with the same collection, so identities stay
 * consistent across the graph.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LogSessionRequest$$Parcelable
    implements Parcelable, ParcelWrapper<LogSessionRequest> {
  private LogSessionRequest logSessionRequest$$0;

  public LogSessionRequest$$Parcelable(LogSessionRequest logSessionRequest$$2) {
    logSessionRequest$$0 = logSessionRequest$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public LogSessionRequest getParcel() {
    return logSessionRequest$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(logSessionRequest$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Writes only the existing key for an object already seen. Otherwise it writes a new key, then
   * needUpdate, the logged session, guid, userId and responseId, and read must consume them in
   * exactly that order.
   */
  public static void write(LogSessionRequest logSessionRequest$$1, Parcel parcel$$3, int flags$$0, IdentityCollection _identityMap$$0) {
    int identity$$0 = _identityMap$$0.getKey(logSessionRequest$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(_identityMap$$0.put(logSessionRequest$$1));
      parcel$$3.writeInt(logSessionRequest$$1.isNeedUpdate() ? 1 : 0);
      LoggedSession$$Parcelable.write(logSessionRequest$$1.getLoggedSession(), parcel$$3, flags$$0, _identityMap$$0);
      parcel$$3.writeLong(logSessionRequest$$1.getGuid());
      parcel$$3.writeLong(logSessionRequest$$1.getUserId());
      parcel$$3.writeLong(logSessionRequest$$1.getResponseId());
    }
  }

  /**
   * Mirrors write: a known identity returns the cached object, and a reserved identity signals a
   * self-referencing build and throws.
   */
  public static LogSessionRequest read(Parcel parcel$$4, IdentityCollection _identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (_identityMap$$1.containsKey(identity$$1)) {
      if (_identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LogSessionRequest) _identityMap$$1.get(identity$$1);
    }
    int key$$0 = _identityMap$$1.reserve();
    LogSessionRequest logSessionRequest$$3 = new LogSessionRequest();
    _identityMap$$1.put(key$$0, logSessionRequest$$3);
    // Any int other than 1 reads as false, so only the 1 that write emits restores true.
    logSessionRequest$$3.setNeedUpdate(parcel$$4.readInt() == 1);
    logSessionRequest$$3.setLoggedSession(LoggedSession$$Parcelable.read(parcel$$4, _identityMap$$1));
    logSessionRequest$$3.setGuid(parcel$$4.readLong());
    logSessionRequest$$3.setUserId(parcel$$4.readLong());
    logSessionRequest$$3.setResponseId(parcel$$4.readLong());
    _identityMap$$1.put(identity$$1, logSessionRequest$$3);
    return logSessionRequest$$3;
  }

  public static final Parcelable.Creator<LogSessionRequest$$Parcelable> CREATOR = new Parcelable.Creator<LogSessionRequest$$Parcelable>() {
    @Override public LogSessionRequest$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new LogSessionRequest$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override public LogSessionRequest$$Parcelable[] newArray(int size) {
      return new LogSessionRequest$$Parcelable[size];
    }
  };
}
