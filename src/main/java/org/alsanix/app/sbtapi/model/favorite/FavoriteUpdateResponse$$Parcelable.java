/*
 * Passes a FavoriteUpdateResponse through an Android Parcel. It writes the response's identity
 * key, then hands its single data field to Data$$Parcelable with the same IdentityCollection, so
 * objects shared within one response are written once. writeToParcel and the CREATOR start a new
 * collection for each pass, while the static write and read accept one from a caller.
 */
package org.alsanix.app.sbtapi.model.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteUpdateResponse$$Parcelable implements Parcelable, ParcelWrapper<FavoriteUpdateResponse> {
    private FavoriteUpdateResponse favoriteUpdateResponse;

    public FavoriteUpdateResponse$$Parcelable(FavoriteUpdateResponse favoriteUpdateResponse$$0) {
        favoriteUpdateResponse = favoriteUpdateResponse$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(favoriteUpdateResponse, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An object already in the map is written as its key alone. Otherwise it gets a new key,
     * followed by the nested Data.
     */
    public static void write(FavoriteUpdateResponse favoriteUpdateResponse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(favoriteUpdateResponse$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(favoriteUpdateResponse$$1));
            Data$$Parcelable.write(favoriteUpdateResponse$$1.data, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FavoriteUpdateResponse getParcel() {
        return favoriteUpdateResponse;
    }

    /**
     * The static field Android uses to rebuild the wrapper from a parcel, each time with a new
     * identity map.
     */
    public static final Parcelable.Creator<FavoriteUpdateResponse$$Parcelable> CREATOR = new Parcelable.Creator<FavoriteUpdateResponse$$Parcelable>() {
        @Override
        public FavoriteUpdateResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new FavoriteUpdateResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public FavoriteUpdateResponse$$Parcelable[] newArray(int size) {
            return new FavoriteUpdateResponse$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A known, completed key returns the earlier instance, while a key that
     * is still reserved signals a self-referencing loop and throws.
     */
    public static FavoriteUpdateResponse read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        FavoriteUpdateResponse favoriteUpdateResponse$$2;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FavoriteUpdateResponse) identityMap$$1.get(identity$$1);
        }
        // The empty instance is registered before data is read so nested reads can find it. The
        // final put records it under the key from the parcel.
        int key$$0 = identityMap$$1.reserve();
        favoriteUpdateResponse$$2 = new FavoriteUpdateResponse();
        identityMap$$1.put(key$$0, favoriteUpdateResponse$$2);
        favoriteUpdateResponse$$2.data = Data$$Parcelable.read(parcel$$2, identityMap$$1);
        identityMap$$1.put(identity$$1, favoriteUpdateResponse$$2);
        return favoriteUpdateResponse$$2;
    }
}
