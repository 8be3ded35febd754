/*
 * Moves a RecognizedEmotions object through an Android Parcel, keeping a null Boolean distinct
 * from false. writeToParcel and the Creator start a fresh IdentityCollection and call the static
 * write and read, which Data$$Parcelable also calls with its shared collection. Each record is an
 * identity int followed, on first sighting, by the caring flag and then the openMinded flag.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecognizedEmotions$$Parcelable
    implements Parcelable, ParcelWrapper<RecognizedEmotions> {
  private RecognizedEmotions recognizedEmotions;

  public RecognizedEmotions$$Parcelable(RecognizedEmotions emotions) {
    recognizedEmotions = emotions;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(recognizedEmotions, parcel, flags, new IdentityCollection());
  }

  public static void write(RecognizedEmotions emotions, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(emotions);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(emotions));
      // A null Boolean takes one int (-1) and a set one two ints (1, then 1 or 0); for caring true
      // and openMinded null the record after the identity is 1, 1, -1.
      if (emotions.caring == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(emotions.caring ? 1 : 0);
      }
      if (emotions.openMinded == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(emotions.openMinded ? 1 : 0);
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public RecognizedEmotions getParcel() {
    return recognizedEmotions;
  }

  public static final Parcelable.Creator<RecognizedEmotions$$Parcelable> CREATOR
      = new Parcelable.Creator<RecognizedEmotions$$Parcelable>() {
    @Override public RecognizedEmotions$$Parcelable createFromParcel(Parcel parcel) {
      return new RecognizedEmotions$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public RecognizedEmotions$$Parcelable[] newArray(int size) {
      return new RecognizedEmotions$$Parcelable[size];
    }
  };

  public static RecognizedEmotions read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RecognizedEmotions) identityCollection.get(identity);
    }
    // The instance goes into its reserved slot before the flags are read and under the parcel's
    // identity afterwards, so later references to that identity return this same object.
    int i = identityCollection.reserve();
    RecognizedEmotions emotions;
    emotions = new RecognizedEmotions();
    identityCollection.put(i, emotions);
    // Each flag is a null marker followed by the value itself
    emotions.caring = (parcel.readInt() < 0)
        ? null
        : parcel.readInt() == 1;
    // The value int is read only after a non-negative marker, so a null flag consumes one int and
    // a set flag two; swapping these two reads would swap the flags.
    emotions.openMinded = (parcel.readInt() < 0)
        ? null
        : parcel.readInt() == 1;
    identityCollection.put(identity, emotions);
    return emotions;
  }
}
