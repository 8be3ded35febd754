/*
 * Writes a Metadata into an Android Parcel and reads it back. It uses the same identity-key scheme
 * as the other wrappers in this package. Each top-level transfer gets a new IdentityCollection.
 * The parcel holds an int key and then, on the object's first appearance, statusCode as an int.
 * Reading has to follow the written order exactly.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Metadata$$Parcelable implements Parcelable, ParcelWrapper<Metadata> {
    /**
     * The wrapped Metadata; getParcel returns it unchanged.
     */
    private Metadata metadata;

    public Metadata$$Parcelable(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per write keeps identity keys local to this parcel.
        write(metadata, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Zero: nothing special, such as file descriptors, is stored.
        return 0;
    }

    @Override
    public Metadata getParcel() {
        return metadata;
    }

    public static void write(Metadata object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the object has not been written before in this parcel.
        int identity = identityMap.getKey(object);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // The key returned by put comes first, so the reader can register the rebuilt object
            // under the same number.
            parcel.writeInt(identityMap.put(object));
            // statusCode is a primitive int, so there is no null case to encode.
            parcel.writeInt(object.statusCode);
        }
    }

    public static Metadata read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A repeated key returns the instance that was already rebuilt.
        if (identityMap.containsKey(identity)) {
            // A reserved key means the object is still being constructed, so reading stops with an
            // exception rather than returning it half-built.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Metadata) identityMap.get(identity);
        }
        // The new instance is held under a reservation until its field has been read.
        int reservation = identityMap.reserve();
        Metadata instance = new Metadata();
        identityMap.put(reservation, instance);
        instance.statusCode = parcel.readInt();
        identityMap.put(identity, instance);
        return instance;
    }

    /**
     * This is the platform's required static factory. It starts each rebuild with an empty
     * identity collection.
     */
    public static final Creator<Metadata$$Parcelable> CREATOR = new Creator<Metadata$$Parcelable>() {
        @Override
        public Metadata$$Parcelable createFromParcel(Parcel parcel) {
            return new Metadata$$Parcelable(Metadata$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Metadata$$Parcelable[] newArray(int size) {
            return new Metadata$$Parcelable[size];
        }
    };
}
