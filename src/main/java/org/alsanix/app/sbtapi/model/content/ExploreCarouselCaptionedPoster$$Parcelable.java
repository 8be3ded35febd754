/*
 * Lets an ExploreCarouselCaptionedPoster travel through an Android Parcel by writing an identity
 * number and, for a first-seen instance, its six string fields after it. read mirrors write. It
 * pulls the number and returns the already rebuilt poster for a repeated number; otherwise it
 * builds a new one and fills the fields in the same order. The IdentityCollection passed along
 * links numbers to instances on each side.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExploreCarouselCaptionedPoster$$Parcelable
implements Parcelable, ParcelWrapper<ExploreCarouselCaptionedPoster>
{
    private ExploreCarouselCaptionedPoster exploreCarouselCaptionedPoster$$;

    public ExploreCarouselCaptionedPoster$$Parcelable(ExploreCarouselCaptionedPoster exploreCarouselCaptionedPoster)
    {
        this.exploreCarouselCaptionedPoster$$ = exploreCarouselCaptionedPoster;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new map per call means identity numbers only hold within this one parcel.
        write(this.exploreCarouselCaptionedPoster$$, parcel, i, new IdentityCollection());
    }

    public static void write(ExploreCarouselCaptionedPoster exploreCarouselCaptionedPoster, Parcel parcel, int i, IdentityCollection identity)
    {
        // -1 means not yet written; put then assigns the number that is written just before the
        // fields.
        int i2 = identity.getKey(exploreCarouselCaptionedPoster);
        if (i2 != -1)
        {
            parcel.writeInt(i2);
        }
        else
        {
            parcel.writeInt(identity.put(exploreCarouselCaptionedPoster));
            // The order is code, deeplink, name, caption, hero, id. read must consume the same
            // sequence, or every later string shifts into the wrong field.
            parcel.writeString(exploreCarouselCaptionedPoster.code);
            parcel.writeString(exploreCarouselCaptionedPoster.deeplink);
            parcel.writeString(exploreCarouselCaptionedPoster.name);
            parcel.writeString(exploreCarouselCaptionedPoster.caption);
            parcel.writeString(exploreCarouselCaptionedPoster.hero);
            parcel.writeString(exploreCarouselCaptionedPoster.id);
        }
    }

    public static final Parcelable.Creator<ExploreCarouselCaptionedPoster$$Parcelable> CREATOR = new Creator<ExploreCarouselCaptionedPoster$$Parcelable>() {
        public ExploreCarouselCaptionedPoster$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ExploreCarouselCaptionedPoster$$Parcelable(ExploreCarouselCaptionedPoster$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ExploreCarouselCaptionedPoster$$Parcelable[] newArray(int size) {
            return new ExploreCarouselCaptionedPoster$$Parcelable[size];
        }
    };

    public static ExploreCarouselCaptionedPoster read(Parcel parcel, IdentityCollection identity)
    {
        int i = parcel.readInt();
        if (identity.containsKey(i))
        {
            // A number that still holds only a reservation points back to a poster whose fields
            // are still being read. Reading then stops with an exception instead of returning a
            // half-built object.
            if (identity.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ExploreCarouselCaptionedPoster)identity.get(i);
        }
        // Reserves a slot and registers the empty poster before reading any field, then stores it
        // under the parcel's number once it is filled.
        int cid = identity.reserve();
        ExploreCarouselCaptionedPoster exploreCarouselCaptionedPoster = new ExploreCarouselCaptionedPoster();
        identity.put(cid, exploreCarouselCaptionedPoster);
        exploreCarouselCaptionedPoster.code = parcel.readString();
        exploreCarouselCaptionedPoster.deeplink = parcel.readString();
        exploreCarouselCaptionedPoster.name = parcel.readString();
        exploreCarouselCaptionedPoster.caption = parcel.readString();
        exploreCarouselCaptionedPoster.hero = parcel.readString();
        exploreCarouselCaptionedPoster.id = parcel.readString();
        identity.put(i, exploreCarouselCaptionedPoster);
        return exploreCarouselCaptionedPoster;
    }

    public ExploreCarouselCaptionedPoster getParcel()
    {
        return this.exploreCarouselCaptionedPoster$$;
    }
}
