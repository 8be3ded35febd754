/*
 * Converts a User to and from an Android Parcel as an identity number followed by its data value.
 * Data$$Parcelable handles that value with the same IdentityCollection. writeToParcel and the
 * CREATOR each start a new collection, so identity numbers only mean something within one parcel.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {
    private User user$$0;
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        @Override
        public User$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new User$$Parcelable(User$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    public User$$Parcelable(User user$$2) {
        user$$0 = user$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        User$$Parcelable.write(user$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes only the number when this user was already written through the same collection.
     * Otherwise it writes a new number and then the data.
     */
    public static void write(User user$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(user$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(user$$1));
            Data$$Parcelable.write(user$$1.data, parcel$$1, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public User getParcel() {
        return user$$0;
    }

    /**
     * A known identity returns the earlier user, or throws if that key is still reserved.
     * Otherwise a new user is registered before its data is read and is stored under the parcel
     * identity afterwards.
     */
    public static User read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) identityMap$$1.get(identity$$1);
        }
        User user$$3 = new User();
        int key$$6 = identityMap$$1.reserve();
        identityMap$$1.put(key$$6, user$$3);
        user$$3.data = Data$$Parcelable.read(parcel$$5, identityMap$$1);
        identityMap$$1.put(identity$$1, user$$3);
        return user$$3;
    }
}
