/*
 * Carries a Chime across Android Parcel boundaries: write flattens its fields into a Parcel and
 * read rebuilds a Chime from the same sequence. Both static methods take an IdentityCollection
 * shared across a whole object graph. A Chime already written is emitted as its integer identity
 * only and resolves back to the same object on read. The field order in write and read must stay
 * identical, because the Parcel carries no field names.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chime$$Parcelable
    implements Parcelable, ParcelWrapper<org.alsanix.app.sbtapi.model.content.Chime>
{

    /**
     * The wrapped instance, which getParcel hands back after createFromParcel.
     */
    private org.alsanix.app.sbtapi.model.content.Chime chime$$0;

    public Chime$$Parcelable(org.alsanix.app.sbtapi.model.content.Chime p0) {
        chime$$0 = p0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write starts identity numbering for this
        // graph.
        write(chime$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(org.alsanix.app.sbtapi.model.content.Chime chime$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        // The code treats -1 as not yet recorded; any other value means this Chime was already
        // written, so only its identity goes out.
        int identity$$1 = identityMap$$1 .getKey(chime$$2);
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(chime$$2));
            parcel$$2 .writeString(chime$$2 .getCode());
            // Nullable Integers use a flag: null writes -1 alone, while a level of 3 writes 1 then
            // 3, so read consumes one or two ints.
            if (chime$$2 .getSubscriptionLevel() == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                    parcel$$2 .writeInt(chime$$2 .getSubscriptionLevel());
            }
            parcel$$2 .writeString(chime$$2 .getName());
            parcel$$2 .writeInt(chime$$2 .getDownloadProgress());
            parcel$$2 .writeString(chime$$2 .getId());
            parcel$$2 .writeString(chime$$2 .getMedia());
            org.alsanix.app.sbtapi.model.content.DownloadableContent.DownloadState state$$0 = chime$$2 .getState();
            // The enum travels as its name, or as a null string when state is null.
            parcel$$2 .writeString(state$$0 == null?null:state$$0 .name());
            if (chime$$2 .getPosition() == null) {
                    parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                    parcel$$2 .writeInt(chime$$2 .getPosition());
            }
            // Booleans are stored as 1 or 0.
            parcel$$2 .writeInt(chime$$2 .isSelected() ? 1 : 0);
        }
    }

    @Override
    public org.alsanix.app.sbtapi.model.content.Chime getParcel() {
        return chime$$0;
    }

    public static final Parcelable.Creator<Chime$$Parcelable> CREATOR = new Parcelable.Creator<Chime$$Parcelable>() {
        @Override
        public Chime$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Chime$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public Chime$$Parcelable[] newArray(int size) {
            return new Chime$$Parcelable[size];
        }
    };

    public static org.alsanix.app.sbtapi.model.content.Chime read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        org.alsanix.app.sbtapi.model.content.Chime chime$$1;
        int identity$$2 = parcel$$4 .readInt();
        // A reserved identity means the object is still being built higher up the stack, so the
        // graph refers back to itself before construction finished.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            chime$$1 = ((org.alsanix.app.sbtapi.model.content.Chime) identityMap$$2 .get(identity$$2));
        } else {
            // The empty Chime is registered under a reserved key before its fields are read, then
            // stored again under the identity taken from the Parcel.
            int key$$1 = identityMap$$2 .reserve();
            chime$$1 = new org.alsanix.app.sbtapi.model.content.Chime();
            identityMap$$2 .put(key$$1, chime$$1);
            chime$$1 .setCode(parcel$$4 .readString());
            int subscriptionLevel$$0 = parcel$$4 .readInt();
            chime$$1 .setSubscriptionLevel(subscriptionLevel$$0 < 0 ? null : parcel$$4 .readInt());
            chime$$1 .setName(parcel$$4 .readString());
            chime$$1 .setDownloadProgress(parcel$$4 .readInt());
            chime$$1 .setId(parcel$$4 .readString());
            chime$$1 .setMedia(parcel$$4 .readString());
            String state$$1 = parcel$$4 .readString();
            // Enum.valueOf throws IllegalArgumentException if the name matches no DownloadState
            // constant.
            chime$$1 .setState(state$$1 == null?null:Enum.valueOf(org.alsanix.app.sbtapi.model.content.DownloadableContent.DownloadState.class, state$$1));
            int position$$0 = parcel$$4 .readInt();
            chime$$1 .setPosition(position$$0 < 0 ? null : parcel$$4 .readInt());
            // Any value other than 1 reads as false.
            boolean selected$$0 = parcel$$4 .readInt()==1;
            chime$$1 .setSelected(selected$$0);
            identityMap$$2 .put(identity$$2, chime$$1);
        }
        return chime$$1;
    }

}
