/*
 * Passes a FirstButtonAction through an Android Parcel as an identity number followed, for a
 * first-seen instance, by its single enUs string. read takes the number back and returns an
 * instance already rebuilt for that number, or throws if that number is still only reserved.
 * Otherwise it builds a new object and reads the string. Both directions use an IdentityCollection
 * to match numbers with instances.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirstButtonAction$$Parcelable
implements Parcelable, ParcelWrapper<FirstButtonAction>
{
    private FirstButtonAction firstButtonAction$$;

    public FirstButtonAction$$Parcelable(FirstButtonAction firstButtonAction)
    {
        this.firstButtonAction$$ = firstButtonAction;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Numbering starts fresh for each top-level write.
        write(this.firstButtonAction$$, parcel, i, new IdentityCollection());
    }

    public static void write(FirstButtonAction firstButtonAction, Parcel parcel, int i, IdentityCollection identity)
    {
        // -1 marks a new instance; a repeat is written as its number alone, with no string.
        int i2 = identity.getKey(firstButtonAction);
        if (i2 != -1)
        {
            parcel.writeInt(i2);
        }
        else
        {
            parcel.writeInt(identity.put(firstButtonAction));
            parcel.writeString(firstButtonAction.enUs);
        }
    }

    public static final Parcelable.Creator<FirstButtonAction$$Parcelable> CREATOR = new Creator<FirstButtonAction$$Parcelable>() {
        public FirstButtonAction$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FirstButtonAction$$Parcelable(FirstButtonAction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FirstButtonAction$$Parcelable[] newArray(int size) {
            return new FirstButtonAction$$Parcelable[size];
        }
    };

    public static FirstButtonAction read(Parcel parcel, IdentityCollection identity)
    {
        int i = parcel.readInt();
        if (identity.containsKey(i))
        {
            if (identity.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FirstButtonAction)identity.get(i);
        }
        // The new object is held under a reserved slot while its string is read, then stored under
        // the parcel's number.
        int cid = identity.reserve();
        FirstButtonAction firstButtonAction = new FirstButtonAction();
        identity.put(cid, firstButtonAction);
        // Reads the one string that write emitted; a null string round-trips as null.
        firstButtonAction.enUs = parcel.readString();
        identity.put(i, firstButtonAction);
        return firstButtonAction;
    }

    public FirstButtonAction getParcel()
    {
        return this.firstButtonAction$$;
    }
}
