/*
 * Lets a RatingsResponse travel in an Android Parcel through the Parceler runtime. The instance
 * method writeToParcel, and CREATOR on the way back, delegate to the static write and read
 * methods. These share an IdentityCollection, so an object seen twice is written once and then
 * referred to by its key. The field order in write and read must match exactly.
 */
package org.alsanix.app.sbtapi.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class RatingsResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<RatingsResponse> {
    private RatingsResponse ratingsResponse$$0;
    /**
     * Android calls this to rebuild the wrapper from a Parcel, using a fresh IdentityCollection
     * for each top-level read.
     */
    public static final Parcelable.Creator<RatingsResponse$$Parcelable> CREATOR = new Parcelable.Creator<RatingsResponse$$Parcelable>() {
        @Override
        public RatingsResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new RatingsResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public RatingsResponse$$Parcelable[] newArray(int size) {
            return new RatingsResponse$$Parcelable[size];
        }
    };

    public RatingsResponse$$Parcelable(RatingsResponse ratingsResponse$$2) {
        ratingsResponse$$0 = ratingsResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(ratingsResponse$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wire format is an int key, then the boolean as an int (1 or 0), then the long. A repeat
     * of an already written object writes only its key, so read can look it up.
     */
    public static void write(RatingsResponse ratingsResponse$$1, Parcel parcel, int flags, org.parceler.IdentityCollection identitySet) {
        int identity = identitySet.getKey(ratingsResponse$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitySet.put(ratingsResponse$$1));
            parcel.writeInt(ratingsResponse$$1.showRatingPromptTimer ? 1 : 0);
            parcel.writeLong(ratingsResponse$$1.sessionsCount);
        }
    }

    /**
     * Reads the key first. A known key returns the cached instance. A key that is still reserved
     * means the object is referenced while it is being built, and read throws.
     */
    public static RatingsResponse read(Parcel parcel, org.parceler.IdentityCollection identitySet) {
        int identity = parcel.readInt();
        if (identitySet.containsKey(identity)) {
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingsResponse) identitySet.get(identity);
        }
        // Reserve a slot first so that instance loops can be detected while building
        int reservation = identitySet.reserve();
        // The new instance is stored under the reservation before its fields are read, then stored
        // again under the key read from the parcel.
        RatingsResponse ratingsResponse$$0 = new RatingsResponse();
        identitySet.put(reservation, ratingsResponse$$0);
        ratingsResponse$$0.showRatingPromptTimer = parcel.readInt() == 1;
        ratingsResponse$$0.sessionsCount = parcel.readLong();
        identitySet.put(identity, ratingsResponse$$0);
        return ratingsResponse$$0;
    }

    @Override
    public RatingsResponse getParcel() {
        return ratingsResponse$$0;
    }
}
