/*
 * Carries an ExploreCarouselReversedPoster through an Android Parcel. write puts an identity
 * number and then, for a new instance, nine strings and a nullable opacity float. read checks the
 * number and reuses or rejects a known one; otherwise it rebuilds the poster, reading values in
 * exactly the order written. The opacity needs a marker int because the field is a nullable Float,
 * while writeFloat takes only a plain float.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExploreCarouselReversedPoster$$Parcelable
implements Parcelable, ParcelWrapper<ExploreCarouselReversedPoster>
{
    private ExploreCarouselReversedPoster exploreCarouselReversedPoster$$;

    public ExploreCarouselReversedPoster$$Parcelable(ExploreCarouselReversedPoster exploreCarouselReversedPoster)
    {
        this.exploreCarouselReversedPoster$$ = exploreCarouselReversedPoster;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts its own identity map.
        write(this.exploreCarouselReversedPoster$$, parcel, i, new IdentityCollection());
    }

    public static void write(ExploreCarouselReversedPoster exploreCarouselReversedPoster, Parcel parcel, int i, IdentityCollection identity)
    {
        // An instance already in the map is written as its number only.
        int i2 = identity.getKey(exploreCarouselReversedPoster);
        if (i2 != -1)
        {
            parcel.writeInt(i2);
        }
        else
        {
            parcel.writeInt(identity.put(exploreCarouselReversedPoster));
            // The write order is subcaption, code, deeplink, name, caption, opacity marker and
            // value, hero, id, captionColor, heroOverlayColor.
            parcel.writeString(exploreCarouselReversedPoster.subcaption);
            parcel.writeString(exploreCarouselReversedPoster.code);
            parcel.writeString(exploreCarouselReversedPoster.deeplink);
            parcel.writeString(exploreCarouselReversedPoster.name);
            parcel.writeString(exploreCarouselReversedPoster.caption);
            // -1 marks a missing opacity, 1 precedes the stored value
            if (exploreCarouselReversedPoster.heroOverlayOpacity == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                // For 0.5 this emits int 1 then float 0.5; for null only -1 is emitted, so no
                // float follows.
                parcel.writeFloat(exploreCarouselReversedPoster.heroOverlayOpacity);
            }
            parcel.writeString(exploreCarouselReversedPoster.hero);
            parcel.writeString(exploreCarouselReversedPoster.id);
            parcel.writeString(exploreCarouselReversedPoster.captionColor);
            parcel.writeString(exploreCarouselReversedPoster.heroOverlayColor);
        }
    }

    public static final Parcelable.Creator<ExploreCarouselReversedPoster$$Parcelable> CREATOR = new Creator<ExploreCarouselReversedPoster$$Parcelable>() {
        public ExploreCarouselReversedPoster$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ExploreCarouselReversedPoster$$Parcelable(ExploreCarouselReversedPoster$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ExploreCarouselReversedPoster$$Parcelable[] newArray(int size) {
            return new ExploreCarouselReversedPoster$$Parcelable[size];
        }
    };

    public static ExploreCarouselReversedPoster read(Parcel parcel, IdentityCollection identity)
    {
        int i = parcel.readInt();
        if (identity.containsKey(i))
        {
            // A still-reserved number refers to a poster whose read has not finished, so the
            // method throws rather than return a partly filled object.
            if (identity.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ExploreCarouselReversedPoster)identity.get(i);
        }
        int cid = identity.reserve();
        ExploreCarouselReversedPoster exploreCarouselReversedPoster = new ExploreCarouselReversedPoster();
        // The empty poster is registered under the reserved slot before any field is read.
        identity.put(cid, exploreCarouselReversedPoster);
        exploreCarouselReversedPoster.subcaption = parcel.readString();
        exploreCarouselReversedPoster.code = parcel.readString();
        exploreCarouselReversedPoster.deeplink = parcel.readString();
        exploreCarouselReversedPoster.name = parcel.readString();
        exploreCarouselReversedPoster.caption = parcel.readString();
        // Any negative marker means null and no float is read; otherwise the float follows.
        // Writing -1 and reading it back gives null, while writing 1 and 0.5 gives Float 0.5.
        exploreCarouselReversedPoster.heroOverlayOpacity = (parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        exploreCarouselReversedPoster.hero = parcel.readString();
        exploreCarouselReversedPoster.id = parcel.readString();
        exploreCarouselReversedPoster.captionColor = parcel.readString();
        exploreCarouselReversedPoster.heroOverlayColor = parcel.readString();
        // Once filled, the poster is stored under the number read from the parcel, so later
        // repeats of that number return it.
        identity.put(i, exploreCarouselReversedPoster);
        return exploreCarouselReversedPoster;
    }

    public ExploreCarouselReversedPoster getParcel()
    {
        return this.exploreCarouselReversedPoster$$;
    }
}
