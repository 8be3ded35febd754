/*
 * Wraps a BreatherOptions so Android can carry it in a Parcel as an identity key followed by one
 * int for chimeOn and nine int settings. An object already written with the same
 * IdentityCollection is written as its key alone. For a known key, read returns the instance it
 * already built, and throws ParcelerRuntimeException when that key is still reserved. title and
 * marks are transient and never written, so a read instance keeps their initial values: an empty
 * title and an empty list.
 */
package org.alsanix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BreatherOptions$$Parcelable
    implements Parcelable, ParcelWrapper<BreatherOptions>
{

    private BreatherOptions breatherOptions;
    /**
     * A fresh IdentityCollection per createFromParcel limits instance sharing to one parcel.
     */
    public static final android.os.Parcelable.Creator<BreatherOptions$$Parcelable> CREATOR = new android.os.Parcelable.Creator<BreatherOptions$$Parcelable>() {

        @Override
        public BreatherOptions$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BreatherOptions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BreatherOptions$$Parcelable[] newArray(int i)
        {
            return new BreatherOptions$$Parcelable[i];
        }

    }
;

    public BreatherOptions$$Parcelable(BreatherOptions breatheroptions)
    {
        breatherOptions = breatheroptions;
    }

    public static BreatherOptions read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        if(identityMap.containsKey(i))
        {
label0:
            {
                if(!identityMap.isReserved(i))
                    break label0;
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BreatherOptions)identityMap.get(i);
        }
        // Reserving and storing the new instance before reading its fields lets a repeated key be
        // matched while it is still being built.
        int j = identityMap.reserve();
        BreatherOptions breatheroptions = new BreatherOptions();
        identityMap.put(j, breatheroptions);
        boolean flag;
        // Only the int 1 reads as true; write emits 1 or 0.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        breatheroptions.chimeOn = flag;
        // The read order holdIn, evenInOut, lengthIndex, in, length, rhythm, speedIndex, holdOut,
        // out must match write exactly, since a swap would silently assign values to the wrong
        // fields.
        breatheroptions.holdIn = parcel.readInt();
        breatheroptions.evenInOut = parcel.readInt();
        breatheroptions.lengthIndex = parcel.readInt();
        breatheroptions.in = parcel.readInt();
        breatheroptions.length = parcel.readInt();
        breatheroptions.rhythm = parcel.readInt();
        breatheroptions.speedIndex = parcel.readInt();
        breatheroptions.holdOut = parcel.readInt();
        breatheroptions.out = parcel.readInt();
        identityMap.put(i, breatheroptions);
        return breatheroptions;
    }

    public static void write(BreatherOptions breatheroptions, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(breatheroptions);
        // A key of -1 from getKey means the object has not been written yet in this collection.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(breatheroptions));
        int k;
        if(breatheroptions.chimeOn)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        parcel.writeInt(breatheroptions.holdIn);
        parcel.writeInt(breatheroptions.evenInOut);
        parcel.writeInt(breatheroptions.lengthIndex);
        parcel.writeInt(breatheroptions.in);
        parcel.writeInt(breatheroptions.length);
        parcel.writeInt(breatheroptions.rhythm);
        parcel.writeInt(breatheroptions.speedIndex);
        parcel.writeInt(breatheroptions.holdOut);
        parcel.writeInt(breatheroptions.out);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public BreatherOptions getParcel()
    {
        return breatherOptions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(breatherOptions, parcel, i, new IdentityCollection());
    }

}
