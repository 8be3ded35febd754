/*
 * Parcels a TimerOptions by storing only its identity id, chimeInterval, length, chime and
 * soundscape, with the chime and soundscape handed to their own wrappers under the shared identity
 * map. The choice lists, the length and interval arrays and both indices are not written, so a
 * rebuilt instance holds the constructor's empty lists, empty arrays and zero indices. read must
 * take the values in the same order write puts them.
 */
package org.alsanix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimerOptions$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<TimerOptions> {
    private TimerOptions timerOptions$$0;

    public static final Parcelable.Creator<TimerOptions$$Parcelable> CREATOR = new Creator<TimerOptions$$Parcelable>() {
        @Override
        public TimerOptions$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TimerOptions$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public TimerOptions$$Parcelable[] newArray(int size) {
            return new TimerOptions$$Parcelable[size];
        }
    };

    public TimerOptions$$Parcelable(TimerOptions timerOptions$$2) {
        timerOptions$$0 = timerOptions$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags$$0) {
        write(timerOptions$$0, parcel$$0, flags$$0, new org.parceler.IdentityCollection());
    }

    /**
     * A TimerOptions already written under this identity map is stored as its id alone; otherwise
     * a new id and the four fields follow.
     */
    public static void write(TimerOptions timerOptions$$1, Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(timerOptions$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identityMap$$1.put(timerOptions$$1));
            parcel$$1.writeInt(timerOptions$$1.chimeInterval);
            parcel$$1.writeInt(timerOptions$$1.length);
            org.alsanix.app.sbtapi.model.content.Chime$$Parcelable.write(timerOptions$$1.chime, parcel$$1, flags$$1, identityMap$$1);
            org.alsanix.app.sbtapi.model.content.Soundscape$$Parcelable.write(timerOptions$$1.soundscape, parcel$$1, flags$$1, identityMap$$1);
        }
    }

    public static TimerOptions read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$3.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TimerOptions) identityMap$$2.get(identity$$2);
        }
        // The blank instance is registered before chime and soundscape are read, so any
        // back-reference to it resolves to this object.
        int reservation$$0 = identityMap$$2.reserve();
        TimerOptions timerOptions$$4 = new TimerOptions();
        identityMap$$2.put(reservation$$0, timerOptions$$4);
        // The two ints are read before the nested objects to mirror write; swapping either side
        // misaligns every later value in the parcel.
        timerOptions$$4.chimeInterval = parcel$$3.readInt();
        timerOptions$$4.length = parcel$$3.readInt();
        timerOptions$$4.chime = org.alsanix.app.sbtapi.model.content.Chime$$Parcelable.read(parcel$$3, identityMap$$2);
        timerOptions$$4.soundscape = org.alsanix.app.sbtapi.model.content.Soundscape$$Parcelable.read(parcel$$3, identityMap$$2);
        // Registers the completed instance under the id taken from the parcel.
        identityMap$$2.put(identity$$2, timerOptions$$4);
        return timerOptions$$4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TimerOptions getParcel() {
        return timerOptions$$0;
    }
}
