/*
 * Parcels a DeviceCreateLoginRequest, which holds one DeviceSession. Its bytes are the request's
 * own int key followed by everything DeviceSession$$Parcelable.write emits, which in turn goes
 * down into the UserAttributes and DeviceAttributes wrappers. One IdentityCollection, created in
 * writeToParcel or createFromParcel, is passed through every nested call, so keys are unique
 * across the whole tree.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DeviceCreateLoginRequest$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceCreateLoginRequest>
{

    private DeviceCreateLoginRequest deviceCreateLoginRequest$$0;
    public static final Parcelable.Creator<DeviceCreateLoginRequest$$Parcelable> CREATOR = new Parcelable.Creator<DeviceCreateLoginRequest$$Parcelable>() {


        public DeviceCreateLoginRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DeviceCreateLoginRequest$$Parcelable(DeviceCreateLoginRequest$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        // Returns an array of the requested size in which every slot starts out null.
        public DeviceCreateLoginRequest$$Parcelable[] newArray(int size) {
            return new DeviceCreateLoginRequest$$Parcelable[size] ;
        }

    } ;

    public DeviceCreateLoginRequest$$Parcelable(DeviceCreateLoginRequest deviceCreateLoginRequest$$2) {
        deviceCreateLoginRequest$$0 = deviceCreateLoginRequest$$2;
    }

    /**
     * The flags are passed unchanged to each nested write.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(deviceCreateLoginRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DeviceCreateLoginRequest deviceCreateLoginRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(deviceCreateLoginRequest$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identity$$1.put(deviceCreateLoginRequest$$1));
            DeviceSession$$Parcelable.write(deviceCreateLoginRequest$$1 .deviceSession, parcel$$1, flags, identity$$1);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reading mirrors write: one int key, then the DeviceSession subtree. If the key is already
     * known, the earlier instance is returned and nothing more is read, which matches the key-only
     * case in write.
     */
    public static DeviceCreateLoginRequest read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int identity$$2 = parcel$$3 .readInt();
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((DeviceCreateLoginRequest) identity$$3.get(identity$$2));
        }
        int identity$$4 = identity$$3.reserve();
        DeviceCreateLoginRequest deviceCreateLoginRequest$$3;
        deviceCreateLoginRequest$$3 = new DeviceCreateLoginRequest();
        identity$$3.put(identity$$4, deviceCreateLoginRequest$$3);
        deviceCreateLoginRequest$$3 .deviceSession = DeviceSession$$Parcelable.read(parcel$$3, identity$$3);
        // The finished object is also stored under the key read from the parcel, so a later
        // reference with that key returns it.
        identity$$3.put(identity$$2, deviceCreateLoginRequest$$3);
        return deviceCreateLoginRequest$$3;
    }

    /**
     * Returns the wrapped instance itself, not a copy, so changes to it show through this wrapper.
     */
    public DeviceCreateLoginRequest getParcel() {
        return deviceCreateLoginRequest$$0;
    }

}
