/*
 * Wraps an ExploreCarouselActivity so Android can pass it in a Parcel. write emits an identity
 * number and, the first time an instance is seen, its six JSON-backed string fields. read takes
 * them back in the same order and rebuilds the object, returning the already built instance when a
 * number repeats. Both sides use an IdentityCollection that maps instances to numbers, and the
 * field order must match exactly on both sides.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExploreCarouselActivity$$Parcelable implements Parcelable, ParcelWrapper<ExploreCarouselActivity> {
    /**
     * The wrapped instance; getParcel hands back this same reference.
     */
    private ExploreCarouselActivity exploreCarouselActivity$$0;

    public ExploreCarouselActivity$$Parcelable(ExploreCarouselActivity activity) {
        this.exploreCarouselActivity$$0 = activity;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Starts each top-level write with a fresh identity map, so numbering restarts for every
        // parcel.
        write(this.exploreCarouselActivity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ExploreCarouselActivity activity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written; a known instance is written as its
        // number alone, so its fields are not written twice.
        int identity = identityMap.getKey(activity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(activity));
            // The six display fields that setters fill, such as headShot, are not written, so a
            // read leaves them null.
            parcel.writeString(activity.code);
            parcel.writeString(activity.deepLink);
            parcel.writeString(activity.name);
            parcel.writeString(activity.id);
            parcel.writeString(activity.introText);
            parcel.writeString(activity.linkedActivity);
        }
    }

    public static final Parcelable.Creator<ExploreCarouselActivity$$Parcelable> CREATOR = new Parcelable.Creator<ExploreCarouselActivity$$Parcelable>() {
        public ExploreCarouselActivity$$Parcelable createFromParcel(Parcel parcel) {
            return new ExploreCarouselActivity$$Parcelable(ExploreCarouselActivity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ExploreCarouselActivity$$Parcelable[] newArray(int size) {
            return new ExploreCarouselActivity$$Parcelable[size];
        }
    };

    public static ExploreCarouselActivity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An unseen number means the fields follow in the order write used: code, deepLink, name,
        // id, introText, linkedActivity.
        if (!identityMap.containsKey(identity)) {
            int reservation = identityMap.reserve();
            ExploreCarouselActivity activity = new ExploreCarouselActivity();
            identityMap.put(reservation, activity);
            activity.code = parcel.readString();
            activity.deepLink = parcel.readString();
            activity.name = parcel.readString();
            activity.id = parcel.readString();
            activity.introText = parcel.readString();
            activity.linkedActivity = parcel.readString();
            identityMap.put(identity, activity);
            return activity;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ExploreCarouselActivity) identityMap.get(identity);
        }
    }

    public ExploreCarouselActivity getParcel() {
        return this.exploreCarouselActivity$$0;
    }
}
