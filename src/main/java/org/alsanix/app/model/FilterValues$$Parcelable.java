/*
 * Wraps a FilterValues so Android can carry it in a Parcel. After an identity key, the layout is
 * over as an int, the types list, the presenters list, then under and between as ints. Each list
 * is a size, or -1 for null, followed by that many Parcelable elements. A repeated object within
 * one IdentityCollection is written as its key alone, and read returns the instance it already
 * built, throwing ParcelerRuntimeException if that key is still reserved. The layout differs from
 * the field declaration order, so read and write must be changed together.
 */
package org.alsanix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;

public class FilterValues$$Parcelable
    implements Parcelable, ParcelWrapper<FilterValues>
{

    private FilterValues filterValues;
    /**
     * Each createFromParcel uses a new IdentityCollection, so shared instances are matched only
     * inside one parcel.
     */
    public static final android.os.Parcelable.Creator<FilterValues$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FilterValues$$Parcelable>() {

        @Override
        public FilterValues$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FilterValues$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FilterValues$$Parcelable[] newArray(int i)
        {
            return new FilterValues$$Parcelable[i];
        }

    }
;

    public FilterValues$$Parcelable(FilterValues filtervalues)
    {
        filterValues = filtervalues;
    }

    public static FilterValues read(Parcel parcel, IdentityCollection identityMap)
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
            return (FilterValues)identityMap.get(i);
        }
        // The new instance is reserved and stored before its fields are read, so a nested
        // reference back to it can be detected.
        int j = identityMap.reserve();
        FilterValues filtervalues = new FilterValues();
        identityMap.put(j, filtervalues);
        ArrayList arraylist;
        boolean flag;
        boolean flag1;
        int k;
        int l;
        // Only the int 1 reads as true, matching the 1 or 0 that write emits.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        filtervalues.over = flag;
        // a negative size marks a null list
        k = parcel.readInt();
        if(k < 0)
        {
            arraylist = null;
        } else
        {
            // Each element is read with this class's class loader and cast to PracticeType, so an
            // element of another class fails with ClassCastException.
            arraylist = new ArrayList(k);
            for(l = 0; l < k; l++)
                arraylist.add((PracticeType)parcel.readParcelable(FilterValues$$Parcelable.class.getClassLoader()));

        }
        filtervalues.types = arraylist;
        ArrayList arraylist1;
        int i1;
        // Presenters follow types and use the same size convention.
        i1 = parcel.readInt();
        if(i1 < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList(i1);
            for(int j1 = 0; j1 < i1; j1++)
                arraylist1.add((Presenter)parcel.readParcelable(FilterValues$$Parcelable.class.getClassLoader()));

        }
        filtervalues.presenters = arraylist1;
        if(parcel.readInt() == 1)
            flag1 = true;
        else
            flag1 = false;
        filtervalues.under = flag1;
        if(parcel.readInt() == 1)
            flag1 = true;
        else
            flag1 = false;
        filtervalues.between = flag1;
        // The instance is stored under the parcel's key so later references to that key resolve to
        // it.
        identityMap.put(i, filtervalues);
        return filtervalues;
    }

    public static void write(FilterValues filtervalues, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(filtervalues);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        int k;
        Iterator iterator;
        int i1;
        Iterator iterator1;
        parcel.writeInt(identityMap.put(filtervalues));
        if(filtervalues.over)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        if(filtervalues.types == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(filtervalues.types.size());
            // Each element is written in the for-loop update clause with the caller's flags.
            for(iterator1 = filtervalues.types.iterator(); iterator1.hasNext(); parcel.writeParcelable((PracticeType)iterator1.next(), i));
        }
        if(filtervalues.presenters == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(filtervalues.presenters.size());
            for(iterator = filtervalues.presenters.iterator(); iterator.hasNext(); parcel.writeParcelable((Presenter)iterator.next(), i));
        }
        if(filtervalues.under)
            i1 = 1;
        else
            i1 = 0;
        parcel.writeInt(i1);
        // j is reused for the between flag once the identity check no longer needs it.
        if(filtervalues.between)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public FilterValues getParcel()
    {
        return filterValues;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection per top-level write means repeated objects are collapsed only
        // within this one call.
        write(filterValues, parcel, i, new IdentityCollection());
    }

}
