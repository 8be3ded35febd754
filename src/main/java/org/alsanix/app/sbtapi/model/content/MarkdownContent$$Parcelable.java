/*
 * Moves a MarkdownContent through an Android Parcel in both directions. The Parcelable methods
 * create an IdentityCollection for each transfer and pass control to the static write and read.
 * ModularModalContent$$Parcelable also uses these, with its own shared collection. The data
 * consists of an int identity key and then, the first time an object appears, its enUs string.
 * read has to consume values in the same sequence that write emitted them.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MarkdownContent$$Parcelable implements Parcelable, ParcelWrapper<MarkdownContent> {
    /**
     * The wrapped object; getParcel returns this same reference.
     */
    private MarkdownContent markdownContent;

    public MarkdownContent$$Parcelable(MarkdownContent markdownContent) {
        this.markdownContent = markdownContent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection scopes identity keys to this single parcel.
        write(markdownContent, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are included.
        return 0;
    }

    @Override
    public MarkdownContent getParcel() {
        return markdownContent;
    }

    public static void write(MarkdownContent object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A return value of -1 from getKey shows the object has not been recorded, which leads to
        // the else branch.
        int identity = identityMap.getKey(object);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // The object's key is written before its content, so the reader can map that number
            // back to the rebuilt instance.
            parcel.writeInt(identityMap.put(object));
            // The string may be null, because Parcel.writeString and readString keep null as null.
            parcel.writeString(object.enUs);
        }
    }

    public static MarkdownContent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity that is already mapped returns the earlier instance rather than building a
        // duplicate.
        if (identityMap.containsKey(identity)) {
            // An identity that is still reserved points to an object under construction. Returning
            // it would expose incomplete data, so an exception is thrown.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MarkdownContent) identityMap.get(identity);
        }
        // The reserve-then-put pair keeps the new instance registered, though not yet under its
        // identity key, while the field is read.
        int reservation = identityMap.reserve();
        MarkdownContent instance = new MarkdownContent();
        identityMap.put(reservation, instance);
        instance.enUs = parcel.readString();
        // Registering here, after the field is filled in, means any later lookup by this key gets
        // a complete object.
        identityMap.put(identity, instance);
        return instance;
    }

    /**
     * Android reads this static CREATOR to rebuild the wrapper. Every call starts with an empty
     * identity collection.
     */
    public static final Creator<MarkdownContent$$Parcelable> CREATOR = new Creator<MarkdownContent$$Parcelable>() {
        @Override
        public MarkdownContent$$Parcelable createFromParcel(Parcel parcel) {
            return new MarkdownContent$$Parcelable(MarkdownContent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MarkdownContent$$Parcelable[] newArray(int size) {
            return new MarkdownContent$$Parcelable[size];
        }
    };
}
