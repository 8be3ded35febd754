/*
 * Converts an Episode to and from an Android Parcel through the Parceler runtime. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and hand it to the static write and read.
 * Those pass it on to Variation$$Parcelable, so an object already written in the same pass is
 * emitted only as its identity number. read must consume values in exactly the order write
 * produces them, so any field added to one side must go at the same position in the other.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Episode$$Parcelable implements Parcelable, ParcelWrapper<Episode> {
    /**
     * The wrapped episode; getParcel returns this same reference, whether it was passed to the
     * constructor or rebuilt by read.
     */
    private Episode episode;

    public static final Parcelable.Creator<Episode$$Parcelable> CREATOR = new Parcelable.Creator<Episode$$Parcelable>() {
        @Override
        public Episode$$Parcelable createFromParcel(Parcel parcel) {
            return new Episode$$Parcelable(Episode$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Episode$$Parcelable[] newArray(int size) {
            return new Episode$$Parcelable[size];
        }
    };

    public Episode$$Parcelable(Episode episode) {
        this.episode = episode;
    }

    public static Episode read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is an identity key: either one already seen in this read pass, or a new
        // one followed by the full field data.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still reserved means the episode it points to has not finished being
            // read, so the reference cannot be resolved and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Episode) identityMap.get(identity);
        }
        // The new instance is stored under a reservation before any nested Variation is read, and
        // under its real identity only once all fields are set.
        int reservation = identityMap.reserve();
        Episode episode = new Episode();
        identityMap.put(reservation, episode);
        episode.setCode(parcel.readString());
        episode.setEpisodeCategory(parcel.readString());
        episode.setTypeObject((PracticeType) parcel.readParcelable(Episode$$Parcelable.class.getClassLoader()));
        episode.setDisplayOrder(parcel.readInt());
        episode.setDescription(parcel.readString());
        episode.setShortDescription(parcel.readString());
        // Nullable Booleans are stored as -1 alone for null, otherwise 1 followed by 1 or 0. For
        // false, write puts 1 then 0; here the marker 1 is not below zero, so the second read
        // yields 0 and the result is false.
        episode.setLocale(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
        episode.setPracticeType(parcel.readString());
        episode.setEpisodeType(parcel.readString());
        episode.setFreeContent(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
        episode.setDetailScreenImage(parcel.readString());
        episode.setLengthDescription(parcel.readString());
        ArrayList<Variation> variations = null;
        // A count of -1 stands for a null list, so an empty list with count 0 and a null list come
        // back as distinct values.
        int variationCount = parcel.readInt();
        if (variationCount >= 0) {
            variations = new ArrayList<>(variationCount);
            for (int i = 0; i < variationCount; i++) {
                variations.add(Variation$$Parcelable.read(parcel, identityMap));
            }
        }
        episode.setVariations(variations);
        episode.setName(parcel.readString());
        episode.setSessionLabelOverride(parcel.readString());
        episode.setViewType(parcel.readInt());
        episode.setId(parcel.readString());
        episode.setFavorite(parcel.readInt() == 1);
        episode.setSelected(parcel.readInt() == 1);
        identityMap.put(identity, episode);
        return episode;
    }

    /**
     * If identityMap already holds this episode, only its key is written and read returns the
     * instance it registered earlier under that key.
     */
    public static void write(Episode episode, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identityKey = identityMap.getKey(episode);

        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }

        // put assigns and returns a new key, which read later uses to register the rebuilt
        // instance.
        parcel.writeInt(identityMap.put(episode));
        parcel.writeString(episode.getCode());
        parcel.writeString(episode.getEpisodeCategory());
        // typeObject travels as a nested Parcelable, so read restores it with readParcelable and
        // this class's loader.
        parcel.writeParcelable(episode.getTypeObject(), flags);
        parcel.writeInt(episode.getDisplayOrder());
        parcel.writeString(episode.getDescription());
        parcel.writeString(episode.getShortDescription());
        if (episode.getLocale() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(episode.getLocale() ? 1 : 0);
        }
        parcel.writeString(episode.getPracticeType());
        parcel.writeString(episode.getEpisodeType());
        if (episode.getFreeContent() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(episode.getFreeContent() ? 1 : 0);
        }
        parcel.writeString(episode.getDetailScreenImage());
        // getLengthDescription computes and caches the value from the variations when none is set,
        // so writing can change the episode's own state.
        parcel.writeString(episode.getLengthDescription());
        if (episode.getVariations() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(episode.getVariations().size());
            for (Variation variation : episode.getVariations()) {
                Variation$$Parcelable.write(variation, parcel, flags, identityMap);
            }
        }
        parcel.writeString(episode.getName());
        parcel.writeString(episode.getSessionLabelOverride());
        parcel.writeInt(episode.getViewType());
        parcel.writeString(episode.getId());
        parcel.writeInt(episode.isFavorite() ? 1 : 0);
        // localesRawData and minimumAppVersion are not written, so an episode rebuilt by read has
        // both null.
        parcel.writeInt(episode.isSelected() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each top-level write gets a new identity map, so shared instances are detected only
        // within this one call tree.
        write(episode, out, flags, new IdentityCollection());
    }

    @Override
    public Episode getParcel() {
        return episode;
    }
}
