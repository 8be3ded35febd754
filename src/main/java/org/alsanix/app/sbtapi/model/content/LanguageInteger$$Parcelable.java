/*
 * Carries a LanguageInteger across an Android Parcel through the static write and read pair,
 * sharing one IdentityCollection per call so a repeated instance is written once and then referred
 * to by id. The order is the id, the map count or -1, each key with a null flag and int, the
 * singleValue int, and the shared value with its null flag. read consumes exactly what write
 * emits, in the same order.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class LanguageInteger$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LanguageInteger> {
    /**
     * Held by this wrapper; CREATOR fills it from read, and writeToParcel sends it to write.
     */
    private LanguageInteger languageInteger$$2;

    public static final Parcelable.Creator<LanguageInteger$$Parcelable> CREATOR = new Parcelable.Creator<LanguageInteger$$Parcelable>() {
        public LanguageInteger$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new LanguageInteger$$Parcelable(LanguageInteger$$Parcelable.read(parcel$$8, new org.parceler.IdentityCollection()));
        }
        
        public LanguageInteger$$Parcelable[] newArray(int size) {
            return new LanguageInteger$$Parcelable[size];
        }
    };
    
    public LanguageInteger$$Parcelable(LanguageInteger languageInteger$$4) {
        languageInteger$$2 = languageInteger$$4;
    }
    
    @Override	
    public int describeContents() {
        return 0;
    }
    
    @Override	
    public void writeToParcel(Parcel parcel$$9, int flags) {
        write(languageInteger$$2, parcel$$9, flags, new org.parceler.IdentityCollection());
    }
    
    public static void write(LanguageInteger languageInteger$$7, Parcel parcel$$11, int flags$$4, org.parceler.IdentityCollection identityMap$$4) {
        // getKey returns -1 when the instance is new to this identity collection, which selects
        // the full write below.
        int identity$$4 = identityMap$$4.getKey(languageInteger$$7);
        if((identity$$4 != -1)) {
            parcel$$11.writeInt(identity$$4);   
        } else {
            // The id returned by put goes first so read can tell a first occurrence from a repeat.
            // Example: values {"en": 7}, singleValue true, value 7 give id, 1, "en", 1, 7, 1, 1,
            // 7.
            parcel$$11.writeInt(identityMap$$4.put(languageInteger$$7));
            if((languageInteger$$7.values == null)) {
                parcel$$11.writeInt(-1);   
            } else {
                parcel$$11.writeInt(languageInteger$$7.values.size());
                for(java.util.Map.Entry<java.lang.String, java.lang.Integer> v$$1 : languageInteger$$7.values.entrySet()) {
                    parcel$$11.writeString(v$$1.getKey());
                    if((v$$1.getValue() == null)) {
                        parcel$$11.writeInt(-1);   
                    } else {
                        parcel$$11.writeInt(1);
                        // Unboxes the Integer; the null check just above keeps this from meeting a
                        // null.
                        parcel$$11.writeInt(v$$1.getValue());
                    }
                }
            }
            // singleValue is always written as 1 or 0, after the map, whether or not the map was
            // null.
            parcel$$11.writeInt(((languageInteger$$7.singleValue)?1:0));
            if((languageInteger$$7.value == null)) {
                parcel$$11.writeInt(-1);   
            } else {
                parcel$$11.writeInt(1);
                parcel$$11.writeInt(languageInteger$$7.value);
            }
        }
    }
    
    public static LanguageInteger read(Parcel parcel$$12, org.parceler.IdentityCollection identityMap$$5) {
        int id$$4 = parcel$$12.readInt();
        // A known id short-circuits to the instance already built. If the id is still only
        // reserved, the object is incomplete and read throws ParcelerRuntimeException.
        if (identityMap$$5.containsKey(id$$4)) {
            if (identityMap$$5.isReserved(id$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LanguageInteger)identityMap$$5.get(id$$4);
        }   
        // The reserved id registers the fresh instance before any nested reading begins. The
        // parcel's own id is bound to it only after every field is filled.
        int id$$6 = identityMap$$5.reserve();
        LanguageInteger languageInteger$$11 = new LanguageInteger();
        identityMap$$5.put(id$$6, languageInteger$$11);
        int count$$3 = parcel$$12.readInt();
        // count -1 becomes a null map. Otherwise a HashMap with capacity from MapsUtil is created,
        // and insertion order is not preserved across the round trip.
        java.util.Map<java.lang.String, java.lang.Integer> values$$3 = ((count$$3 < 0)?(java.util.Map<java.lang.String, java.lang.Integer>) null:new java.util.HashMap<java.lang.String, java.lang.Integer>(org.parceler.MapsUtil.initialHashMapCapacity(count$$3)));
        for(int i$$3 = 0; (i$$3 < count$$3); i$$3++) {
            String key$$3 = null;
            java.lang.Integer value$$3 = null;
            
            key$$3 = parcel$$12.readString();
            
            int nullFlag$$3 = parcel$$12.readInt();
            if((nullFlag$$3 < 0)) {
                value$$3 = null;   
            } else {
                // Reached only when the flag was not negative; a null entry consumes just the flag
                // int.
                value$$3 = parcel$$12.readInt();
            }
            values$$3.put(key$$3, value$$3);
        }
        languageInteger$$11.values = values$$3;
        // Anything but 1 reads as false, matching the 1 or 0 emitted by write.
        languageInteger$$11.singleValue = ((parcel$$12.readInt()) == 1);
        int nullFlag$$6 = parcel$$12.readInt();
        // A flag below zero yields null and consumes no further int.
        java.lang.Integer value$$6 = ((nullFlag$$6 < 0)?null:parcel$$12.readInt());
        languageInteger$$11.value = value$$6;
        // From here on, a later occurrence of this id in the same parcel read resolves to this
        // object.
        identityMap$$5.put(id$$4, languageInteger$$11);
        return languageInteger$$11;
    }
    
    public LanguageInteger getParcel() {
        return languageInteger$$2;
    }
    

}
