/*
 * Lets a LoggedMeditations list holder travel through an Android Parcel. The list is written as a
 * count followed by that many Data records, each delegated to Data$$Parcelable. An
 * IdentityCollection created once per top-level call numbers every object. Repeated instances
 * therefore cost one key and come back shared. A null list and an empty list are encoded
 * differently, so each survives the round trip as itself.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LoggedMeditations$$Parcelable
    implements Parcelable, ParcelWrapper<LoggedMeditations> {
  private LoggedMeditations loggedMeditations$$0;

  public LoggedMeditations$$Parcelable(LoggedMeditations loggedMeditations$$2) {
    loggedMeditations$$0 = loggedMeditations$$2;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public LoggedMeditations getParcel() {
    return loggedMeditations$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(loggedMeditations$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(LoggedMeditations loggedMeditations$$1, Parcel parcel$$3, int flags$$0, IdentityCollection _identityMap$$0) {
    int identity$$0 = _identityMap$$0.getKey(loggedMeditations$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(_identityMap$$0.put(loggedMeditations$$1));
      // A null list is marked by -1 so that it can be told apart from an empty list, which writes
      // 0.
      if (loggedMeditations$$1.data == null) {
        parcel$$3.writeInt(-1);
      } else { 
        // The count precedes the elements. A list of two Data objects writes 2 followed by two
        // Data records, and each record may be just a back-reference key.
        parcel$$3.writeInt(loggedMeditations$$1.data.size());
        for (Data data$$1 : loggedMeditations$$1.data) {
          Data$$Parcelable.write(data$$1, parcel$$3, flags$$0, _identityMap$$0);
        }
      }
    }
  }

  public static LoggedMeditations read(Parcel parcel$$4, IdentityCollection _identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (_identityMap$$1.containsKey(identity$$1)) {
      if (_identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LoggedMeditations) _identityMap$$1.get(identity$$1);
    }
    int key$$0 = _identityMap$$1.reserve();
    LoggedMeditations loggedMeditations$$3 = new LoggedMeditations();
    _identityMap$$1.put(key$$0, loggedMeditations$$3);
    List<Data> list$$0;
    int int$$0 = parcel$$4.readInt();
    // Any negative count restores null, while zero gives an empty ArrayList, so null and empty
    // stay distinct.
    if (int$$0 < 0) {
      list$$0 = null;
    } else { 
      // The list is presized to the count and filled by reading exactly that many Data records in
      // stream order.
      list$$0 = new ArrayList<Data>(int$$0);
      int int$$1 = 0;
      while (int$$1 < int$$0) {
        list$$0.add(Data$$Parcelable.read(parcel$$4, _identityMap$$1));
        int$$1 = int$$1 + 1;
      }
    }
    loggedMeditations$$3.data = list$$0;
    _identityMap$$1.put(identity$$1, loggedMeditations$$3);
    return loggedMeditations$$3;
  }

  public static final Parcelable.Creator<LoggedMeditations$$Parcelable> CREATOR = new Parcelable.Creator<LoggedMeditations$$Parcelable>() {
    @Override public LoggedMeditations$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new LoggedMeditations$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override public LoggedMeditations$$Parcelable[] newArray(int size) {
      return new LoggedMeditations$$Parcelable[size];
    }
  };
}
