/*
 * Lets a LanguageBoolean travel through an Android Parcel. writeToParcel and CREATOR both go
 * through the static write and read pair, each with a fresh IdentityCollection that gives every
 * instance an integer id, so an instance met again is written as its id alone. The layout is the
 * id, then the entry count or -1 for a null map, then for each entry the key, a null flag of -1 or
 * 1 and, when present, the boolean as 1 or 0. read must consume ints and strings in exactly this
 * order.
 */
package org.alsanix.app.sbtapi.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class LanguageBoolean$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LanguageBoolean> {
    /**
     * The wrapped instance, returned as is by getParcel.
     */
    private LanguageBoolean languageBoolean$$2;

    public static final Parcelable.Creator<LanguageBoolean$$Parcelable> CREATOR = new Parcelable.Creator<LanguageBoolean$$Parcelable>() {
        public LanguageBoolean$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new LanguageBoolean$$Parcelable(LanguageBoolean$$Parcelable.read(parcel$$5, new org.parceler.IdentityCollection()));
        }
        
        public LanguageBoolean$$Parcelable[] newArray(int size) {
            return new LanguageBoolean$$Parcelable[size];
        }
    };
    
    public LanguageBoolean$$Parcelable(LanguageBoolean languageBoolean$$4) {
        languageBoolean$$2 = languageBoolean$$4;
    }
    
    @Override	
    public int describeContents() {
        return 0;
    }
    
    @Override	
    public void writeToParcel(Parcel parcel$$6, int flags) {
        write(languageBoolean$$2, parcel$$6, flags, new org.parceler.IdentityCollection());
    }
    
    public static void write(LanguageBoolean languageBoolean$$7, Parcel parcel$$8, int flags$$4, org.parceler.IdentityCollection identityMap$$4) {
        // getKey gives -1 for an instance not yet recorded. A known instance is written as its id
        // alone, which read resolves back to the same object.
        int identity$$4 = identityMap$$4.getKey(languageBoolean$$7);
        if((identity$$4 != -1)) {
            parcel$$8.writeInt(identity$$4);   
        } else {
            // put records the instance and returns the id written here. Example: values {"en":
            // true, "fr": null} write id, 2, "en", 1, 1, "fr", -1.
            parcel$$8.writeInt(identityMap$$4.put(languageBoolean$$7));
            if((languageBoolean$$7.values == null)) {
                parcel$$8.writeInt(-1);   
            } else {
                parcel$$8.writeInt(languageBoolean$$7.values.size());
                for(java.util.Map.Entry<java.lang.String, java.lang.Boolean> v$$1 : languageBoolean$$7.values.entrySet()) {
                    parcel$$8.writeString(v$$1.getKey());
                    if((v$$1.getValue() == null)) {
                        parcel$$8.writeInt(-1);   
                    } else {
                        parcel$$8.writeInt(1);
                        parcel$$8.writeInt(((v$$1.getValue())?1:0));
                    }
                }
            }
        }
    }
    
    public static LanguageBoolean read(Parcel parcel$$9, org.parceler.IdentityCollection identityMap$$5) {
        int id$$4 = parcel$$9.readInt();
        // An id seen before returns the earlier instance. If that id is still reserved, its
        // instance is still being built, so read throws instead of handing it out.
        if (identityMap$$5.containsKey(id$$4)) {
            if (identityMap$$5.isReserved(id$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LanguageBoolean)identityMap$$5.get(id$$4);
        }   
        // The new instance is registered under a reserved id before its fields are read, and under
        // the parcel's id once they are.
        int id$$6 = identityMap$$5.reserve();
        LanguageBoolean languageBoolean$$11 = new LanguageBoolean();
        identityMap$$5.put(id$$6, languageBoolean$$11);
        int count$$3 = parcel$$9.readInt();
        // A negative count restores a null map. Otherwise a HashMap sized for count entries is
        // built, so the insertion order kept by the model's LinkedHashMap is not carried across.
        java.util.Map<java.lang.String, java.lang.Boolean> values$$3 = ((count$$3 < 0)?(java.util.Map<java.lang.String, java.lang.Boolean>) null:new java.util.HashMap<java.lang.String, java.lang.Boolean>(org.parceler.MapsUtil.initialHashMapCapacity(count$$3)));
        for(int i$$3 = 0; (i$$3 < count$$3); i$$3++) {
            String key$$3 = null;
            java.lang.Boolean value$$3 = null;
            
            key$$3 = parcel$$9.readString();
            
            int nullFlag$$3 = parcel$$9.readInt();
            if((nullFlag$$3 < 0)) {
                value$$3 = null;   
            } else {
                // Any stored int other than 1 reads back as false.
                value$$3 = ((parcel$$9.readInt() == 1)?true:false);
            }
            values$$3.put(key$$3, value$$3);
        }
        languageBoolean$$11.values = values$$3;
        // Registering under the id read from the parcel lets later references carrying that id
        // return this same instance.
        identityMap$$5.put(id$$4, languageBoolean$$11);
        return languageBoolean$$11;
    }
    
    public LanguageBoolean getParcel() {
        return languageBoolean$$2;
    }
    

}
