/*
 * Lets a LoggedMeditationsAttributes object travel through an Android Parcel. Its nine fields are
 * written as strings, ints and longs in one fixed order, and read back in that same order. Each
 * top-level call makes a fresh IdentityCollection. The nested path from a request reuses the
 * caller's collection, so an attributes object shared within one graph is written once and rebuilt
 * once. Fields are accessed directly because the wrapper shares the model's package.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LoggedMeditationsAttributes$$Parcelable
    implements Parcelable, ParcelWrapper<LoggedMeditationsAttributes> {
  private LoggedMeditationsAttributes loggedMeditationsAttributes$$0;

  public LoggedMeditationsAttributes$$Parcelable(LoggedMeditationsAttributes loggedMeditationsAttributes$$2) {
    loggedMeditationsAttributes$$0 = loggedMeditationsAttributes$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public LoggedMeditationsAttributes getParcel() {
    return loggedMeditationsAttributes$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(loggedMeditationsAttributes$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Writes only the existing key for an object already seen. Otherwise it writes a new key, then
   * code, name, dayOfWeekLocal, totalSeconds, wasShared, startedAt, endTime, totalLength and
   * wasCompleted. Read depends on exactly this sequence.
   */
  public static void write(LoggedMeditationsAttributes loggedMeditationsAttributes$$1, Parcel parcel$$3, int flags$$0, IdentityCollection _identityMap$$0) {
    int identity$$0 = _identityMap$$0.getKey(loggedMeditationsAttributes$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(_identityMap$$0.put(loggedMeditationsAttributes$$1));
      // Strings go through Parcel.writeString, which accepts null, so a null field comes back null
      // rather than as the model's empty default.
      parcel$$3.writeString(loggedMeditationsAttributes$$1.code);
      parcel$$3.writeString(loggedMeditationsAttributes$$1.name);
      // The value is written as-is, and neither side checks its range.
      parcel$$3.writeInt(loggedMeditationsAttributes$$1.dayOfWeekLocal);
      parcel$$3.writeLong(loggedMeditationsAttributes$$1.totalSeconds);
      // Both flags use the 1/0 int encoding, and read treats only 1 as true.
      parcel$$3.writeInt(loggedMeditationsAttributes$$1.wasShared ? 1 : 0);
      parcel$$3.writeString(loggedMeditationsAttributes$$1.startedAt);
      parcel$$3.writeString(loggedMeditationsAttributes$$1.endTime);
      parcel$$3.writeLong(loggedMeditationsAttributes$$1.totalLength);
      parcel$$3.writeInt(loggedMeditationsAttributes$$1.wasCompleted ? 1 : 0);
    }
  }

  /**
   * A cached identity returns the existing instance, and a reserved one signals a self-referencing
   * build and throws. Otherwise a fresh instance is registered before its fields are read.
   */
  public static LoggedMeditationsAttributes read(Parcel parcel$$4, IdentityCollection _identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (_identityMap$$1.containsKey(identity$$1)) {
      if (_identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LoggedMeditationsAttributes) _identityMap$$1.get(identity$$1);
    }
    int key$$0 = _identityMap$$1.reserve();
    // The new instance starts with empty-string defaults, but each is overwritten with whatever
    // the parcel holds, including null.
    LoggedMeditationsAttributes loggedMeditationsAttributes$$3 = new LoggedMeditationsAttributes();
    _identityMap$$1.put(key$$0, loggedMeditationsAttributes$$3);
    loggedMeditationsAttributes$$3.code = parcel$$4.readString();
    loggedMeditationsAttributes$$3.name = parcel$$4.readString();
    loggedMeditationsAttributes$$3.dayOfWeekLocal = parcel$$4.readInt();
    loggedMeditationsAttributes$$3.totalSeconds = parcel$$4.readLong();
    loggedMeditationsAttributes$$3.wasShared = parcel$$4.readInt() == 1;
    loggedMeditationsAttributes$$3.startedAt = parcel$$4.readString();
    loggedMeditationsAttributes$$3.endTime = parcel$$4.readString();
    loggedMeditationsAttributes$$3.totalLength = parcel$$4.readLong();
    loggedMeditationsAttributes$$3.wasCompleted = parcel$$4.readInt() == 1;
    _identityMap$$1.put(identity$$1, loggedMeditationsAttributes$$3);
    return loggedMeditationsAttributes$$3;
  }

  public static final Parcelable.Creator<LoggedMeditationsAttributes$$Parcelable> CREATOR = new Parcelable.Creator<LoggedMeditationsAttributes$$Parcelable>() {
    @Override public LoggedMeditationsAttributes$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new LoggedMeditationsAttributes$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override public LoggedMeditationsAttributes$$Parcelable[] newArray(int size) {
      return new LoggedMeditationsAttributes$$Parcelable[size];
    }
  };
}
