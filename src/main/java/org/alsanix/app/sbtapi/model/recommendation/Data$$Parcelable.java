/*
 * Moves a recommendation Data object, with its episode list and emotion flags, through an Android
 * Parcel. The static write and read hand each RecommendedEpisode and the RecognizedEmotions to
 * their own wrappers with the same IdentityCollection, so identities stay unique across the whole
 * parcel. writeToParcel and the Creator are the entry points, and each starts a fresh collection.
 * Read must mirror write exactly: identity, list count, episodes, then emotions.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable
    implements Parcelable, ParcelWrapper<Data> {
  private Data data;

  public Data$$Parcelable(Data data) {
    this.data = data;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(data, parcel, flags, new IdentityCollection());
  }

  public static void write(Data data, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey returns -1 for an object not yet written; any other value means this Data went out
    // earlier in the same parcel, so only its identity is written.
    int identity = identityCollection.getKey(data);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(data));
      if (data.recommendedEpisodes == null) {
        // -1 lets read restore null rather than an empty list; an empty list writes 0 and reads
        // back as an empty ArrayList.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(data.recommendedEpisodes.size());
        for (RecommendedEpisode recommendedEpisode : data.recommendedEpisodes) {
          RecommendedEpisode$$Parcelable.write(recommendedEpisode, parcel, flags, identityCollection);
        }
      }
      // Example: two episodes and one emotions object give identity, 2, two episode records, then
      // the emotions record.
      RecognizedEmotions$$Parcelable.write(data.recognizedEmotions, parcel, flags, identityCollection);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public Data getParcel() {
    return data;
  }

  public static final Parcelable.Creator<Data$$Parcelable> CREATOR
      = new Parcelable.Creator<Data$$Parcelable>() {
    @Override public Data$$Parcelable createFromParcel(Parcel parcel) {
      return new Data$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public Data$$Parcelable[] newArray(int size) {
      return new Data$$Parcelable[size];
    }
  };

  public static Data read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Data) identityCollection.get(identity);
    }
    // Registering the empty Data before its children are read keeps an identity that is still only
    // reserved detectable as a loop by the check above.
    int i = identityCollection.reserve();
    Data data;
    data = new Data();
    identityCollection.put(i, data);
    List<RecommendedEpisode> recommendedEpisodes;
    // A negative count marks a null list
    int count = parcel.readInt();
    if (count < 0) {
      recommendedEpisodes = null;
    } else {
      recommendedEpisodes = new ArrayList<RecommendedEpisode>(count);
      for (int index = 0; index < count; index++) {
        RecommendedEpisode recommendedEpisode;
        recommendedEpisode = RecommendedEpisode$$Parcelable.read(parcel, identityCollection);
        recommendedEpisodes.add(recommendedEpisode);
      }
    }
    data.recommendedEpisodes = recommendedEpisodes;
    RecognizedEmotions recognizedEmotions;
    recognizedEmotions = RecognizedEmotions$$Parcelable.read(parcel, identityCollection);
    data.recognizedEmotions = recognizedEmotions;
    identityCollection.put(identity, data);
    return data;
  }
}
