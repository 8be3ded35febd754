/*
 * Flattens a Data object into an Android Parcel and rebuilds it, handling its three lists in a
 * fixed order: uiScreen, modularModalContent, modularScreen. Each list is written as a count
 * followed by its elements. Every element goes through its own type's static write or read with
 * the shared IdentityCollection, so repeated objects are emitted once. read must consume the lists
 * in the same order that write produced them.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable
    implements Parcelable, ParcelWrapper<org.alsanix.app.sbtapi.model.content.Data>
{

    private org.alsanix.app.sbtapi.model.content.Data data$$0;

    public Data$$Parcelable(org.alsanix.app.sbtapi.model.content.Data p0) {
        data$$0 = p0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Starts identity tracking afresh for this top-level write.
        write(data$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Data data$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(data$$2);
        // A Data instance seen earlier in this graph is written as its identity only.
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(data$$2));
            // A null list writes -1 with no elements, while an empty list writes 0, so read can
            // tell the two apart and returns null or an empty ArrayList accordingly.
            if (data$$2 .uiScreen == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                // For two screens this writes 2, then each screen's own encoding back to back.
                parcel$$2 .writeInt(data$$2 .uiScreen.size());
                for (UiScreen uiScreen$$2 : data$$2 .uiScreen) {
                    org.alsanix.app.sbtapi.model.content.UiScreen$$Parcelable.write(uiScreen$$2, parcel$$2, flags, identityMap$$1);
                }
            }
            if (data$$2 .modularModalContent == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(data$$2 .modularModalContent.size());
                for (ModularModalContent modularModalContent$$2 : data$$2 .modularModalContent) {
                    org.alsanix.app.sbtapi.model.content.ModularModalContent$$Parcelable.write(modularModalContent$$2, parcel$$2, flags, identityMap$$1);
                }
            }
            if (data$$2 .modularScreen == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(data$$2 .modularScreen.size());
                for (ModularScreen modularScreen$$2 : data$$2 .modularScreen) {
                    org.alsanix.app.sbtapi.model.content.ModularScreen$$Parcelable.write(modularScreen$$2, parcel$$2, flags, identityMap$$1);
                }
            }
        }
    }

    @Override
    public org.alsanix.app.sbtapi.model.content.Data getParcel() {
        return data$$0;
    }

    public static final Creator<Data$$Parcelable> CREATOR = new Creator<Data$$Parcelable>() {
        @Override
        public Data$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Data$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public Data$$Parcelable[] newArray(int size) {
            return new Data$$Parcelable[size];
        }
    };

    public static Data read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        Data data$$1;
        int identity$$2 = parcel$$4 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                // Thrown when an identity is still reserved, meaning the graph points back to an
                // object that is not yet finished.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            data$$1 = ((Data) identityMap$$2 .get(identity$$2));
        } else {
            // The empty Data is registered before its lists are read, so nested readers find it in
            // the map.
            int key$$1 = identityMap$$2 .reserve();
            data$$1 = new org.alsanix.app.sbtapi.model.content.Data();
            identityMap$$2 .put(key$$1, data$$1);
            int size$$0 = parcel$$4 .readInt();
            ArrayList<UiScreen> list$$0;
            // Any negative count restores null, matching the -1 that write uses for a missing
            // list.
            if (size$$0 < 0) {
                    list$$0 = null;
            } else {
                // Sized to the count, so the loop adds exactly that many elements without growing
                // the list.
                list$$0 = new ArrayList<UiScreen>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    org.alsanix.app.sbtapi.model.content.UiScreen uiScreen$$1 = org.alsanix.app.sbtapi.model.content.UiScreen$$Parcelable.read(parcel$$4, identityMap$$2);
                    list$$0 .add(uiScreen$$1);
                }
            }
            data$$1 .uiScreen = list$$0;
            // The same count-then-elements scheme, for modularModalContent.
            int size$$1 = parcel$$4 .readInt();
            ArrayList<ModularModalContent> list$$1;
            if (size$$1 < 0) {
                    list$$1 = null;
            } else {
                list$$1 = new ArrayList<ModularModalContent>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                    org.alsanix.app.sbtapi.model.content.ModularModalContent modularModalContent$$1 = org.alsanix.app.sbtapi.model.content.ModularModalContent$$Parcelable.read(parcel$$4, identityMap$$2);
                    list$$1 .add(modularModalContent$$1);
                }
            }
            data$$1 .modularModalContent = list$$1;
            // And again for modularScreen, which comes last in the stream.
            int size$$2 = parcel$$4 .readInt();
            ArrayList<ModularScreen> list$$2;
            if (size$$2 < 0) {
                    list$$2 = null;
            } else {
                list$$2 = new ArrayList<ModularScreen>(size$$2);
                for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                    org.alsanix.app.sbtapi.model.content.ModularScreen modularScreen$$1 = org.alsanix.app.sbtapi.model.content.ModularScreen$$Parcelable.read(parcel$$4, identityMap$$2);
                    list$$2 .add(modularScreen$$1);
                }
            }
            data$$1 .modularScreen = list$$2;
            // Records the completed Data under the identity read at the start.
            identityMap$$2 .put(identity$$2, data$$1);
        }
        return data$$1;
    }

}
