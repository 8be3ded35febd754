/*
 * Converts a ModularModalContent, including all its nested localized-text objects, to and from an
 * Android Parcel. write sends each nested object to its own wrapper's static write, passing the
 * same IdentityCollection, and read rebuilds each one through the matching static read. As a
 * result, all objects in one transfer share a single set of identity keys. The parcel is one flat
 * sequence: an identity key, then every field in a fixed order. read consumes that sequence in the
 * same order. If a field is added, removed or reordered in only one of the two methods, every
 * value after it will be misread.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ModularModalContent$$Parcelable implements Parcelable, ParcelWrapper<ModularModalContent> {
    /**
     * The wrapped instance; getParcel returns it unchanged.
     */
    private ModularModalContent modularModalContent;

    public ModularModalContent$$Parcelable(ModularModalContent modularModalContent) {
        this.modularModalContent = modularModalContent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new collection, and the nested writes below record their
        // objects in this same collection.
        write(modularModalContent, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written, including by the nested objects.
        return 0;
    }

    @Override
    public ModularModalContent getParcel() {
        return modularModalContent;
    }

    public static void write(ModularModalContent object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object has not been recorded yet, so its fields must be written in full.
        int identity = identityMap.getKey(object);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // The key goes in before any field, so the reader knows which number to register the
            // rebuilt object under.
            parcel.writeInt(identityMap.put(object));
            // Nested objects pass along the same identityMap, so each of them receives its own key
            // in this parcel's shared table.
            FirstButtonType$$Parcelable.write(object.firstButtonType, parcel, flags, identityMap);
            // The boolean is stored as an int: true becomes 1 and false becomes 0.
            parcel.writeInt(object.displaysOnce ? 1 : 0);
            // Plain strings go through writeString, which also carries null.
            parcel.writeString(object.code);
            parcel.writeString(object.thirdButtonTitle);
            parcel.writeString(object.contentId);
            parcel.writeString(object.secondButtonAction);
            SecondButtonTitle$$Parcelable.write(object.secondButtonTitle, parcel, flags, identityMap);
            FirstButtonTitle$$Parcelable.write(object.firstButtonTitle, parcel, flags, identityMap);
            parcel.writeString(object.triggerScreenOrEvent);
            parcel.writeString(object.firstButtonSubscriptionProduct);
            parcel.writeString(object.triggerContent);
            parcel.writeString(object.id);
            parcel.writeString(object.thirdButtonSubscriptionProduct);
            parcel.writeString(object.modularModalJs);
            FirstButtonAction$$Parcelable.write(object.firstButtonAction, parcel, flags, identityMap);
            parcel.writeString(object.thirdButtonAction);
            parcel.writeString(object.secondButtonSubtitle);
            parcel.writeString(object.secondButtonSubscriptionProduct);
            SecondButtonType$$Parcelable.write(object.secondButtonType, parcel, flags, identityMap);
            parcel.writeString(object.firstButtonSubtitle);
            parcel.writeString(object.thirdButtonType);
            parcel.writeString(object.thirdButtonSubtitle);
            MarkdownContent$$Parcelable.write(object.markdownContent, parcel, flags, identityMap);
            ModularModalCss$$Parcelable.write(object.modularModalCss, parcel, flags, identityMap);
            // This is the last field. read must end with the same field.
            parcel.writeString(object.modularModalInjectedJs);
        }
    }

    /**
     * Rebuilds a ModularModalContent, or returns the instance already rebuilt for the same key
     * earlier in this parcel.
     */
    public static ModularModalContent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means this object is still being filled in. Returning it would expose
            // a partial instance, so reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ModularModalContent) identityMap.get(identity);
        }
        // Reserving before the nested reads keeps the instance marked as under construction while
        // those reads use the shared map.
        int reservation = identityMap.reserve();
        ModularModalContent instance = new ModularModalContent();
        identityMap.put(reservation, instance);
        // Each nested read must happen at the same position as its write. The first one here
        // matches the first write after the key.
        instance.firstButtonType = FirstButtonType$$Parcelable.read(parcel, identityMap);
        // Only 1 becomes true. Because write emits only 1 or 0, for example true goes out as 1 and
        // comes back as 1 == 1, which is true.
        instance.displaysOnce = (parcel.readInt() == 1);
        instance.code = parcel.readString();
        instance.thirdButtonTitle = parcel.readString();
        instance.contentId = parcel.readString();
        instance.secondButtonAction = parcel.readString();
        instance.secondButtonTitle = SecondButtonTitle$$Parcelable.read(parcel, identityMap);
        instance.firstButtonTitle = FirstButtonTitle$$Parcelable.read(parcel, identityMap);
        instance.triggerScreenOrEvent = parcel.readString();
        instance.firstButtonSubscriptionProduct = parcel.readString();
        instance.triggerContent = parcel.readString();
        instance.id = parcel.readString();
        instance.thirdButtonSubscriptionProduct = parcel.readString();
        instance.modularModalJs = parcel.readString();
        instance.firstButtonAction = FirstButtonAction$$Parcelable.read(parcel, identityMap);
        instance.thirdButtonAction = parcel.readString();
        instance.secondButtonSubtitle = parcel.readString();
        instance.secondButtonSubscriptionProduct = parcel.readString();
        instance.secondButtonType = SecondButtonType$$Parcelable.read(parcel, identityMap);
        instance.firstButtonSubtitle = parcel.readString();
        instance.thirdButtonType = parcel.readString();
        instance.thirdButtonSubtitle = parcel.readString();
        instance.markdownContent = MarkdownContent$$Parcelable.read(parcel, identityMap);
        instance.modularModalCss = ModularModalCss$$Parcelable.read(parcel, identityMap);
        instance.modularModalInjectedJs = parcel.readString();
        // The instance is stored under its written key only once every field is filled in.
        identityMap.put(identity, instance);
        return instance;
    }

    /**
     * This is the platform's required static factory. Each rebuild starts with an empty identity
     * collection.
     */
    public static final Creator<ModularModalContent$$Parcelable> CREATOR = new Creator<ModularModalContent$$Parcelable>() {
        @Override
        public ModularModalContent$$Parcelable createFromParcel(Parcel parcel) {
            return new ModularModalContent$$Parcelable(ModularModalContent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ModularModalContent$$Parcelable[] newArray(int size) {
            return new ModularModalContent$$Parcelable[size];
        }
    };
}
