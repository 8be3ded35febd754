/*
 * Wraps a UiScreen for Parcel transport. It writes the three string fields directly and hands
 * ScreenTitle, FirstContent and SecondContent to the static read and write of their own wrappers.
 * The same IdentityCollection is passed down, so ids stay unique across the whole screen and an
 * object reached twice is stored once and later referred to by id. Read takes the values in the
 * same order that write puts them, and a change to one must be made in the other.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UiScreen$$Parcelable implements Parcelable, ParcelWrapper<UiScreen> {

    private UiScreen uiScreen;

    public UiScreen$$Parcelable(UiScreen uiScreen) {
        this.uiScreen = uiScreen;
    }

    public static final Parcelable.Creator<UiScreen$$Parcelable> CREATOR
            = new Parcelable.Creator<UiScreen$$Parcelable>() {
        @Override
        public UiScreen$$Parcelable createFromParcel(Parcel in) {
            return new UiScreen$$Parcelable(UiScreen$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public UiScreen$$Parcelable[] newArray(int size) {
            return new UiScreen$$Parcelable[size];
        }
    };

    public static UiScreen read(Parcel parcel, IdentityCollection identityMap) {
        UiScreen object = null;
        int id = parcel.readInt();
        // Finding a reserved id again means the screen is reached from inside itself before it is
        // complete, which this scheme cannot resolve, so it throws.
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else {
                return (UiScreen) identityMap.get(id);
            }
        }
        int assignedId = identityMap.reserve();

        object = new UiScreen();
        // Registering the screen before reading the nested objects lets them refer back to it
        // through its reserved id.
        identityMap.put(assignedId, object);
        // The order identifier, title, first content, first image, id, second content mirrors
        // write exactly.
        object.identifier = parcel.readString();
        object.screenTitle = ScreenTitle$$Parcelable.read(parcel, identityMap);
        object.firstContent = FirstContent$$Parcelable.read(parcel, identityMap);
        object.firstImage = parcel.readString();
        object.id = parcel.readString();
        object.secondContent = SecondContent$$Parcelable.read(parcel, identityMap);
        identityMap.put(id, object);
        return object;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(uiScreen, parcel, flags, new IdentityCollection());
    }

    public static void write(UiScreen object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the screen has not been written in this parcel yet; a repeat writes only its
        // id.
        int id = identityMap.getKey(object);
        if (id != -1) {
            parcel.writeInt(id);
        }
        else {
            id = identityMap.put(object);
            parcel.writeInt(id);
            parcel.writeString(object.identifier);
            // The same identityMap goes to the nested writers, so an object shared between them is
            // written once.
            ScreenTitle$$Parcelable.write(object.screenTitle, parcel, flags, identityMap);
            FirstContent$$Parcelable.write(object.firstContent, parcel, flags, identityMap);
            parcel.writeString(object.firstImage);
            parcel.writeString(object.id);
            SecondContent$$Parcelable.write(object.secondContent, parcel, flags, identityMap);
        }
    }

    @Override
    public UiScreen getParcel() {
        return uiScreen;
    }
}
