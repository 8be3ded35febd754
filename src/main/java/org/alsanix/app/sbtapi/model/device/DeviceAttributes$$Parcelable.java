/*
 * Packs a DeviceAttributes into an Android Parcel and rebuilds it from one. write and read share
 * one order: an identity key followed by nine strings. Both use a Parceler IdentityCollection, so
 * an instance met twice in one parcel is written once and afterwards referred to by its key.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceAttributes$$Parcelable implements Parcelable, ParcelWrapper<DeviceAttributes> {
    private DeviceAttributes deviceAttributes;

    public DeviceAttributes$$Parcelable(DeviceAttributes deviceAttributes$$0) {
        deviceAttributes = deviceAttributes$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means keys are shared only within this one parcel
        // write.
        write(deviceAttributes, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DeviceAttributes deviceAttributes$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this instance has not been written yet in this parcel.
        int identity$$0 = identityMap$$0.getKey(deviceAttributes$$1);
        if (identity$$0 != -1) {
            // A repeated instance costs only its key; the reader returns the object it already
            // built for that key.
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(deviceAttributes$$1));
            // These nine writes must keep the order of the reads in read, or a value lands in the
            // wrong field on the other side. Parcel.writeString also accepts null, so unset fields
            // come back null.
            parcel$$1.writeString(deviceAttributes$$1.appBuild);
            parcel$$1.writeString(deviceAttributes$$1.appVersion);
            parcel$$1.writeString(deviceAttributes$$1.deviceModel);
            parcel$$1.writeString(deviceAttributes$$1.deviceName);
            parcel$$1.writeString(deviceAttributes$$1.platform);
            parcel$$1.writeString(deviceAttributes$$1.screenHeight);
            parcel$$1.writeString(deviceAttributes$$1.screenScale);
            parcel$$1.writeString(deviceAttributes$$1.systemName);
            parcel$$1.writeString(deviceAttributes$$1.systemVersion);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceAttributes getParcel() {
        return deviceAttributes;
    }

    public static final Parcelable.Creator<DeviceAttributes$$Parcelable> CREATOR = new Parcelable.Creator<DeviceAttributes$$Parcelable>() {
        @Override
        public DeviceAttributes$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new DeviceAttributes$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public DeviceAttributes$$Parcelable[] newArray(int size) {
            return new DeviceAttributes$$Parcelable[size];
        }
    };

    public static DeviceAttributes read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A key seen before returns the same instance, so references that were shared stay shared
        // after the rebuild.
        if (identityMap$$1.containsKey(identity$$1)) {
            // A key that is still reserved belongs to an instance whose reading has not finished.
            // Returning it would hand out a half-built object, so reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceAttributes) identityMap$$1.get(identity$$1);
        }
        // The new instance is registered under a freshly reserved key before its fields are read,
        // and under the parcel's identity once they are filled.
        int key$$0 = identityMap$$1.reserve();
        DeviceAttributes deviceAttributes$$2 = new DeviceAttributes();
        identityMap$$1.put(key$$0, deviceAttributes$$2);
        deviceAttributes$$2.appBuild = parcel$$2.readString();
        deviceAttributes$$2.appVersion = parcel$$2.readString();
        deviceAttributes$$2.deviceModel = parcel$$2.readString();
        deviceAttributes$$2.deviceName = parcel$$2.readString();
        deviceAttributes$$2.platform = parcel$$2.readString();
        deviceAttributes$$2.screenHeight = parcel$$2.readString();
        deviceAttributes$$2.screenScale = parcel$$2.readString();
        deviceAttributes$$2.systemName = parcel$$2.readString();
        deviceAttributes$$2.systemVersion = parcel$$2.readString();
        identityMap$$1.put(identity$$1, deviceAttributes$$2);
        return deviceAttributes$$2;
    }
}
