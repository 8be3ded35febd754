/*
 * Converts a LoggedSessionResponse to and from an Android Parcel. It writes an identity number,
 * then hands its one data value to Data$$Parcelable with the same IdentityCollection. Sharing that
 * collection means an object met twice anywhere under this response is written once and comes back
 * as one instance. writeToParcel and the CREATOR each start a new collection, so numbering
 * restarts for every parcel.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LoggedSessionResponse$$Parcelable implements Parcelable, ParcelWrapper<LoggedSessionResponse> {
    private LoggedSessionResponse loggedSessionResponse$$0;
    /**
     * Android finds this by the name CREATOR when it rebuilds the wrapper from a parcel.
     */
    public static final Parcelable.Creator<LoggedSessionResponse$$Parcelable> CREATOR = new Parcelable.Creator<LoggedSessionResponse$$Parcelable>() {
        @Override
        public LoggedSessionResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new LoggedSessionResponse$$Parcelable(LoggedSessionResponse$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public LoggedSessionResponse$$Parcelable[] newArray(int size) {
            return new LoggedSessionResponse$$Parcelable[size];
        }
    };

    public LoggedSessionResponse$$Parcelable(LoggedSessionResponse loggedSessionResponse$$2) {
        loggedSessionResponse$$0 = loggedSessionResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        LoggedSessionResponse$$Parcelable.write(loggedSessionResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A response already numbered in the collection is written as its number only. Otherwise a new
     * number is stored and the data follows it.
     */
    public static void write(LoggedSessionResponse loggedSessionResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(loggedSessionResponse$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(loggedSessionResponse$$1));
            Data$$Parcelable.write(loggedSessionResponse$$1.data, parcel$$1, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LoggedSessionResponse getParcel() {
        return loggedSessionResponse$$0;
    }

    /**
     * Mirrors write. A known identity returns the earlier instance, or fails if it is still
     * reserved. Otherwise a fresh response is reserved, filled from the nested data, and then
     * stored under the identity read.
     */
    public static LoggedSessionResponse read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LoggedSessionResponse) identityMap$$1.get(identity$$1);
        }
        LoggedSessionResponse loggedSessionResponse$$3 = new LoggedSessionResponse();
        int key$$6 = identityMap$$1.reserve();
        identityMap$$1.put(key$$6, loggedSessionResponse$$3);
        loggedSessionResponse$$3.data = Data$$Parcelable.read(parcel$$5, identityMap$$1);
        identityMap$$1.put(identity$$1, loggedSessionResponse$$3);
        return loggedSessionResponse$$3;
    }
}
