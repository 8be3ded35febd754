/*
 * Converts a FirstContent to and from an Android Parcel by means of a static write/read pair that
 * shares an IdentityCollection. writeToParcel and CREATOR each create a new collection for one
 * top-level transfer. For each object, the parcel holds an int identity key and, on that object's
 * first appearance, its enUs string. read must mirror the order of write exactly, or later values
 * will be misread.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirstContent$$Parcelable implements Parcelable, ParcelWrapper<FirstContent> {
    /**
     * The wrapped instance that getParcel hands back.
     */
    private FirstContent firstContent;

    public FirstContent$$Parcelable(FirstContent firstContent) {
        this.firstContent = firstContent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The identity collection exists only for this write, so keys never carry over between
        // parcels.
        write(firstContent, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public FirstContent getParcel() {
        return firstContent;
    }

    public static void write(FirstContent object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means the object is new to this collection, so its contents must be
        // written in full.
        int identity = identityMap.getKey(object);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // The key returned by put comes before the content. On read, this number finds the
            // instance again when it appears a second time.
            parcel.writeInt(identityMap.put(object));
            // A null enUs is allowed, because Parcel.writeString writes null and readString gives
            // null back.
            parcel.writeString(object.enUs);
        }
    }

    public static FirstContent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen earlier means this object was already rebuilt, so the stored instance is
        // reused.
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an instance that is still being filled in. Handing it out would
            // create a loop over a partial object, so reading ends with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FirstContent) identityMap.get(identity);
        }
        // The reservation keeps the new instance registered while it is under construction.
        int reservation = identityMap.reserve();
        FirstContent instance = new FirstContent();
        identityMap.put(reservation, instance);
        instance.enUs = parcel.readString();
        // The instance is stored under the key written by write only once it is complete.
        identityMap.put(identity, instance);
        return instance;
    }

    /**
     * This is the platform's required static factory. It always starts with an empty identity
     * collection.
     */
    public static final Creator<FirstContent$$Parcelable> CREATOR = new Creator<FirstContent$$Parcelable>() {
        @Override
        public FirstContent$$Parcelable createFromParcel(Parcel parcel) {
            return new FirstContent$$Parcelable(FirstContent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FirstContent$$Parcelable[] newArray(int size) {
            return new FirstContent$$Parcelable[size];
        }
    };
}
