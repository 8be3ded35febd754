/*
 * Parcels a UserPreferences by writing its identity id and then its last timer options and last
 * breather options through their own wrappers, sharing one identity map so an options object
 * reachable twice is stored once. read mirrors that order, timer options first and then breather
 * options.
 */
package org.alsanix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPreferences$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<UserPreferences> {
    private UserPreferences userPreferences$$0;

    public static final Parcelable.Creator<UserPreferences$$Parcelable> CREATOR = new Creator<UserPreferences$$Parcelable>() {
        @Override
        public UserPreferences$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each unparcel starts a new identity map, so ids do not carry across parcels.
            return new UserPreferences$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public UserPreferences$$Parcelable[] newArray(int size) {
            return new UserPreferences$$Parcelable[size];
        }
    };

    public UserPreferences$$Parcelable(UserPreferences userPreferences$$2) {
        userPreferences$$0 = userPreferences$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags$$0) {
        write(userPreferences$$0, parcel$$0, flags$$0, new org.parceler.IdentityCollection());
    }

    /**
     * An instance already seen is written as its id only; otherwise a new id is assigned and both
     * option objects follow.
     */
    public static void write(UserPreferences userPreferences$$1, Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(userPreferences$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identityMap$$1.put(userPreferences$$1));
            org.alsanix.app.model.TimerOptions$$Parcelable.write(userPreferences$$1.lastTimerOptions, parcel$$1, flags$$1, identityMap$$1);
            org.alsanix.app.model.BreatherOptions$$Parcelable.write(userPreferences$$1.lastBreatherOptions, parcel$$1, flags$$1, identityMap$$1);
        }
    }

    public static UserPreferences read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$3.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserPreferences) identityMap$$2.get(identity$$2);
        }
        // The new instance, holding the constructor's fresh BreatherOptions, is registered before
        // the nested reads; both fields are then replaced by what the parcel holds.
        int reservation$$0 = identityMap$$2.reserve();
        UserPreferences userPreferences$$4 = new UserPreferences();
        identityMap$$2.put(reservation$$0, userPreferences$$4);
        userPreferences$$4.lastTimerOptions = org.alsanix.app.model.TimerOptions$$Parcelable.read(parcel$$3, identityMap$$2);
        userPreferences$$4.lastBreatherOptions = org.alsanix.app.model.BreatherOptions$$Parcelable.read(parcel$$3, identityMap$$2);
        // Registers the finished object under the parcel's id for later back-references.
        identityMap$$2.put(identity$$2, userPreferences$$4);
        return userPreferences$$4;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, hence 0.
        return 0;
    }

    @Override
    public UserPreferences getParcel() {
        return userPreferences$$0;
    }
}
