/*
 * Lets a LogMeditationRequest travel through an Android Parcel by wrapping it and flattening its
 * fields in a fixed order. Each top-level write or read starts a fresh IdentityCollection. That
 * collection numbers every object, so a repeated reference is written once and restored as the
 * same instance. The nested attributes object goes through LoggedMeditationsAttributes$$Parcelable
 * with the same collection, so identities are shared across the whole object graph.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LogMeditationRequest$$Parcelable
    implements Parcelable, ParcelWrapper<LogMeditationRequest> {
  /**
   * The wrapped request: getParcel returns this same reference, and writeToParcel serializes it.
   */
  private LogMeditationRequest logMeditationRequest$$0;

  public LogMeditationRequest$$Parcelable(LogMeditationRequest logMeditationRequest$$2) {
    logMeditationRequest$$0 = logMeditationRequest$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public LogMeditationRequest getParcel() {
    return logMeditationRequest$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(logMeditationRequest$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Writes either a back-reference or a full record. An object already in the collection costs one
   * int, its existing key. Otherwise a new key is written, then needUpdate, guid, attributes,
   * sessionGuid and responseId, which is the exact order read must consume them in.
   */
  public static void write(LogMeditationRequest logMeditationRequest$$1, Parcel parcel$$3, int flags$$0, IdentityCollection _identityMap$$0) {
    int identity$$0 = _identityMap$$0.getKey(logMeditationRequest$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(_identityMap$$0.put(logMeditationRequest$$1));
      // Booleans travel as ints, with true as 1 and false as 0.
      parcel$$3.writeInt(logMeditationRequest$$1.isNeedUpdate() ? 1 : 0);
      parcel$$3.writeLong(logMeditationRequest$$1.getGuid());
      LoggedMeditationsAttributes$$Parcelable.write(logMeditationRequest$$1.getMeditationsAttributes(), parcel$$3, flags$$0, _identityMap$$0);
      parcel$$3.writeLong(logMeditationRequest$$1.getSessionGuid());
      parcel$$3.writeLong(logMeditationRequest$$1.getResponseId());
    }
  }

  /**
   * Works as the mirror of write. A known identity returns the cached instance. A still-reserved
   * identity means the object refers back to itself while being built, which cannot be resolved,
   * so an exception is thrown.
   */
  public static LogMeditationRequest read(Parcel parcel$$4, IdentityCollection _identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (_identityMap$$1.containsKey(identity$$1)) {
      if (_identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LogMeditationRequest) _identityMap$$1.get(identity$$1);
    }
    // The empty instance is registered before its fields are read, so nested reads share the
    // collection. After it is filled, it is stored under the stream identity so later
    // back-references resolve to it.
    int key$$0 = _identityMap$$1.reserve();
    LogMeditationRequest logMeditationRequest$$3 = new LogMeditationRequest();
    _identityMap$$1.put(key$$0, logMeditationRequest$$3);
    logMeditationRequest$$3.setNeedUpdate(parcel$$4.readInt() == 1);
    logMeditationRequest$$3.setGuid(parcel$$4.readLong());
    logMeditationRequest$$3.setMeditationsAttributes(LoggedMeditationsAttributes$$Parcelable.read(parcel$$4, _identityMap$$1));
    logMeditationRequest$$3.setSessionGuid(parcel$$4.readLong());
    logMeditationRequest$$3.setResponseId(parcel$$4.readLong());
    _identityMap$$1.put(identity$$1, logMeditationRequest$$3);
    return logMeditationRequest$$3;
  }

  public static final Parcelable.Creator<LogMeditationRequest$$Parcelable> CREATOR = new Parcelable.Creator<LogMeditationRequest$$Parcelable>() {
    @Override public LogMeditationRequest$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new LogMeditationRequest$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override public LogMeditationRequest$$Parcelable[] newArray(int size) {
      return new LogMeditationRequest$$Parcelable[size];
    }
  };
}
