/*
 * Moves a FirstButtonTitle through an Android Parcel. write emits an identity number and, only for
 * an instance not yet in the map, the enUs string after it. read turns the number back into an
 * object: it reuses one already rebuilt, rejects one whose build is still in progress, or creates
 * a new one and reads its string. The read and write sides each start their own
 * IdentityCollection.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirstButtonTitle$$Parcelable
implements Parcelable, ParcelWrapper<FirstButtonTitle>
{
    private FirstButtonTitle firstButtonTitle$$;

    public FirstButtonTitle$$Parcelable(FirstButtonTitle firstButtonTitle)
    {
        this.firstButtonTitle$$ = firstButtonTitle;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh map here means identity numbers only have meaning inside this parcel.
        write(this.firstButtonTitle$$, parcel, i, new IdentityCollection());
    }

    public static void write(FirstButtonTitle firstButtonTitle, Parcel parcel, int i, IdentityCollection identity)
    {
        // getKey returns -1 for an unseen title, which takes the put branch.
        int i2 = identity.getKey(firstButtonTitle);
        if (i2 != -1)
        {
            parcel.writeInt(i2);
        }
        else
        {
            parcel.writeInt(identity.put(firstButtonTitle));
            parcel.writeString(firstButtonTitle.enUs);
        }
    }

    public static final Parcelable.Creator<FirstButtonTitle$$Parcelable> CREATOR = new Creator<FirstButtonTitle$$Parcelable>() {
        public FirstButtonTitle$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FirstButtonTitle$$Parcelable(FirstButtonTitle$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FirstButtonTitle$$Parcelable[] newArray(int size) {
            return new FirstButtonTitle$$Parcelable[size];
        }
    };

    public static FirstButtonTitle read(Parcel parcel, IdentityCollection identity)
    {
        int i = parcel.readInt();
        if (identity.containsKey(i))
        {
            if (identity.isReserved(i))
            {
                // Reached only when the number is still a reservation, meaning its object is
                // mid-read.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FirstButtonTitle)identity.get(i);
        }
        int cid = identity.reserve();
        FirstButtonTitle firstButtonTitle = new FirstButtonTitle();
        identity.put(cid, firstButtonTitle);
        // Must stay the only read here, matching the single writeString in write.
        firstButtonTitle.enUs = parcel.readString();
        identity.put(i, firstButtonTitle);
        return firstButtonTitle;
    }

    public FirstButtonTitle getParcel()
    {
        return this.firstButtonTitle$$;
    }
}
