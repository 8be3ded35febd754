/*
 * Converts a LoggedSession to and from an Android Parcel so it can be passed between components.
 * The wrapper holds one session, and writeToParcel and the CREATOR both call the static write and
 * read with a new IdentityCollection. That collection numbers each object as it is written, so a
 * repeated reference is sent as its number only and read back as the same instance. write and read
 * walk the fields in one fixed order. Nested meditation attributes go to their own write and read
 * with the same collection.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LoggedSession$$Parcelable implements Parcelable, ParcelWrapper<LoggedSession> {
    private LoggedSession loggedSession$$0;
    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper. Each call
     * starts a fresh identity collection, so identities never carry over between parcels.
     */
    public static final Parcelable.Creator<LoggedSession$$Parcelable> CREATOR = new Parcelable.Creator<LoggedSession$$Parcelable>() {
        @Override
        public LoggedSession$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new LoggedSession$$Parcelable(LoggedSession$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }
        @Override
        public LoggedSession$$Parcelable[] newArray(int size) {
            return new LoggedSession$$Parcelable[size];
        }
    };

    /**
     * Wraps the session as given, with no copy or check, so a later write sends whatever the
     * fields hold at that time.
     */
    public LoggedSession$$Parcelable(LoggedSession loggedSession$$2) {
        loggedSession$$0 = loggedSession$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        LoggedSession$$Parcelable.write(loggedSession$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an int identity first. A session already in the collection is written as that number
     * alone, with no fields, which keeps shared references and loops finite.
     */
    public static void write(LoggedSession loggedSession$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(loggedSession$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(loggedSession$$1));
            parcel$$1.writeString(loggedSession$$1.emotions);
            parcel$$1.writeString(loggedSession$$1.postTags);
            // A null list is marked by -1 and an empty list writes 0, so read can tell the two
            // apart. A list of two entries writes 2 followed by two attribute records.
            if (loggedSession$$1.loggedMeditationsAttributes == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(loggedSession$$1.loggedMeditationsAttributes.size());
                for (LoggedMeditationsAttributes loggedMeditationsAttributes : loggedSession$$1.loggedMeditationsAttributes) {
                    LoggedMeditationsAttributes$$Parcelable.write(loggedMeditationsAttributes, parcel$$1, flags, identityMap$$0);
                }
            }
            // The remaining fields must keep this exact order because read takes them by position.
            // Swapping two writes here without matching read shifts every later value.
            parcel$$1.writeString(loggedSession$$1.startedAt);
            parcel$$1.writeLong(loggedSession$$1.sessionId);
            parcel$$1.writeInt(loggedSession$$1.mentalStatus);
            parcel$$1.writeInt(loggedSession$$1.postMentalStatus);
            parcel$$1.writeInt(loggedSession$$1.postPhysicalStatus);
            parcel$$1.writeString(loggedSession$$1.tags);
            parcel$$1.writeString(loggedSession$$1.postTagsExpressedAs);
            parcel$$1.writeString(loggedSession$$1.ended);
            parcel$$1.writeInt(loggedSession$$1.physicalStatus);
            parcel$$1.writeString(loggedSession$$1.emotionsExpressedAs);
        }
    }

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LoggedSession getParcel() {
        return loggedSession$$0;
    }

    /**
     * Reads the identity int. A number already seen returns the instance built earlier, and one
     * still marked reserved in the collection stops with a ParcelerRuntimeException instead.
     */
    public static LoggedSession read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LoggedSession) identityMap$$1.get(identity$$1);
        }
        // The new session is registered under a reserved key before any nested record is read. It
        // is stored under the parcel's identity only after every field is set.
        LoggedSession loggedSession$$3 = new LoggedSession();
        int key$$6 = identityMap$$1.reserve();
        identityMap$$1.put(key$$6, loggedSession$$3);
        loggedSession$$3.emotions = parcel$$5.readString();
        loggedSession$$3.postTags = parcel$$5.readString();
        List<LoggedMeditationsAttributes> list$$2;
        // A negative count restores null. Any other count builds a list of exactly that many
        // attribute records read in sequence, so 0 gives an empty list.
        int int$$1 = parcel$$5.readInt();
        if (int$$1 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<LoggedMeditationsAttributes>(int$$1);
            for (int int$$2 = 0; int$$2 < int$$1; ++int$$2) {
                list$$2.add(LoggedMeditationsAttributes$$Parcelable.read(parcel$$5, identityMap$$1));
            }
        }
        loggedSession$$3.loggedMeditationsAttributes = list$$2;
        loggedSession$$3.startedAt = parcel$$5.readString();
        loggedSession$$3.sessionId = parcel$$5.readLong();
        loggedSession$$3.mentalStatus = parcel$$5.readInt();
        loggedSession$$3.postMentalStatus = parcel$$5.readInt();
        loggedSession$$3.postPhysicalStatus = parcel$$5.readInt();
        loggedSession$$3.tags = parcel$$5.readString();
        loggedSession$$3.postTagsExpressedAs = parcel$$5.readString();
        loggedSession$$3.ended = parcel$$5.readString();
        loggedSession$$3.physicalStatus = parcel$$5.readInt();
        loggedSession$$3.emotionsExpressedAs = parcel$$5.readString();
        identityMap$$1.put(identity$$1, loggedSession$$3);
        return loggedSession$$3;
    }
}
