/*
 * Flattens a Session into an Android Parcel and rebuilds it, handing each nested model to its own
 * wrapper's static write and read. writeToParcel and the CREATOR each start a new
 * IdentityCollection, and that map is passed through every nested write or read, so an object met
 * twice within one parcel is stored once and later occurrences become its integer id. read must
 * consume values in exactly the order write produces them: identity, episodesCollection,
 * requestBody, recommendationLoadState, origin, meditations, selectedCategory, selectedEmotions,
 * allEpisodes, recommendationResponse, postSelectedEmotions. Adding or reordering a field means
 * changing both methods together.
 */
package org.alsanix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest$$Parcelable;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest$$Parcelable;

public class Session$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<Session> {
    /**
     * The wrapped instance; getParcel returns it and writeToParcel serializes it.
     */
    private Session session$$0;

    /**
     * Android calls createFromParcel when unparcelling; each call builds a fresh identity map, so
     * ids mean something only within a single parcel.
     */
    public static final Parcelable.Creator<Session$$Parcelable> CREATOR = new Creator<Session$$Parcelable>() {
        @Override
        public Session$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Session$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public Session$$Parcelable[] newArray(int size) {
            return new Session$$Parcelable[size];
        }
    };

    /**
     * Keeps the given Session by reference; nothing is written until writeToParcel runs.
     */
    public Session$$Parcelable(Session session$$2) {
        session$$0 = session$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags$$0) {
        write(session$$0, parcel$$0, flags$$0, new org.parceler.IdentityCollection());
    }

