/*
 * Flattens an Attributes object into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that one instance is never written twice within a pass. writeToParcel and
 * CREATOR each start a new collection for a top-level pass. The static write and read take the
 * caller's collection, so wrappers of containing types such as Data can nest them. read must take
 * values in exactly the order write emits them: an int key, then strings and longs in the field
 * order below.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Attributes$$Parcelable
    implements Parcelable, ParcelWrapper<Attributes>
{

    private Attributes attributes$$0;
    /**
     * Android finds this static field by its name when it rebuilds the wrapper, and
     * createFromParcel gives read a new collection for that parcel.
     */
    public static final Parcelable.Creator<Attributes$$Parcelable> CREATOR = new Parcelable.Creator<Attributes$$Parcelable>() {


        public Attributes$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Attributes$$Parcelable(Attributes$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Attributes$$Parcelable[] newArray(int size) {
            return new Attributes$$Parcelable[size] ;
        }

    } ;

    public Attributes$$Parcelable(Attributes attributes$$2) {
        attributes$$0 = attributes$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(attributes$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A key already in the collection means this instance was written earlier in the same pass, so
     * only that int is written. Otherwise the new key goes before the six fields, and each field
     * write has a matching read in the same position below.
     */
    public static void write(Attributes attributes$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(attributes$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identity$$1.put(attributes$$1));
            parcel$$1 .writeString(attributes$$1 .createdAt);
            parcel$$1 .writeString(attributes$$1 .firebaseToken);
            parcel$$1 .writeString(attributes$$1 .sessionToken);
            parcel$$1 .writeLong(attributes$$1 .deviceId);
            parcel$$1 .writeLong(attributes$$1 .userId);
            parcel$$1 .writeString(attributes$$1 .refreshToken);
        }
    }

    public int describeContents() {
        return 0;
    }

    public static Attributes read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int identity$$2 = parcel$$3 .readInt();
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Attributes) identity$$3.get(identity$$2));
        }
        // The key is reserved and then filled with the empty object before any field is read, so
        // the instance is registered while it is still being built.
        int identity$$4 = identity$$3.reserve();
        Attributes attributes$$3;
        attributes$$3 = new Attributes();
        identity$$3.put(identity$$4, attributes$$3);
        attributes$$3 .createdAt = parcel$$3 .readString();
        attributes$$3 .firebaseToken = parcel$$3 .readString();
        attributes$$3 .sessionToken = parcel$$3 .readString();
        attributes$$3 .deviceId = parcel$$3 .readLong();
        attributes$$3 .userId = parcel$$3 .readLong();
        attributes$$3 .refreshToken = parcel$$3 .readString();
        identity$$3.put(identity$$2, attributes$$3);
        return attributes$$3;
    }

    public Attributes getParcel() {
        return attributes$$0;
    }

}
