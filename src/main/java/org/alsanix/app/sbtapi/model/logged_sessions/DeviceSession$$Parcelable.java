/*
 * Carries a DeviceSession through an Android Parcel by writing its identity key and passing its
 * only field to Data$$Parcelable. That wrapper in turn writes Relationships and Attributes, all
 * sharing one IdentityCollection per pass. writeToParcel and the CREATOR create that collection,
 * and the static methods let an outer wrapper reuse its own.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceSession$$Parcelable implements Parcelable, ParcelWrapper<DeviceSession> {
    private DeviceSession deviceSession;

    public DeviceSession$$Parcelable(DeviceSession deviceSession$$0) {
        deviceSession = deviceSession$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(deviceSession, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A known object is written as its key alone; a new one is given a key, followed by its data.
     */
    public static void write(DeviceSession deviceSession$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(deviceSession$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(deviceSession$$1));
            Data$$Parcelable.write(deviceSession$$1.data, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceSession getParcel() {
        return deviceSession;
    }

    /**
     * The static hook Android calls to rebuild the wrapper, starting from an empty identity map.
     */
    public static final Parcelable.Creator<DeviceSession$$Parcelable> CREATOR = new Parcelable.Creator<DeviceSession$$Parcelable>() {
        @Override
        public DeviceSession$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new DeviceSession$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public DeviceSession$$Parcelable[] newArray(int size) {
            return new DeviceSession$$Parcelable[size];
        }
    };

    /**
     * Reuses the instance for a completed key and throws for a key that is still reserved.
     */
    public static DeviceSession read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        DeviceSession deviceSession$$2;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceSession) identityMap$$1.get(identity$$1);
        }
        // Reserves and stores the empty DeviceSession before reading data, then records it under
        // the parcel's key once data is set.
        int key$$0 = identityMap$$1.reserve();
        deviceSession$$2 = new DeviceSession();
        identityMap$$1.put(key$$0, deviceSession$$2);
        deviceSession$$2.data = Data$$Parcelable.read(parcel$$2, identityMap$$1);
        identityMap$$1.put(identity$$1, deviceSession$$2);
        return deviceSession$$2;
    }
}
