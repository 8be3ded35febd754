/*
 * Converts a FirstButtonType to and from an Android Parcel so that it can be passed wherever the
 * platform expects a Parcelable. writeToParcel and CREATOR each start with a new
 * IdentityCollection and then call the static write and read. ModularModalContent$$Parcelable also
 * calls write and read, passing in its own shared collection. In the parcel, an int identity key
 * comes first, and the enUs string follows only the first time an object is written. read must
 * take values back in exactly the order write put them in.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirstButtonType$$Parcelable implements Parcelable, ParcelWrapper<FirstButtonType> {
    /**
     * The wrapped instance; getParcel returns it exactly as the constructor received it.
     */
    private FirstButtonType firstButtonType;

    public FirstButtonType$$Parcelable(FirstButtonType firstButtonType) {
        this.firstButtonType = firstButtonType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each top-level write means identity keys are shared only within
        // this one parcel.
        write(firstButtonType, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public FirstButtonType getParcel() {
        return firstButtonType;
    }

    public static void write(FirstButtonType object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object this collection has not seen yet, and that selects the
        // full write in the else branch.
        int identity = identityMap.getKey(object);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // put records the object and returns its new key. The key is written first so that
            // read can register the rebuilt instance under the same number.
            parcel.writeInt(identityMap.put(object));
            // Parcel.writeString accepts null, so a null enUs comes back as null.
            parcel.writeString(object.enUs);
        }
    }

    public static FirstButtonType read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already rebuilt from this parcel, so a reference that
        // was shared stays shared.
        if (identityMap.containsKey(identity)) {
            // A key that is still reserved belongs to an object that is only partly built, so
            // returning it would expose a half-filled instance. The read stops with an exception
            // instead.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FirstButtonType) identityMap.get(identity);
        }
        // The bare instance is held under a reservation while its field is read. It becomes
        // visible under its identity key only after reading finishes.
        int reservation = identityMap.reserve();
        FirstButtonType instance = new FirstButtonType();
        identityMap.put(reservation, instance);
        instance.enUs = parcel.readString();
        identityMap.put(identity, instance);
        return instance;
    }

    /**
     * Android looks up this static CREATOR when it rebuilds the wrapper. Each call uses a new,
     * empty identity collection.
     */
    public static final Creator<FirstButtonType$$Parcelable> CREATOR = new Creator<FirstButtonType$$Parcelable>() {
        @Override
        public FirstButtonType$$Parcelable createFromParcel(Parcel parcel) {
            return new FirstButtonType$$Parcelable(FirstButtonType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FirstButtonType$$Parcelable[] newArray(int size) {
            return new FirstButtonType$$Parcelable[size];
        }
    };
}
