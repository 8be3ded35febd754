/*
 * Parcels a Data object and sends its nested Attributes through the static write and read of
 * Attributes$$Parcelable with the same IdentityCollection, so both types share identity keys
 * within one pass. The parcel holds Data's key, then the whole Attributes block, then id as a long
 * and type as a string.
 */
package org.alsanix.app.sbtapi.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Data$$Parcelable
    implements Parcelable, ParcelWrapper<Data>
{

    private Data data$$0;
    public static final Parcelable.Creator<Data$$Parcelable> CREATOR = new Parcelable.Creator<Data$$Parcelable>() {


        public Data$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Data$$Parcelable(Data$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Data$$Parcelable[] newArray(int size) {
            return new Data$$Parcelable[size] ;
        }

    } ;

    public Data$$Parcelable(Data data$$2) {
        data$$0 = data$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(data$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Data data$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(data$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identity$$1.put(data$$1));
            // Attributes is written first, so read must call Attributes$$Parcelable.read before it
            // reads id and type. Swapping them would make the long and string reads land on
            // Attributes bytes.
            Attributes$$Parcelable.write(data$$1 .attributes, parcel$$1, flags, identity$$1);
            parcel$$1 .writeLong(data$$1 .id);
            parcel$$1 .writeString(data$$1 .type);
        }
    }

    public int describeContents() {
        return 0;
    }

    public static Data read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int identity$$2 = parcel$$3 .readInt();
        // A known key whose slot still holds only a reservation ends in an exception. A known key
        // with a filled slot returns the earlier instance, so references that were shared are
        // still shared after reading.
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Data) identity$$3.get(identity$$2));
        }
        int identity$$4 = identity$$3.reserve();
        Data data$$3;
        data$$3 = new Data();
        identity$$3.put(identity$$4, data$$3);
        data$$3 .attributes = Attributes$$Parcelable.read(parcel$$3, identity$$3);
        data$$3 .id = parcel$$3 .readLong();
        data$$3 .type = parcel$$3 .readString();
        identity$$3.put(identity$$2, data$$3);
        return data$$3;
    }

    public Data getParcel() {
        return data$$0;
    }

}
