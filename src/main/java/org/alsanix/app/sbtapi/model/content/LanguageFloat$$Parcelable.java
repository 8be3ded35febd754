/*
 * Moves a LanguageFloat through an Android Parcel using the static write and read pair, with an
 * IdentityCollection so an instance already written becomes just its id. After the id, the layout
 * is the map count (-1 for null), then for each entry a key, a null flag and a float, then
 * singleValue as 1 or 0, then a null flag and the shared value. read takes the fields back in that
 * same order, so any change to one method must be mirrored in the other.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class LanguageFloat$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LanguageFloat> {
    private LanguageFloat languageFloat$$2;

    public static final Parcelable.Creator<LanguageFloat$$Parcelable> CREATOR = new Parcelable.Creator<LanguageFloat$$Parcelable>() {
        public LanguageFloat$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new LanguageFloat$$Parcelable(LanguageFloat$$Parcelable.read(parcel$$8, new org.parceler.IdentityCollection()));
        }
        
        public LanguageFloat$$Parcelable[] newArray(int size) {
            return new LanguageFloat$$Parcelable[size];
        }
    };
    
    public LanguageFloat$$Parcelable(LanguageFloat languageFloat$$4) {
        languageFloat$$2 = languageFloat$$4;
    }
    
    @Override	
    public int describeContents() {
        return 0;
    }
    
    @Override	
    public void writeToParcel(Parcel parcel$$9, int flags) {
        write(languageFloat$$2, parcel$$9, flags, new org.parceler.IdentityCollection());
    }
    
    public static void write(LanguageFloat languageFloat$$7, Parcel parcel$$11, int flags$$4, org.parceler.IdentityCollection identityMap$$4) {
        // -1 means this instance has not yet been written with this collection. A repeat
        // occurrence is written as its existing id only.
        int identity$$4 = identityMap$$4.getKey(languageFloat$$7);
        if((identity$$4 != -1)) {
            parcel$$11.writeInt(identity$$4);   
        } else {
            // Example: values {"en": 2.5}, singleValue false and value 0 write id, 1, "en", 1,
            // 2.5, 0, 1, 0.
            parcel$$11.writeInt(identityMap$$4.put(languageFloat$$7));
            if((languageFloat$$7.values == null)) {
                parcel$$11.writeInt(-1);   
            } else {
                parcel$$11.writeInt(languageFloat$$7.values.size());
                for(java.util.Map.Entry<java.lang.String, java.lang.Float> v$$1 : languageFloat$$7.values.entrySet()) {
                    parcel$$11.writeString(v$$1.getKey());
                    if((v$$1.getValue() == null)) {
                        parcel$$11.writeInt(-1);   
                    } else {
                        parcel$$11.writeInt(1);
                        parcel$$11.writeFloat(v$$1.getValue());
                    }
                }
            }
            // Written even when the map is present, so both modes survive the trip regardless of
            // which one is active.
            parcel$$11.writeInt(((languageFloat$$7.singleValue)?1:0));
            // The value field is a boxed Float that setValue can make null, hence the -1 or 1 flag
            // before the float.
            if((languageFloat$$7.value == null)) {
                parcel$$11.writeInt(-1);   
            } else {
                parcel$$11.writeInt(1);
                parcel$$11.writeFloat(languageFloat$$7.value);
            }
        }
    }
    
    public static LanguageFloat read(Parcel parcel$$12, org.parceler.IdentityCollection identityMap$$5) {
        int id$$4 = parcel$$12.readInt();
        // A known id returns the cached instance. A reserved one signals a reference back into an
        // object still being read, which is rejected with an exception.
        if (identityMap$$5.containsKey(id$$4)) {
            if (identityMap$$5.isReserved(id$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LanguageFloat)identityMap$$5.get(id$$4);
        }   
        int id$$6 = identityMap$$5.reserve();
        // Created with the no-argument constructor, whose defaults are then overwritten by every
        // field read below.
        LanguageFloat languageFloat$$11 = new LanguageFloat();
        identityMap$$5.put(id$$6, languageFloat$$11);
        int count$$3 = parcel$$12.readInt();
        // A count below zero rebuilds a null map. Otherwise a HashMap presized by MapsUtil is
        // used, so entry order after reading need not match the order written.
        java.util.Map<java.lang.String, java.lang.Float> values$$3 = ((count$$3 < 0)?(java.util.Map<java.lang.String, java.lang.Float>) null:new java.util.HashMap<java.lang.String, java.lang.Float>(org.parceler.MapsUtil.initialHashMapCapacity(count$$3)));
        for(int i$$3 = 0; (i$$3 < count$$3); i$$3++) {
            String key$$3 = null;
            java.lang.Float value$$3 = null;
            
            key$$3 = parcel$$12.readString();
            
            int nullFlag$$3 = parcel$$12.readInt();
            if((nullFlag$$3 < 0)) {
                value$$3 = null;   
            } else {
                value$$3 = parcel$$12.readFloat();
            }
            values$$3.put(key$$3, value$$3);
        }
        languageFloat$$11.values = values$$3;
        // Only the int 1 restores true; the write side emits 1 or 0.
        languageFloat$$11.singleValue = ((parcel$$12.readInt()) == 1);
        int nullFlag$$6 = parcel$$12.readInt();
        // A negative flag means null was written, and then no float follows, so none is read.
        java.lang.Float value$$6 = ((nullFlag$$6 < 0)?null:parcel$$12.readFloat());
        languageFloat$$11.value = value$$6;
        // The instance becomes reachable under the id taken from the parcel's first int.
        identityMap$$5.put(id$$4, languageFloat$$11);
        return languageFloat$$11;
    }
    
    public LanguageFloat getParcel() {
        return languageFloat$$2;
    }
    

}
