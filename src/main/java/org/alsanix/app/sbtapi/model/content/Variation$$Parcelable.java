/*
 * Moves a Variation across Parcels by writing its fields in one fixed order and reading them back
 * in that order into a new instance. Through IdentityCollection, a Variation met twice in one
 * write is stored once and comes back from read as the same instance. The two Integer fields use a
 * presence flag, -1 for null or 1 followed by the value, and selected is stored as 1 or 0.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Variation$$Parcelable implements Parcelable, ParcelWrapper<Variation> {

    private Variation variation;

    public Variation$$Parcelable(Variation variation) {
        this.variation = variation;
    }

    public static final Parcelable.Creator<Variation$$Parcelable> CREATOR
            = new Parcelable.Creator<Variation$$Parcelable>() {
        @Override
        public Variation$$Parcelable createFromParcel(Parcel in) {
            return new Variation$$Parcelable(Variation$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public Variation$$Parcelable[] newArray(int size) {
            return new Variation$$Parcelable[size];
        }
    };

    public static Variation read(Parcel parcel, IdentityCollection identityMap) {
        Variation object = null;
        int id = parcel.readInt();
        // An id already in the map returns the instance read earlier, unless it is only reserved,
        // which means a loop that cannot be resolved.
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else {
                return (Variation) identityMap.get(id);
            }
        }
        int assignedId = identityMap.reserve();

        object = new Variation();
        // The object is registered under a reserved id before its fields are read, and under the
        // parcel's own id at the end.
        identityMap.put(assignedId, object);
        object.code = parcel.readString();
        // Flag, then value: the int -1 gives null, and the ints 1, 100 give 100; length below uses
        // the same scheme.
        object.subscriptionLevel = parcel.readInt() < 0 ? null : parcel.readInt();
        object.presenter = parcel.readString();
        object.length = parcel.readInt() < 0 ? null : parcel.readInt();
        object.language = parcel.readString();
        object.id = parcel.readString();
        object.media = parcel.readString();
        object.title = parcel.readString();
        object.locale = parcel.readString();
        object.episodeId = parcel.readString();
        // Any int other than 1 reads as false; write only emits 1 or 0.
        object.selected = parcel.readInt() == 1;
        object.playerEndSoundString = parcel.readString();
        identityMap.put(id, object);
        return object;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(variation, parcel, flags, new IdentityCollection());
    }

    public static void write(Variation object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this parcel; otherwise only the id is
        // written.
        int id = identityMap.getKey(object);
        if (id != -1) {
            parcel.writeInt(id);
        }
        else {
            id = identityMap.put(object);
            parcel.writeInt(id);
            // This sequence must stay in step with read, field by field, including the flag ints
            // before subscriptionLevel and length.
            parcel.writeString(object.code);
            if (object.subscriptionLevel == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(object.subscriptionLevel);
            }
            parcel.writeString(object.presenter);
            if (object.length == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(object.length);
            }
            parcel.writeString(object.language);
            parcel.writeString(object.id);
            parcel.writeString(object.media);
            parcel.writeString(object.title);
            parcel.writeString(object.locale);
            parcel.writeString(object.episodeId);
            // selected is written as 1 or 0, matching the == 1 test in read.
            parcel.writeInt(object.selected ? 1 : 0);
            parcel.writeString(object.playerEndSoundString);
        }
    }

    @Override
    public Variation getParcel() {
        return variation;
    }
}
