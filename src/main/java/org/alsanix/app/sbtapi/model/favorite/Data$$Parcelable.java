/*
 * Packs a favorite Data into a Parcel and rebuilds it. The layout is an identity key, then id as a
 * long, type as a string, then the nested attributes written by Attributes$$Parcelable with the
 * same IdentityCollection. Sharing the collection keeps back-references working across the nested
 * object, so an Attributes instance appearing twice in one parcel is written once.
 */
package org.alsanix.app.sbtapi.model.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable implements Parcelable, ParcelWrapper<Data> {
    private Data data;

    public Data$$Parcelable(Data data$$0) {
        data = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(data, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Data data$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(data$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(data$$1));
            // id is a primitive long, so it uses writeLong and readLong with no null case, in the
            // same position as in read.
            parcel$$1.writeLong(data$$1.id);
            parcel$$1.writeString(data$$1.type);
            // Passes the same identity map and flags on, so nested keys come from the same
            // numbering.
            Attributes$$Parcelable.write(data$$1.attributes, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Data getParcel() {
        return data;
    }

    public static final Parcelable.Creator<Data$$Parcelable> CREATOR = new Parcelable.Creator<Data$$Parcelable>() {
        @Override
        public Data$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Data$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Data$$Parcelable[] newArray(int size) {
            return new Data$$Parcelable[size];
        }
    };

    public static Data read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Data) identityMap$$1.get(identity$$1);
        }
        int key$$0 = identityMap$$1.reserve();
        Data data$$2 = new Data();
        identityMap$$1.put(key$$0, data$$2);
        data$$2.id = parcel$$2.readLong();
        data$$2.type = parcel$$2.readString();
        // The nested attributes are read at the same point in the stream where they were written,
        // right after type.
        data$$2.attributes = Attributes$$Parcelable.read(parcel$$2, identityMap$$1);
        identityMap$$1.put(identity$$1, data$$2);
        return data$$2;
    }
}
