/*
 * Wraps an OauthLegacyTokenRequest so it can pass through an Android Parcel. writeToParcel and the
 * Creator each start a fresh IdentityCollection and delegate to the static write and read, which
 * other wrappers can call with a shared collection. A record is an identity int, then, on first
 * sighting only, the session token, user id, client id, client secret and grant type in that
 * order, and read must consume exactly that sequence.
 */
package org.alsanix.app.sbtapi.model.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OauthLegacyTokenRequest$$Parcelable
    implements Parcelable, ParcelWrapper<OauthLegacyTokenRequest> {
  private OauthLegacyTokenRequest oauthLegacyTokenRequest;

  public OauthLegacyTokenRequest$$Parcelable(OauthLegacyTokenRequest request) {
    oauthLegacyTokenRequest = request;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(oauthLegacyTokenRequest, parcel, flags, new IdentityCollection());
  }

  /**
   * An object already in the collection is written as just its identity, so a request referenced
   * twice in one parcel is stored once and read back as the same instance.
   */
  public static void write(OauthLegacyTokenRequest request, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(request);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the identity before any field goes out; clientId, clientSecret and grantType
      // are inherited from OauthTokenRequest.
      parcel.writeInt(identityCollection.put(request));
      parcel.writeString(request.deviceSessionToken);
      parcel.writeLong(request.userId);
      parcel.writeString(request.clientId);
      parcel.writeString(request.clientSecret);
      parcel.writeString(request.grantType);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public OauthLegacyTokenRequest getParcel() {
    return oauthLegacyTokenRequest;
  }

  public static final Parcelable.Creator<OauthLegacyTokenRequest$$Parcelable> CREATOR
      = new Parcelable.Creator<OauthLegacyTokenRequest$$Parcelable>() {
    @Override public OauthLegacyTokenRequest$$Parcelable createFromParcel(Parcel parcel) {
      return new OauthLegacyTokenRequest$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public OauthLegacyTokenRequest$$Parcelable[] newArray(int size) {
      return new OauthLegacyTokenRequest$$Parcelable[size];
    }
  };

  public static OauthLegacyTokenRequest read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OauthLegacyTokenRequest) identityCollection.get(identity);
    }
    // The empty instance fills a reserved slot before any field is read, so it is already in the
    // collection while its fields load; meeting an identity that is still only reserved triggers
    // the loop error above.
    int i = identityCollection.reserve();
    OauthLegacyTokenRequest request;
    request = new OauthLegacyTokenRequest();
    identityCollection.put(i, request);
    request.deviceSessionToken = parcel.readString();
    request.userId = parcel.readLong();
    request.clientId = parcel.readString();
    request.clientSecret = parcel.readString();
    request.grantType = parcel.readString();
    identityCollection.put(identity, request);
    return request;
  }
}
