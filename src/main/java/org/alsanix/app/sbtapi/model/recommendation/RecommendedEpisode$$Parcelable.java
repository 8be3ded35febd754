/*
 * Packs a RecommendedEpisode into a Parcel and rebuilds it. The only payload is the episode's id
 * string, written after an identity key from a Parceler IdentityCollection. A repeated instance
 * within one parcel is written as its key alone and comes back as the same object.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecommendedEpisode$$Parcelable
    implements Parcelable, ParcelWrapper<RecommendedEpisode> {
  private RecommendedEpisode recommendedEpisode;

  public RecommendedEpisode$$Parcelable(RecommendedEpisode recommendedEpisode) {
    this.recommendedEpisode = recommendedEpisode;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per top-level write keeps keys scoped to this parcel.
    write(recommendedEpisode, parcel, flags, new IdentityCollection());
  }

  public static void write(RecommendedEpisode recommendedEpisode, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(recommendedEpisode);
    // -1 from getKey means the instance is not written yet; otherwise only its key goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(recommendedEpisode));
      parcel.writeString(recommendedEpisode.id);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public RecommendedEpisode getParcel() {
    return recommendedEpisode;
  }

  public static final Parcelable.Creator<RecommendedEpisode$$Parcelable> CREATOR
      = new Parcelable.Creator<RecommendedEpisode$$Parcelable>() {
    @Override public RecommendedEpisode$$Parcelable createFromParcel(Parcel parcel) {
      return new RecommendedEpisode$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public RecommendedEpisode$$Parcelable[] newArray(int size) {
      return new RecommendedEpisode$$Parcelable[size];
    }
  };

  public static RecommendedEpisode read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key is an instance still being built, so reading stops with an exception rather
      // than return it half-filled.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RecommendedEpisode) identityCollection.get(identity);
    }
    // The key i is reserved and holds the new instance before id is read; the parcel's own
    // identity is added after.
    int i = identityCollection.reserve();
    RecommendedEpisode recommendedEpisode = new RecommendedEpisode();
    identityCollection.put(i, recommendedEpisode);
    recommendedEpisode.id = parcel.readString();
    identityCollection.put(identity, recommendedEpisode);
    return recommendedEpisode;
  }
}
