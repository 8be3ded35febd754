/*
 * Parcels the DeviceSessionResponse at the top of this tree: its key, then Data, which carries
 * Attributes. For a response not yet seen in a pass, the parcel holds the response key, the Data
 * key, the Attributes key, the six Attributes fields, then Data's id and type. read consumes them
 * in the same sequence through Data$$Parcelable and Attributes$$Parcelable.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DeviceSessionResponse$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceSessionResponse>
{

    private DeviceSessionResponse deviceSessionResponse$$0;
    public static final Parcelable.Creator<DeviceSessionResponse$$Parcelable> CREATOR = new Parcelable.Creator<DeviceSessionResponse$$Parcelable>() {


        // Starting a new collection here means keys read from this parcel match only objects
        // rebuilt from the same parcel.
        public DeviceSessionResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DeviceSessionResponse$$Parcelable(DeviceSessionResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public DeviceSessionResponse$$Parcelable[] newArray(int size) {
            return new DeviceSessionResponse$$Parcelable[size] ;
        }

    } ;

    public DeviceSessionResponse$$Parcelable(DeviceSessionResponse deviceSessionResponse$$2) {
        deviceSessionResponse$$0 = deviceSessionResponse$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(deviceSessionResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DeviceSessionResponse deviceSessionResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(deviceSessionResponse$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put gives the response a key before Data is written, so if the same response object
            // is reached again inside Data, it is written as that key alone.
            parcel$$1 .writeInt(identity$$1.put(deviceSessionResponse$$1));
            Data$$Parcelable.write(deviceSessionResponse$$1 .data, parcel$$1, flags, identity$$1);
        }
    }

    public int describeContents() {
        return 0;
    }

    public static DeviceSessionResponse read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int identity$$2 = parcel$$3 .readInt();
        // A key seen before returns the object already rebuilt, and reading stops there because
        // write emitted only that int for it.
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((DeviceSessionResponse) identity$$3.get(identity$$2));
        }
        int identity$$4 = identity$$3.reserve();
        DeviceSessionResponse deviceSessionResponse$$3;
        deviceSessionResponse$$3 = new DeviceSessionResponse();
        identity$$3.put(identity$$4, deviceSessionResponse$$3);
        // Data is read with the shared collection, so its key and the Attributes key go into the
        // same map as this response's key.
        deviceSessionResponse$$3 .data = Data$$Parcelable.read(parcel$$3, identity$$3);
        identity$$3.put(identity$$2, deviceSessionResponse$$3);
        return deviceSessionResponse$$3;
    }

    /**
     * Returns the wrapped response itself, which can be null if the wrapper was built around null.
     */
    public DeviceSessionResponse getParcel() {
        return deviceSessionResponse$$0;
    }

}
