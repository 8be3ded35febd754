/*
 * Converts a favorite-record Attributes object to an Android Parcel and back, wrapping it so it
 * can be passed as a Parcelable. writeToParcel and the CREATOR each start a new IdentityCollection
 * and pass it to the static write and read. Other wrappers can call those static methods with a
 * collection they already hold. The parcel stores bare values with no field names, so read must
 * take them in exactly the order write puts them.
 */
package org.alsanix.app.sbtapi.model.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attributes$$Parcelable implements Parcelable, ParcelWrapper<Attributes> {
    /**
     * The wrapped instance; getParcel returns it unchanged.
     */
    private Attributes attributes;

    public Attributes$$Parcelable(Attributes attributes$$0) {
        attributes = attributes$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(attributes, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity key is written first. An object already written in this pass is written as its
     * key alone, so repeated references share one copy.
     */
    public static void write(Attributes attributes$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(attributes$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(attributes$$1));
            parcel$$1.writeString(attributes$$1.createdAt);
            parcel$$1.writeString(attributes$$1.meditationName);
            parcel$$1.writeString(attributes$$1.clientLastUpdatedAt);
            parcel$$1.writeString(attributes$$1.meditationCode);
            // The nullable Long is preceded by a marker int: -1 alone for null, or 1 followed by
            // the long. This tells read whether a long follows.
            if (attributes$$1.userId == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(attributes$$1.userId.longValue());
            }
            // The boolean is written as 1 or 0; read treats only 1 as true.
            parcel$$1.writeInt(attributes$$1.isFavorite ? 1 : 0);
            parcel$$1.writeString(attributes$$1.updatedAt);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Attributes getParcel() {
        return attributes;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper, and each rebuild starts a new
     * identity map.
     */
    public static final Parcelable.Creator<Attributes$$Parcelable> CREATOR = new Parcelable.Creator<Attributes$$Parcelable>() {
        @Override
        public Attributes$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Attributes$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Attributes$$Parcelable[] newArray(int size) {
            return new Attributes$$Parcelable[size];
        }
    };

    /**
     * A key already in the map returns the earlier instance. A key that is still reserved means an
     * object is being read inside its own construction, so reading stops with an exception.
     */
    public static Attributes read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        Attributes attributes$$2;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Attributes) identityMap$$1.get(identity$$1);
        }
        // The new instance is stored before its fields are read, and is recorded under the key
        // from the parcel once they are set.
        int key$$0 = identityMap$$1.reserve();
        attributes$$2 = new Attributes();
        identityMap$$1.put(key$$0, attributes$$2);
        attributes$$2.createdAt = parcel$$2.readString();
        attributes$$2.meditationName = parcel$$2.readString();
        attributes$$2.clientLastUpdatedAt = parcel$$2.readString();
        attributes$$2.meditationCode = parcel$$2.readString();
        if (parcel$$2.readInt() < 0) {
            attributes$$2.userId = null;
        } else {
            attributes$$2.userId = Long.valueOf(parcel$$2.readLong());
        }
        attributes$$2.isFavorite = parcel$$2.readInt() == 1;
        attributes$$2.updatedAt = parcel$$2.readString();
        identityMap$$1.put(identity$$1, attributes$$2);
        return attributes$$2;
    }
}
