/*
 * Lets a ContentResponse travel through an Android Parcel. It writes the response's identity, then
 * delegates metadata to Metadata$$Parcelable and data to Data$$Parcelable with the same
 * IdentityCollection. read mirrors that order, so an object reachable from both branches is
 * written once and restored as one shared instance.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContentResponse$$Parcelable
    implements Parcelable, ParcelWrapper<org.alsanix.app.sbtapi.model.content.ContentResponse>
{

    private org.alsanix.app.sbtapi.model.content.ContentResponse contentResponse$$0;

    public ContentResponse$$Parcelable(org.alsanix.app.sbtapi.model.content.ContentResponse p0) {
        contentResponse$$0 = p0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write starts its own IdentityCollection, so identities have meaning only
        // within this one Parcel payload.
        write(contentResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(org.alsanix.app.sbtapi.model.content.ContentResponse contentResponse$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(contentResponse$$1);
        // A response already recorded is written as its identity alone, and read resolves it from
        // the map.
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(contentResponse$$1));
            // Metadata must come before data here and in read, because the Parcel is consumed
            // strictly in sequence.
            org.alsanix.app.sbtapi.model.content.Metadata$$Parcelable.write(contentResponse$$1 .metadata, parcel$$2, flags, identityMap$$1);
            org.alsanix.app.sbtapi.model.content.Data$$Parcelable.write(contentResponse$$1 .data, parcel$$2, flags, identityMap$$1);
        }
    }

    @Override
    public org.alsanix.app.sbtapi.model.content.ContentResponse getParcel() {
        return contentResponse$$0;
    }

    public static final Creator<ContentResponse$$Parcelable> CREATOR = new Creator<ContentResponse$$Parcelable>() {
        @Override
        public ContentResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ContentResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public ContentResponse$$Parcelable[] newArray(int size) {
            return new ContentResponse$$Parcelable[size];
        }
    };

    public static org.alsanix.app.sbtapi.model.content.ContentResponse read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        org.alsanix.app.sbtapi.model.content.ContentResponse contentResponse$$2;
        int identity$$2 = parcel$$4 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved identity here means a nested reader referred back to this response while
            // it was still being filled.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            contentResponse$$2 = ((org.alsanix.app.sbtapi.model.content.ContentResponse) identityMap$$2 .get(identity$$2));
        } else {
            // The empty response is registered before its children are read, so the map already
            // holds it while the nested readers run.
            int key$$1 = identityMap$$2 .reserve();
            contentResponse$$2 = new org.alsanix.app.sbtapi.model.content.ContentResponse();
            identityMap$$2 .put(key$$1, contentResponse$$2);
            contentResponse$$2 .metadata = org.alsanix.app.sbtapi.model.content.Metadata$$Parcelable.read(parcel$$4, identityMap$$2);
            contentResponse$$2 .data = org.alsanix.app.sbtapi.model.content.Data$$Parcelable.read(parcel$$4, identityMap$$2);
            // The finished response is stored under the identity read from the Parcel.
            identityMap$$2 .put(identity$$2, contentResponse$$2);
        }
        return contentResponse$$2;
    }

}
