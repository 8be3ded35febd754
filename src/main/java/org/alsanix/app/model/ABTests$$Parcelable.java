/*
 * Wraps an ABTests so Android can carry it in a Parcel, encoding its string-to-string map as a
 * size followed by key and value strings. write puts an identity key in front of each object. For
 * an object already written with the same IdentityCollection, it writes only that key, and read
 * uses the key to hand back the instance it already built. read reserves a slot before filling
 * fields, so a key that is still reserved when seen again raises ParcelerRuntimeException. The
 * order of values in write and read must stay identical.
 */
package org.alsanix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ABTests$$Parcelable
    implements Parcelable, ParcelWrapper<ABTests>
{

    private ABTests tests;
    /**
     * Each createFromParcel starts a new IdentityCollection, so shared instances are recognised
     * only within one parcel.
     */
    public static final android.os.Parcelable.Creator<ABTests$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ABTests$$Parcelable>() {

        @Override
        public ABTests$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ABTests$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ABTests$$Parcelable[] newArray(int i)
        {
            return new ABTests$$Parcelable[i];
        }

    }
;

    public ABTests$$Parcelable(ABTests abtests)
    {
        tests = abtests;
    }

    public static ABTests read(Parcel parcel, IdentityCollection identityMap)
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
            return (ABTests)identityMap.get(i);
        }
        // The empty instance is registered under a reserved slot before the map is read, so a
        // reference back to it can be detected while it is still being built.
        int j = identityMap.reserve();
        ABTests abtests = new ABTests();
        identityMap.put(j, abtests);
        HashMap hashmap;
        int k;
        int l;
        // a negative size marks a null map
        k = parcel.readInt();
        if(k < 0)
        {
            hashmap = null;
        } else
        {
            // Entries come back in a HashMap sized for k entries, each read as a key string
            // followed by its value string.
            hashmap = new HashMap(MapsUtil.initialHashMapCapacity(k));
            for(l = 0; l < k; l++)
            {
                String s = parcel.readString();
                hashmap.put(s, parcel.readString());
            }

        }
        abtests.values = hashmap;
        // Registering under the parcel's key lets later occurrences of the same key return this
        // instance instead of reading it again.
        identityMap.put(i, abtests);
        return abtests;
    }

    public static void write(ABTests abtests, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(abtests);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(abtests));
        if(abtests.values == null)
        {
            // A null map is written as size -1, which read turns back into null.
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(abtests.values.size());
        java.util.Map.Entry entry;
        // The loop body writes the key and the update clause writes the value, giving the
        // key-then-value order that read expects.
        for(Iterator iterator = abtests.values.entrySet().iterator(); iterator.hasNext(); parcel.writeString((String)entry.getValue()))
        {
            entry = (java.util.Map.Entry)iterator.next();
            parcel.writeString((String)entry.getKey());
        }

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ABTests getParcel()
    {
        return tests;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(tests, parcel, i, new IdentityCollection());
    }

}
