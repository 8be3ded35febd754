/*
 * Converts a Relationships object to and from an Android Parcel. It writes an identity number,
 * then the device session, the logged meditations and the user. Each of these is written and read
 * by its own static helper with the shared IdentityCollection. Because the collection is shared, a
 * value reachable from more than one field is written in full once and then referenced by number,
 * and read returns one instance for it.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Relationships$$Parcelable implements Parcelable, ParcelWrapper<Relationships> {
    private Relationships relationships$$0;
    public static final Parcelable.Creator<Relationships$$Parcelable> CREATOR = new Parcelable.Creator<Relationships$$Parcelable>() {
        @Override
        public Relationships$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Relationships$$Parcelable(Relationships$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public Relationships$$Parcelable[] newArray(int size) {
            return new Relationships$$Parcelable[size];
        }
    };

    public Relationships$$Parcelable(Relationships relationships$$2) {
        relationships$$0 = relationships$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        Relationships$$Parcelable.write(relationships$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The three nested writes must stay in the same order as the reads below, since the parcel
     * holds no field names. Reordering either side hands each reader the wrong record.
     */
    public static void write(Relationships relationships$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(relationships$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(relationships$$1));
            DeviceSession$$Parcelable.write(relationships$$1.deviceSession, parcel$$1, flags, identityMap$$0);
            LoggedMeditations$$Parcelable.write(relationships$$1.loggedMeditations, parcel$$1, flags, identityMap$$0);
            User$$Parcelable.write(relationships$$1.user, parcel$$1, flags, identityMap$$0);
        }
    }

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Relationships getParcel() {
        return relationships$$0;
    }

    /**
     * A repeated identity returns the instance already built. A reserved one throws instead of
     * returning a partly filled object.
     */
    public static Relationships read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Relationships) identityMap$$1.get(identity$$1);
        }
        // Registered under a reserved key before the nested reads, then under the parcel identity
        // once all three fields are set.
        Relationships relationships$$3 = new Relationships();
        int key$$6 = identityMap$$1.reserve();
        identityMap$$1.put(key$$6, relationships$$3);
        relationships$$3.deviceSession = DeviceSession$$Parcelable.read(parcel$$5, identityMap$$1);
        relationships$$3.loggedMeditations = LoggedMeditations$$Parcelable.read(parcel$$5, identityMap$$1);
        relationships$$3.user = User$$Parcelable.read(parcel$$5, identityMap$$1);
        identityMap$$1.put(identity$$1, relationships$$3);
        return relationships$$3;
    }
}
