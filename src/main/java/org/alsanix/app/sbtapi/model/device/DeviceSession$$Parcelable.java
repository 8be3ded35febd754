/*
 * Parcels a DeviceSession by writing its own key and then handing off to the UserAttributes and
 * DeviceAttributes wrappers, in that order. DeviceCreateLoginRequest$$Parcelable calls its static
 * write and read, and it calls those two wrappers in turn, all with one shared collection.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DeviceSession$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceSession>
{

    private DeviceSession deviceSession$$0;
    public static final Parcelable.Creator<DeviceSession$$Parcelable> CREATOR = new Parcelable.Creator<DeviceSession$$Parcelable>() {


        public DeviceSession$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DeviceSession$$Parcelable(DeviceSession$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public DeviceSession$$Parcelable[] newArray(int size) {
            return new DeviceSession$$Parcelable[size] ;
        }

    } ;

    public DeviceSession$$Parcelable(DeviceSession deviceSession$$2) {
        deviceSession$$0 = deviceSession$$2;
    }

    /**
     * Each top-level write starts a new collection, so keys from one parcel never carry over to
     * another.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(deviceSession$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DeviceSession deviceSession$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(deviceSession$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identity$$1.put(deviceSession$$1));
            // UserAttributes comes before DeviceAttributes, and read below takes them in the same
            // order. Reordering either side shifts every later value.
            UserAttributes$$Parcelable.write(deviceSession$$1 .userAttributes, parcel$$1, flags, identity$$1);
            DeviceAttributes$$Parcelable.write(deviceSession$$1 .deviceAttributes, parcel$$1, flags, identity$$1);
        }
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static DeviceSession read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int identity$$2 = parcel$$3 .readInt();
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((DeviceSession) identity$$3.get(identity$$2));
        }
        // The reserved key is filled with the empty DeviceSession straight away, so the slot holds
        // this object, not just a reservation, while its children are read.
        int identity$$4 = identity$$3.reserve();
        DeviceSession deviceSession$$3;
        deviceSession$$3 = new DeviceSession();
        identity$$3.put(identity$$4, deviceSession$$3);
        deviceSession$$3 .userAttributes = UserAttributes$$Parcelable.read(parcel$$3, identity$$3);
        deviceSession$$3 .deviceAttributes = DeviceAttributes$$Parcelable.read(parcel$$3, identity$$3);
        // Storing the object under the parcel's key as well lets later references that carry that
        // key return this instance.
        identity$$3.put(identity$$2, deviceSession$$3);
        return deviceSession$$3;
    }

    public DeviceSession getParcel() {
        return deviceSession$$0;
    }

}
