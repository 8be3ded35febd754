/*
 * Packs a ModularScreen into an Android Parcel and rebuilds it, field by field, in one fixed
 * order: code, triggerScreenOrEvent, segment, display, triggerContent, id, testField, testValue.
 * Each list is written as a count followed by that many strings. The static write and read share
 * an IdentityCollection with their caller, and each instance is tagged with a key. A second write
 * of the same instance emits only its key, and read then returns the instance it has already
 * built.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ModularScreen$$Parcelable implements Parcelable, ParcelWrapper<ModularScreen> {
  private ModularScreen modularScreen$$0;
  public static final Parcelable.Creator<ModularScreen$$Parcelable> CREATOR = new Parcelable.Creator<ModularScreen$$Parcelable>() {
    @Override
    public ModularScreen$$Parcelable createFromParcel(Parcel parcel$$14) {
      return new ModularScreen$$Parcelable(read(parcel$$14, new IdentityCollection()));
    }

    @Override
    public ModularScreen$$Parcelable[] newArray(int size) {
      return new ModularScreen$$Parcelable[size];
    }
  };

  public ModularScreen$$Parcelable(ModularScreen modularScreen$$2) {
    modularScreen$$0 = modularScreen$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(modularScreen$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ModularScreen modularScreen$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$0) {
    // If the same screen is written twice through one collection, the first write emits a key plus
    // every field, and the second write emits only that key.
    int identity$$2 = identity$$0.getKey(modularScreen$$1);
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      // put registers the instance and returns its new key, which read later uses to detect
      // repeats.
      parcel$$2.writeInt(identity$$0.put(modularScreen$$1));
      parcel$$2.writeString(modularScreen$$1.code);
      // a size of -1 marks a null list
      if (modularScreen$$1.triggerScreenOrEvent == null) {
        parcel$$2.writeInt(-1);
      } else {
        // For ["a","b"] this writes 2, then "a", then "b". An empty list writes 0 and no strings,
        // so read gives back an empty ArrayList, not null.
        parcel$$2.writeInt(modularScreen$$1.triggerScreenOrEvent.size());
        for (String string$$1 : modularScreen$$1.triggerScreenOrEvent) {
          parcel$$2.writeString(string$$1);
        }
      }
      // These writes must stay in the same order as the assignments in read, because a Parcel
      // carries no field names, and any shift would put values into the wrong fields.
      parcel$$2.writeString(modularScreen$$1.segment);
      parcel$$2.writeString(modularScreen$$1.display);
      if (modularScreen$$1.triggerContent == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(modularScreen$$1.triggerContent.size());
        for (String string$$2 : modularScreen$$1.triggerContent) {
          parcel$$2.writeString(string$$2);
        }
      }
      parcel$$2.writeString(modularScreen$$1.id);
      parcel$$2.writeString(modularScreen$$1.testField);
      parcel$$2.writeString(modularScreen$$1.testValue);
    }
  }

  public static ModularScreen read(Parcel parcel$$5, IdentityCollection identity$$5) {
    // The first int is always an identity key, matching what write emitted on either branch.
    int identity$$7 = parcel$$5.readInt();
    if (identity$$5.containsKey(identity$$7)) {
      // A key that is present but only reserved belongs to an instance that is still being built,
      // so the read fails with an exception instead of returning a half-filled screen.
      if (identity$$5.isReserved(identity$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ModularScreen) identity$$5.get(identity$$7);
    }
    int identity$$8 = identity$$5.reserve();
    ModularScreen modularScreen$$3 = new ModularScreen();
    identity$$5.put(identity$$8, modularScreen$$3);
    modularScreen$$3.code = parcel$$5.readString();
    int int$$11 = parcel$$5.readInt();
    List<String> list$$1;
    // Any negative count, in practice the -1 written for a null list, restores null; a count of 0
    // yields an empty list.
    if (int$$11 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<String>(int$$11);
      for (int int$$12 = 0; int$$12 < int$$11; int$$12++) {
        String string$$3;
        string$$3 = parcel$$5.readString();
        list$$1.add(string$$3);
      }
    }
    modularScreen$$3.triggerScreenOrEvent = list$$1;
    modularScreen$$3.segment = parcel$$5.readString();
    modularScreen$$3.display = parcel$$5.readString();
    int int$$13 = parcel$$5.readInt();
    List<String> list$$2;
    if (int$$13 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<String>(int$$13);
      for (int int$$14 = 0; int$$14 < int$$13; int$$14++) {
        String string$$4;
        string$$4 = parcel$$5.readString();
        list$$2.add(string$$4);
      }
    }
    modularScreen$$3.triggerContent = list$$2;
    modularScreen$$3.id = parcel$$5.readString();
    modularScreen$$3.testField = parcel$$5.readString();
    modularScreen$$3.testValue = parcel$$5.readString();
    // The finished screen is also stored under the key read from the parcel, so later references
    // to that key resolve to this same object.
    identity$$5.put(identity$$7, modularScreen$$3);
    return modularScreen$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ModularScreen getParcel() {
    return modularScreen$$0;
  }
}
