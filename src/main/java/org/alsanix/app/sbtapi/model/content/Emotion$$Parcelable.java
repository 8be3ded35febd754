/*
 * Writes an Emotion's fields to an Android Parcel and reads them back in the same order: code,
 * name, id, group id, then selection. An IdentityCollection passed through both directions lets an
 * Emotion that appears several times in one graph be written once and restored as a single shared
 * instance.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Emotion$$Parcelable
    implements Parcelable, ParcelWrapper<org.alsanix.app.sbtapi.model.content.Emotion>
{

    private org.alsanix.app.sbtapi.model.content.Emotion emotion$$0;

    public Emotion$$Parcelable(org.alsanix.app.sbtapi.model.content.Emotion p0) {
        emotion$$0 = p0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write keeps identities local to this
        // payload.
        write(emotion$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(org.alsanix.app.sbtapi.model.content.Emotion emotion$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(emotion$$2);
        // The code treats -1 as not yet recorded; otherwise only the identity int is emitted.
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(emotion$$2));
            // Strings go out as they are, so a null code, name, id or group id reads back as null.
            parcel$$2 .writeString(emotion$$2 .getCode());
            parcel$$2 .writeString(emotion$$2 .getName());
            parcel$$2 .writeString(emotion$$2 .getId());
            parcel$$2 .writeString(emotion$$2 .getEmotionGroupId());
            // Selection is encoded as 1 or 0, and read accepts only 1 as true.
            parcel$$2 .writeInt(emotion$$2 .isSelected() ? 1 : 0);
        }
    }

    @Override
    public org.alsanix.app.sbtapi.model.content.Emotion getParcel() {
        return emotion$$0;
    }

    public static final Parcelable.Creator<Emotion$$Parcelable> CREATOR = new Parcelable.Creator<Emotion$$Parcelable>() {
        @Override
        public Emotion$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Emotion$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public Emotion$$Parcelable[] newArray(int size) {
            return new Emotion$$Parcelable[size];
        }
    };

    public static org.alsanix.app.sbtapi.model.content.Emotion read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        org.alsanix.app.sbtapi.model.content.Emotion emotion$$1;
        int identity$$2 = parcel$$4 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved identity signals a reference back to an object still under construction,
            // which this reader cannot resolve.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            emotion$$1 = ((org.alsanix.app.sbtapi.model.content.Emotion) identityMap$$2 .get(identity$$2));
        } else {
            // The empty Emotion is reserved and registered before its fields are read, then stored
            // again under the Parcel's identity at the end.
            int key$$1 = identityMap$$2 .reserve();
            emotion$$1 = new org.alsanix.app.sbtapi.model.content.Emotion();
            identityMap$$2 .put(key$$1, emotion$$1);
            emotion$$1 .setCode(parcel$$4 .readString());
            emotion$$1 .setName(parcel$$4 .readString());
            emotion$$1 .setId(parcel$$4 .readString());
            emotion$$1 .setEmotionGroupId(parcel$$4 .readString());
            boolean selected$$0 = parcel$$4 .readInt()==1;
            emotion$$1 .setSelected(selected$$0);
            identityMap$$2 .put(identity$$2, emotion$$1);
        }
        return emotion$$1;
    }

}