    /**
     * Always writes an int first: if the session is already in the map, only its existing id goes
     * out and the body is skipped; otherwise it is registered and the new id precedes the full
     * body.
     */
    public static void write(Session session$$1, Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(session$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identityMap$$1.put(session$$1));
            // Each collection is written as its size followed by its elements, with -1 marking
            // null, so null and empty stay distinct: null writes -1, while an empty list writes 0
            // and no elements.
            if (session$$1.episodesCollection == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(session$$1.episodesCollection.size());
                for (org.alsanix.app.sbtapi.model.content.Episode episode$$0 : session$$1.episodesCollection) {
                    org.alsanix.app.sbtapi.model.content.Episode$$Parcelable.write(episode$$0, parcel$$1, flags$$1, identityMap$$1);
                }
            }
            // Single nested objects go straight to their wrapper, which writes its own identity
            // id.
            org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest$$Parcelable.write(session$$1.requestBody, parcel$$1, flags$$1, identityMap$$1);
            // Enums travel as their constant name, or null; read turns the name back with
            // Enum.valueOf, so renaming a constant makes names already written fail to resolve.
            parcel$$1.writeString(session$$1.recommendationLoadState == null ? null : session$$1.recommendationLoadState.name());
            parcel$$1.writeString(session$$1.origin == null ? null : session$$1.origin.name());
            if (session$$1.meditations == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(session$$1.meditations.size());
                for (org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest logMeditationRequest$$0 : session$$1.meditations) {
                    org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest$$Parcelable.write(logMeditationRequest$$0, parcel$$1, flags$$1, identityMap$$1);
                }
            }
            org.alsanix.app.sbtapi.model.content.EpisodeCategory$$Parcelable.write(session$$1.selectedCategory, parcel$$1, flags$$1, identityMap$$1);
            if (session$$1.selectedEmotions == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(session$$1.selectedEmotions.size());
                // Each entry goes out as its key string and then its value; read rebuilds a
                // HashMap, so iteration order after reading may differ from the original map.
                for (java.util.Map.Entry<String, Emotion> entry$$0 : session$$1.selectedEmotions.entrySet()) {
                    parcel$$1.writeString(entry$$0.getKey());
                    org.alsanix.app.sbtapi.model.content.Emotion$$Parcelable.write(entry$$0.getValue(), parcel$$1, flags$$1, identityMap$$1);
                }
            }
            if (session$$1.allEpisodes == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(session$$1.allEpisodes.size());
                for (org.alsanix.app.sbtapi.model.content.Episode episode$$1 : session$$1.allEpisodes) {
                    org.alsanix.app.sbtapi.model.content.Episode$$Parcelable.write(episode$$1, parcel$$1, flags$$1, identityMap$$1);
                }
            }
            if (session$$1.recommendationResponse == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(session$$1.recommendationResponse.size());
                for (org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode recommendedEpisode$$0 : session$$1.recommendationResponse) {
                    org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode$$Parcelable.write(recommendedEpisode$$0, parcel$$1, flags$$1, identityMap$$1);
                }
            }
            if (session$$1.postSelectedEmotions == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(session$$1.postSelectedEmotions.size());
                for (java.util.Map.Entry<String, Emotion> entry$$1 : session$$1.postSelectedEmotions.entrySet()) {
                    parcel$$1.writeString(entry$$1.getKey());
                    org.alsanix.app.sbtapi.model.content.Emotion$$Parcelable.write(entry$$1.getValue(), parcel$$1, flags$$1, identityMap$$1);
                }
            }
        }
    }

    /**
     * Reads the leading id; an id already known and finished returns the instance rebuilt earlier,
     * so references shared before writing stay shared after reading.
     */
    public static Session read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$3.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            // An id that is only reserved has no finished instance to hand back, so reading stops
            // with an exception instead of returning a partial object.
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Session) identityMap$$2.get(identity$$2);
        }
        // The empty Session is stored in a reserved slot before any field is read, so nested
        // objects that point back to it receive this same instance.
        int reservation$$0 = identityMap$$2.reserve();
        // The constructor's default collections and INIT state are overwritten below by whatever
        // the parcel holds, including null, because fields are assigned directly and the setters
        // are bypassed.
        Session session$$4 = new Session();
        identityMap$$2.put(reservation$$0, session$$4);
        int size$$0 = parcel$$3.readInt();
        java.util.List<Episode> list$$1;
        // A negative size is the null marker from write; otherwise the list is presized and filled
        // with exactly size elements.
        if (size$$0 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<Episode>(size$$0);
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                list$$1.add(org.alsanix.app.sbtapi.model.content.Episode$$Parcelable.read(parcel$$3, identityMap$$2));
            }
        }
        session$$4.episodesCollection = list$$1;
        session$$4.requestBody = LogSessionRequest$$Parcelable.read(parcel$$3, identityMap$$2);
        String enumName$$0 = parcel$$3.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no constant of the
        // enum.
        session$$4.recommendationLoadState = enumName$$0 == null ? null : (Session.RecommendationLoadState) Enum.valueOf(Session.RecommendationLoadState.class, enumName$$0);
        String enumName$$1 = parcel$$3.readString();
        session$$4.origin = enumName$$1 == null ? null : (Session.SessionOrigin) Enum.valueOf(Session.SessionOrigin.class, enumName$$1);
        int size$$1 = parcel$$3.readInt();
        java.util.List<LogMeditationRequest> list$$3;
        if (size$$1 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<LogMeditationRequest>(size$$1);
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                list$$3.add(LogMeditationRequest$$Parcelable.read(parcel$$3, identityMap$$2));
            }
        }
        session$$4.meditations = list$$3;
        session$$4.selectedCategory = org.alsanix.app.sbtapi.model.content.EpisodeCategory$$Parcelable.read(parcel$$3, identityMap$$2);
        int size$$2 = parcel$$3.readInt();
        java.util.Map<String, Emotion> map$$1;
        if (size$$2 < 0) {
            map$$1 = null;
        } else {
            // initialHashMapCapacity sizes the map for size$$2 entries before they are inserted.
            map$$1 = new java.util.HashMap<String, Emotion>(org.parceler.MapsUtil.initialHashMapCapacity(size$$2));
            for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                map$$1.put(parcel$$3.readString(), org.alsanix.app.sbtapi.model.content.Emotion$$Parcelable.read(parcel$$3, identityMap$$2));
            }
        }
        session$$4.selectedEmotions = map$$1;
        int size$$3 = parcel$$3.readInt();
        java.util.List<Episode> list$$5;
        if (size$$3 < 0) {
            list$$5 = null;
        } else {
            list$$5 = new java.util.ArrayList<Episode>(size$$3);
            for (int i$$3 = 0; i$$3 < size$$3; i$$3++) {
                list$$5.add(org.alsanix.app.sbtapi.model.content.Episode$$Parcelable.read(parcel$$3, identityMap$$2));
            }
        }
        session$$4.allEpisodes = list$$5;
        int size$$4 = parcel$$3.readInt();
        java.util.List<org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode> list$$7;
        if (size$$4 < 0) {
            list$$7 = null;
        } else {
            list$$7 = new java.util.ArrayList<org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode>(size$$4);
            for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
                list$$7.add(org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode$$Parcelable.read(parcel$$3, identityMap$$2));
            }
        }
        session$$4.recommendationResponse = list$$7;
        int size$$5 = parcel$$3.readInt();
        java.util.Map<String, Emotion> map$$3;
        if (size$$5 < 0) {
            map$$3 = null;
        } else {
            map$$3 = new java.util.HashMap<String, Emotion>(org.parceler.MapsUtil.initialHashMapCapacity(size$$5));
            for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
                map$$3.put(parcel$$3.readString(), org.alsanix.app.sbtapi.model.content.Emotion$$Parcelable.read(parcel$$3, identityMap$$2));
            }
        }
        session$$4.postSelectedEmotions = map$$3;
        // Registers the finished instance under the id read from the parcel so later
        // back-references with that id resolve to it.
        identityMap$$2.put(identity$$2, session$$4);
        return session$$4;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public Session getParcel() {
        return session$$0;
    }
}
