/*
 * Packs a UserAttributes into a Parcel and rebuilds it, writing firstName, email and password as
 * three strings, in that order, after an identity key. A Parceler IdentityCollection passed
 * through write and read lets an instance seen twice in one parcel be written once and afterwards
 * referred to by key.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserAttributes$$Parcelable implements Parcelable, ParcelWrapper<UserAttributes> {
    private UserAttributes userAttributes;

    public UserAttributes$$Parcelable(UserAttributes userAttributes$$0) {
        userAttributes = userAttributes$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh collection, so keys are scoped to this one parcel.
        write(userAttributes, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(UserAttributes userAttributes$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userAttributes$$1);
        // A known instance writes only its key, which read resolves to the instance it already
        // built.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(userAttributes$$1));
            // These three writes must keep the order of the reads in read; swapping two would
            // move, for example, email into firstName on the other side.
            parcel$$1.writeString(userAttributes$$1.firstName);
            parcel$$1.writeString(userAttributes$$1.email);
            parcel$$1.writeString(userAttributes$$1.password);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserAttributes getParcel() {
        return userAttributes;
    }

    public static final Parcelable.Creator<UserAttributes$$Parcelable> CREATOR = new Parcelable.Creator<UserAttributes$$Parcelable>() {
        @Override
        public UserAttributes$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new UserAttributes$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public UserAttributes$$Parcelable[] newArray(int size) {
            return new UserAttributes$$Parcelable[size];
        }
    };

    public static UserAttributes read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved key marks an instance still being read. Returning it would give out an
            // unfinished object, so reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserAttributes) identityMap$$1.get(identity$$1);
        }
        // The instance is registered under a reserved key before its fields are read, and under
        // the parcel's identity after.
        int key$$0 = identityMap$$1.reserve();
        UserAttributes userAttributes$$2 = new UserAttributes();
        identityMap$$1.put(key$$0, userAttributes$$2);
        userAttributes$$2.firstName = parcel$$2.readString();
        userAttributes$$2.email = parcel$$2.readString();
        userAttributes$$2.password = parcel$$2.readString();
        identityMap$$1.put(identity$$1, userAttributes$$2);
        return userAttributes$$2;
    }
}
