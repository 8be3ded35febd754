/*
 * Converts a logged-session Attributes object to an Android Parcel and back, including its list of
 * LoggedMeditationsAttributes. Each list item is written and read through
 * LoggedMeditationsAttributes$$Parcelable with the same IdentityCollection. writeToParcel and the
 * CREATOR each begin with a new collection, while Data$$Parcelable calls the static write and read
 * partway through its own pass, passing its collection. The parcel holds bare values, so read must
 * take the list and the nineteen scalar fields in the same order and at the same int or long
 * widths that write uses.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attributes$$Parcelable implements Parcelable, ParcelWrapper<Attributes> {
    private Attributes attributes;

    public Attributes$$Parcelable(Attributes attributes$$0) {
        attributes = attributes$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(attributes, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A repeat object in this pass is written as its key alone. A new one gets a new key, followed
     * by all its fields.
     */
    public static void write(Attributes attributes$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(attributes$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(attributes$$1));
            // The list is prefixed by its size, or by -1 when null, so read can tell a null list
            // from an empty one. For example, a two-item list writes 2 and then two nested
            // records, and an empty list writes 0 and nothing else.
            if (attributes$$1.loggedMeditationsAttributes == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(attributes$$1.loggedMeditationsAttributes.size());
                for (LoggedMeditationsAttributes loggedMeditationsAttributes$$1 : attributes$$1.loggedMeditationsAttributes) {
                    LoggedMeditationsAttributes$$Parcelable.write(loggedMeditationsAttributes$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1.writeString(attributes$$1.postTags);
            parcel$$1.writeString(attributes$$1.startedAt);
            parcel$$1.writeString(attributes$$1.started);
            parcel$$1.writeLong(attributes$$1.userId);
            // mentalStatus and physicalStatus are ints, while the two post statuses are longs.
            // Changing the width of any of these here without matching read would shift every
            // later field.
            parcel$$1.writeInt(attributes$$1.mentalStatus);
            parcel$$1.writeLong(attributes$$1.postMentalStatus);
            parcel$$1.writeLong(attributes$$1.postPhysicalStatus);
            parcel$$1.writeString(attributes$$1.tags);
            parcel$$1.writeString(attributes$$1.tagsExpressedAs);
            parcel$$1.writeString(attributes$$1.createdAt);
            parcel$$1.writeLong(attributes$$1.deviceSessionId);
            parcel$$1.writeString(attributes$$1.postTagsExpressedAs);
            parcel$$1.writeString(attributes$$1.ended);
            parcel$$1.writeString(attributes$$1.uploaded);
            parcel$$1.writeLong(attributes$$1.totalSeconds);
            parcel$$1.writeLong(attributes$$1.mindfulnessSeconds);
            parcel$$1.writeInt(attributes$$1.physicalStatus);
            parcel$$1.writeString(attributes$$1.startTimeLocal);
            parcel$$1.writeString(attributes$$1.updatedAt);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Attributes getParcel() {
        return attributes;
    }

    /**
     * Android's entry point for rebuilding the wrapper from a parcel; each rebuild starts with a
     * new identity map.
     */
    public static final Parcelable.Creator<Attributes$$Parcelable> CREATOR = new Parcelable.Creator<Attributes$$Parcelable>() {
        @Override
        public Attributes$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Attributes$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Attributes$$Parcelable[] newArray(int size) {
            return new Attributes$$Parcelable[size];
        }
    };

    /**
     * Returns the earlier instance for a completed key. It throws for a key that is still
     * reserved, which means an object is nested inside its own construction.
     */
    public static Attributes read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        Attributes attributes$$2;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Attributes) identityMap$$1.get(identity$$1);
        }
        // The empty instance is stored before its list and fields are read, so nested reads can
        // find it while it is still being filled.
        int key$$0 = identityMap$$1.reserve();
        attributes$$2 = new Attributes();
        identityMap$$1.put(key$$0, attributes$$2);
        int int$$0 = parcel$$2.readInt();
        java.util.ArrayList<LoggedMeditationsAttributes> list$$0;
        // A negative count restores null. Otherwise the ArrayList is sized to the count and filled
        // by exactly that many nested reads, so a count of 0 gives an empty list.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<LoggedMeditationsAttributes>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                list$$0.add(LoggedMeditationsAttributes$$Parcelable.read(parcel$$2, identityMap$$1));
            }
        }
        attributes$$2.loggedMeditationsAttributes = list$$0;
        attributes$$2.postTags = parcel$$2.readString();
        attributes$$2.startedAt = parcel$$2.readString();
        attributes$$2.started = parcel$$2.readString();
        attributes$$2.userId = parcel$$2.readLong();
        attributes$$2.mentalStatus = parcel$$2.readInt();
        attributes$$2.postMentalStatus = parcel$$2.readLong();
        attributes$$2.postPhysicalStatus = parcel$$2.readLong();
        attributes$$2.tags = parcel$$2.readString();
        attributes$$2.tagsExpressedAs = parcel$$2.readString();
        attributes$$2.createdAt = parcel$$2.readString();
        attributes$$2.deviceSessionId = parcel$$2.readLong();
        attributes$$2.postTagsExpressedAs = parcel$$2.readString();
        attributes$$2.ended = parcel$$2.readString();
        attributes$$2.uploaded = parcel$$2.readString();
        attributes$$2.totalSeconds = parcel$$2.readLong();
        attributes$$2.mindfulnessSeconds = parcel$$2.readLong();
        attributes$$2.physicalStatus = parcel$$2.readInt();
        attributes$$2.startTimeLocal = parcel$$2.readString();
        attributes$$2.updatedAt = parcel$$2.readString();
        // Records the finished instance under the key read from the parcel, so later references
        // with that key return it.
        identityMap$$1.put(identity$$1, attributes$$2);
        return attributes$$2;
    }
}
