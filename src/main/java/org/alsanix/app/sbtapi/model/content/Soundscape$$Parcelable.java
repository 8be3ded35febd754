/*
 * Wraps a Soundscape so it can cross Android Parcel boundaries, writing each field in one fixed
 * order and reading them back in the same order. CREATOR and writeToParcel each start a fresh
 * IdentityCollection, while the static read and write take one, so a larger graph can share its
 * map and a Soundscape met twice is stored once and then only by id. Nullable Integers go out as a
 * -1 marker or as 1 followed by the value, and the state travels as its enum name.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Soundscape$$Parcelable implements Parcelable, ParcelWrapper<Soundscape> {

    private Soundscape soundscape;

    public Soundscape$$Parcelable(Soundscape soundscape) {
        this.soundscape = soundscape;
    }

    public static final Parcelable.Creator<Soundscape$$Parcelable> CREATOR
            = new Parcelable.Creator<Soundscape$$Parcelable>() {
        @Override
        public Soundscape$$Parcelable createFromParcel(Parcel in) {
            return new Soundscape$$Parcelable(Soundscape$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public Soundscape$$Parcelable[] newArray(int size) {
            return new Soundscape$$Parcelable[size];
        }
    };

    public static Soundscape read(Parcel parcel, IdentityCollection identityMap) {
        Soundscape object = null;
        int id = parcel.readInt();
        // A known id returns the instance already built; a reserved id that is not yet filled
        // means the object is being reached again while it is still being built, so reading cannot
        // go on.
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else {
                return (Soundscape) identityMap.get(id);
            }
        }
        // The new object is put under a freshly reserved id before any field is read, then stored
        // again under the parcel's id at the end, so later references to that id resolve to this
        // same instance.
        int assignedId = identityMap.reserve();

        object = new Soundscape();
        identityMap.put(assignedId, object);
        object.setCode(parcel.readString());
        // The first int is the presence flag from write: -1 gives null, otherwise a second readInt
        // supplies the value, so the ints 1, 3 give 3.
        object.setSubscriptionLevel(parcel.readInt() < 0 ? null : parcel.readInt());
        object.setName(parcel.readString());
        object.setDownloadProgress(parcel.readInt());
        object.setId(parcel.readString());
        object.setAudio(parcel.readString());
        object.setVideo(parcel.readString());
        String stateName = parcel.readString();
        // A null string keeps state null; a name that matches no constant makes Enum.valueOf throw
        // IllegalArgumentException.
        object.setState(stateName == null ? null : Enum.valueOf(DownloadableContent.DownloadState.class, stateName));
        object.setPosition(parcel.readInt() < 0 ? null : parcel.readInt());
        object.setPreviewImage(parcel.readString());
        object.setSelected(parcel.readInt() == 1);
        identityMap.put(id, object);
        return object;

    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(soundscape, parcel, flags, new IdentityCollection());
    }

    public static void write(Soundscape object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; otherwise only its id is written, which
        // read turns back into the shared instance.
        int id = identityMap.getKey(object);
        if (id != -1) {
            parcel.writeInt(id);
        }
        else {
            id = identityMap.put(object);
            parcel.writeInt(id);
            // The order from here on must match read exactly, because the parcel holds no field
            // names.
            parcel.writeString(object.getCode());
            if (object.getSubscriptionLevel() == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(object.getSubscriptionLevel());
            }

            parcel.writeString(object.getName());
            parcel.writeInt(object.getDownloadProgress());
            parcel.writeString(object.getId());
            parcel.writeString(object.getAudio());
            parcel.writeString(object.getVideo());
            DownloadableContent.DownloadState state = object.getState();
            parcel.writeString(state == null ? null : state.name());

            if (object.getPosition() == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(object.getPosition());
            }

            parcel.writeString(object.getPreviewImage());
            parcel.writeInt(object.isSelected() ? 1 : 0);
        }
    }

    @Override
    public Soundscape getParcel() {
        return soundscape;
    }
}
