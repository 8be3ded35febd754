/*
 * Converts an EpisodeCategory to and from a Parcel through the Parceler runtime, reading and
 * writing its package-private fields directly. CREATOR and writeToParcel each start a fresh
 * IdentityCollection, so a category met twice in one pass is written in full once and then only as
 * its identity key. read must take values in the same order that write produces them.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EpisodeCategory$$Parcelable implements Parcelable, ParcelWrapper<EpisodeCategory> {
    private EpisodeCategory episodeCategory;

    public static final Parcelable.Creator<EpisodeCategory$$Parcelable> CREATOR = new Parcelable.Creator<EpisodeCategory$$Parcelable>() {
        @Override
        public EpisodeCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new EpisodeCategory$$Parcelable(EpisodeCategory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EpisodeCategory$$Parcelable[] newArray(int size) {
            return new EpisodeCategory$$Parcelable[size];
        }
    };

    public EpisodeCategory$$Parcelable(EpisodeCategory episodeCategory) {
        this.episodeCategory = episodeCategory;
    }

    public static EpisodeCategory read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A still-reserved key means that category's own read has not finished, so the
            // reference cannot be resolved and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EpisodeCategory) identityMap.get(identity);
        }
        // The instance is registered under a reservation while its fields are read, then under its
        // real identity key at the end.
        int reservation = identityMap.reserve();
        EpisodeCategory episodeCategory = new EpisodeCategory();
        identityMap.put(reservation, episodeCategory);
        episodeCategory.code = parcel.readString();
        episodeCategory.name = parcel.readString();
        episodeCategory.description = parcel.readString();
        episodeCategory.id = parcel.readString();
        // position is -1 alone for null, otherwise 1 then the value. A position of -5 writes 1 and
        // -5 and reads back as -5, because only the marker is tested for a negative value.
        episodeCategory.position = parcel.readInt() < 0 ? null : parcel.readInt();
        ArrayList<String> episodes = null;
        // A count of -1 means a null list; the episode entries are plain strings and do not go
        // through the identity map.
        int episodeCount = parcel.readInt();
        if (episodeCount >= 0) {
            episodes = new ArrayList<>(episodeCount);
            for (int i = 0; i < episodeCount; i++) {
                episodes.add(parcel.readString());
            }
        }
        episodeCategory.episodes = episodes;
        identityMap.put(identity, episodeCategory);
        return episodeCategory;
    }

    public static void write(EpisodeCategory episodeCategory, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identityKey = identityMap.getKey(episodeCategory);

        // A category already in this pass's map is written as its key only.
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }

        // put returns the new key that read uses to register the rebuilt category.
        parcel.writeInt(identityMap.put(episodeCategory));
        parcel.writeString(episodeCategory.code);
        parcel.writeString(episodeCategory.name);
        parcel.writeString(episodeCategory.description);
        parcel.writeString(episodeCategory.id);
        if (episodeCategory.position == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(episodeCategory.position);
        }
        if (episodeCategory.episodes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(episodeCategory.episodes.size());
            for (String episode : episodeCategory.episodes) {
                parcel.writeString(episode);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(episodeCategory, out, flags, new IdentityCollection());
    }

    @Override
    public EpisodeCategory getParcel() {
        return episodeCategory;
    }
}
