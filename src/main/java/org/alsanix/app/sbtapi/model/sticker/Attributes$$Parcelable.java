/*
 * Packs a sticker's Attributes into a Parcel and rebuilds it. This covers name, description,
 * imageRes and visible as well as the two fields that carry a SerializedName. After an identity
 * key come four strings, then imageRes as an int and visible as an int flag, and read takes them
 * back in that order. A Parceler IdentityCollection lets an instance met twice in one parcel be
 * written once and returned as the same object.
 */
package org.alsanix.app.sbtapi.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attributes$$Parcelable implements Parcelable, ParcelWrapper<Attributes> {
    private Attributes attributes;

    public Attributes$$Parcelable(Attributes attributes$$0) {
        attributes = attributes$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per top-level write keeps keys inside this parcel.
        write(attributes, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Attributes attributes$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(attributes$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(attributes$$1));
            parcel$$1.writeString(attributes$$1.code);
            parcel$$1.writeString(attributes$$1.createdAt);
            parcel$$1.writeString(attributes$$1.name);
            parcel$$1.writeString(attributes$$1.description);
            parcel$$1.writeInt(attributes$$1.imageRes);
            // visible is stored as an int: true is written as 1 and false as 0. read turns 1 back
            // into true and any other value into false.
            parcel$$1.writeInt(attributes$$1.visible ? 1 : 0);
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

    public static Attributes read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known key returns the instance already built. If that key is still reserved, reading
        // it again would loop, so it throws.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Attributes) identityMap$$1.get(identity$$1);
        }
        // The instance is registered under the reserved key before its fields are read, then under
        // the parcel's identity.
        int key$$0 = identityMap$$1.reserve();
        Attributes attributes$$2 = new Attributes();
        identityMap$$1.put(key$$0, attributes$$2);
        attributes$$2.code = parcel$$2.readString();
        attributes$$2.createdAt = parcel$$2.readString();
        attributes$$2.name = parcel$$2.readString();
        attributes$$2.description = parcel$$2.readString();
        attributes$$2.imageRes = parcel$$2.readInt();
        attributes$$2.visible = parcel$$2.readInt() == 1;
        identityMap$$1.put(identity$$1, attributes$$2);
        return attributes$$2;
    }
}
