/*
 * Sends a LanguageString through an Android Parcel with the static write and read pair, tracking
 * instances in an IdentityCollection so a repeat is written as its id. After the id, the layout is
 * code, the map count (-1 for null), key and value strings per entry, singleValue as 1 or 0, and
 * finally value. Strings go through writeString and readString, which carry null themselves, so no
 * extra null flags appear.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class LanguageString$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LanguageString> {
    /**
     * The LanguageString this wrapper carries, handed back by getParcel.
     */
    private LanguageString languageString$$2;

    public static final Parcelable.Creator<LanguageString$$Parcelable> CREATOR = new Parcelable.Creator<LanguageString$$Parcelable>() {
        public LanguageString$$Parcelable createFromParcel(Parcel parcel$$9) {
            return new LanguageString$$Parcelable(LanguageString$$Parcelable.read(parcel$$9, new org.parceler.IdentityCollection()));
        }
        
        public LanguageString$$Parcelable[] newArray(int size) {
            return new LanguageString$$Parcelable[size];
        }
    };
    
    public LanguageString$$Parcelable(LanguageString languageString$$4) {
        languageString$$2 = languageString$$4;
    }
    
    @Override	
    public int describeContents() {
        return 0;
    }
    
    @Override	
    public void writeToParcel(Parcel parcel$$10, int flags) {
        write(languageString$$2, parcel$$10, flags, new org.parceler.IdentityCollection());
    }
    
    public static void write(LanguageString languageString$$7, Parcel parcel$$12, int flags$$4, org.parceler.IdentityCollection identityMap$$4) {
        // A value other than -1 means the instance was already written in this pass, so only its
        // id is emitted.
        int identity$$4 = identityMap$$4.getKey(languageString$$7);
        if((identity$$4 != -1)) {
            parcel$$12.writeInt(identity$$4);   
        } else {
            // Example: code "de", values {"de":"Hallo"}, singleValue true and value "Hallo" write
            // id, "de", 1, "de", "Hallo", 1, "Hallo".
            parcel$$12.writeInt(identityMap$$4.put(languageString$$7));
            // code comes right after the id, before the map; read takes it back at the same
            // position.
            parcel$$12.writeString(languageString$$7.code);
            if((languageString$$7.values == null)) {
                parcel$$12.writeInt(-1);   
            } else {
                parcel$$12.writeInt(languageString$$7.values.size());
                for(java.util.Map.Entry<java.lang.String, java.lang.String> v$$1 : languageString$$7.values.entrySet()) {
                    parcel$$12.writeString(v$$1.getKey());
                    parcel$$12.writeString(v$$1.getValue());
                }
            }
            parcel$$12.writeInt(((languageString$$7.singleValue)?1:0));
            parcel$$12.writeString(languageString$$7.value);
        }
    }
    
    public static LanguageString read(Parcel parcel$$13, org.parceler.IdentityCollection identityMap$$5) {
        int id$$4 = parcel$$13.readInt();
        // A repeat id returns the instance built earlier. If that instance is still reserved, read
        // throws rather than return a half-built object.
        if (identityMap$$5.containsKey(id$$4)) {
            if (identityMap$$5.isReserved(id$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LanguageString)identityMap$$5.get(id$$4);
        }   
        // Registering the blank instance under a reserved id before its fields are read lets
        // nested lookups see it. The parcel id is attached at the end.
        int id$$6 = identityMap$$5.reserve();
        LanguageString languageString$$11 = new LanguageString();
        identityMap$$5.put(id$$6, languageString$$11);
        languageString$$11.code = parcel$$13.readString();
        int count$$3 = parcel$$13.readInt();
        // A count of -1 restores a null map. Otherwise a HashMap presized for count entries
        // receives them, so the entry order written is not kept.
        java.util.Map<java.lang.String, java.lang.String> values$$3 = ((count$$3 < 0)?(java.util.Map<java.lang.String, java.lang.String>) null:new java.util.HashMap<java.lang.String, java.lang.String>(org.parceler.MapsUtil.initialHashMapCapacity(count$$3)));
        for(int i$$3 = 0; (i$$3 < count$$3); i$$3++) {
            String key$$3 = null;
            java.lang.String value$$3 = null;
            
            key$$3 = parcel$$13.readString();
            
            value$$3 = parcel$$13.readString();
            
            values$$3.put(key$$3, value$$3);
        }
        languageString$$11.values = values$$3;
        // Read after the whole map, matching where write put it; only 1 means true.
        languageString$$11.singleValue = ((parcel$$13.readInt()) == 1);
        languageString$$11.value = parcel$$13.readString();
        // Maps the parcel's id to this instance for any later reference in the same read.
        identityMap$$5.put(id$$4, languageString$$11);
        return languageString$$11;
    }
    
    public LanguageString getParcel() {
        return languageString$$2;
    }
    

}
