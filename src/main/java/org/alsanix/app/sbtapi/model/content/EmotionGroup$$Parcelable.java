/*
 * Serializes an EmotionGroup into an Android Parcel and rebuilds it, writing code, the emotions
 * list, name, id and position in that order. The emotions are passed element by element to
 * Emotion$$Parcelable with the same IdentityCollection, so an Emotion shared within the graph is
 * emitted once. Fields are read and set directly rather than through setters, and read must follow
 * exactly the sequence that write produced.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EmotionGroup$$Parcelable
    implements Parcelable, ParcelWrapper<org.alsanix.app.sbtapi.model.content.EmotionGroup>
{

    private org.alsanix.app.sbtapi.model.content.EmotionGroup emotionGroup$$0;

    public EmotionGroup$$Parcelable(org.alsanix.app.sbtapi.model.content.EmotionGroup p0) {
        emotionGroup$$0 = p0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write begins a fresh identity map.
        write(emotionGroup$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(org.alsanix.app.sbtapi.model.content.EmotionGroup emotionGroup$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(emotionGroup$$2);
        // A group already written in this graph appears again as its identity only.
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(emotionGroup$$2));
            parcel$$2 .writeString(emotionGroup$$2 .code);
            // A null list writes -1; otherwise the count comes first, so three emotions produce 3
            // followed by three Emotion encodings.
            if (emotionGroup$$2 .emotions == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(emotionGroup$$2 .emotions.size());
                for (Emotion emotion$$0 : emotionGroup$$2 .emotions) {
                    org.alsanix.app.sbtapi.model.content.Emotion$$Parcelable.write(emotion$$0, parcel$$2, flags, identityMap$$1);
                }
            }
            parcel$$2 .writeString(emotionGroup$$2 .name);
            parcel$$2 .writeString(emotionGroup$$2 .id);
            // Nullable position: null writes -1 alone, while 5 writes 1 and then 5.
            if (emotionGroup$$2 .position == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                    parcel$$2 .writeInt(emotionGroup$$2 .position);
            }
        }
    }

    @Override
    public org.alsanix.app.sbtapi.model.content.EmotionGroup getParcel() {
        return emotionGroup$$0;
    }

    public static final Parcelable.Creator<EmotionGroup$$Parcelable> CREATOR = new Parcelable.Creator<EmotionGroup$$Parcelable>() {
        @Override
        public EmotionGroup$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new EmotionGroup$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public EmotionGroup$$Parcelable[] newArray(int size) {
            return new EmotionGroup$$Parcelable[size];
        }
    };

    public static org.alsanix.app.sbtapi.model.content.EmotionGroup read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        org.alsanix.app.sbtapi.model.content.EmotionGroup emotionGroup$$1;
        int identity$$2 = parcel$$4 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A still-reserved identity means a back-reference to a group whose read has not
            // finished.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            emotionGroup$$1 = ((org.alsanix.app.sbtapi.model.content.EmotionGroup) identityMap$$2 .get(identity$$2));
        } else {
            // The group is registered before its emotions are read, so nested reads can find it in
            // the map.
            int key$$1 = identityMap$$2 .reserve();
            emotionGroup$$1 = new org.alsanix.app.sbtapi.model.content.EmotionGroup();
            identityMap$$2 .put(key$$1, emotionGroup$$1);
            emotionGroup$$1 .code = parcel$$4 .readString();
            int size$$0 = parcel$$4 .readInt();
            ArrayList<Emotion> list$$0;
            // A negative count restores a null list, and zero gives an empty one.
            if (size$$0 < 0) {
                    list$$0 = null;
            } else {
                list$$0 = new ArrayList<Emotion>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    org.alsanix.app.sbtapi.model.content.Emotion emotion$$1 = org.alsanix.app.sbtapi.model.content.Emotion$$Parcelable.read(parcel$$4, identityMap$$2);
                    list$$0 .add(emotion$$1);
                }
            }
            emotionGroup$$1 .emotions = list$$0;
            emotionGroup$$1 .name = parcel$$4 .readString();
            emotionGroup$$1 .id = parcel$$4 .readString();
            int position$$0 = parcel$$4 .readInt();
            // Reads the value only when the flag is non-negative, mirroring the -1 that write uses
            // for null.
            emotionGroup$$1 .position = position$$0 < 0 ? null : parcel$$4 .readInt();
            // Stores the finished group under the identity taken from the Parcel.
            identityMap$$2 .put(identity$$2, emotionGroup$$1);
        }
        return emotionGroup$$1;
    }

}
