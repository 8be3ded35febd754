/*
 * Holds one content episode as filled by Gson through the SerializedName fields, plus view state
 * such as view type, selection, favorite flag and display order that only the app sets. Two values
 * are derived lazily from the variations and cached in fields: getLengthDescription summarises
 * their lengths and hasFreeContent checks their subscription levels. Once cached, or preset
 * through the setters or the parcel wrapper, neither recomputes when the variations change. The
 * long constructor derives locale from the keys of the raw locale data, and equality is by id,
 * also against RecommendedEpisode.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Collectors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode;

public class Episode {
    public static final String TIMER_CODE = "99999";
    public static final String BREATHER_CODE = "88888";

    public static final int VIEW_TYPE_DATA = 1;
    public static final int VIEW_TYPE_MORE = 2;
    public static final int VIEW_TYPE_FULL = 3;
    public static final int UPGRADE_TO_PREMIUM = 4;

    @SerializedName("code")
    String code;

    @SerializedName("description")
    String description;

    @SerializedName("detailScreenImage")
    String detailScreenImage;

    @SerializedName("episodeCategory")
    String episodeCategory;

    @SerializedName("episodeType")
    String episodeType;

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("practiceType")
    String practiceType;

    @SerializedName("sessionLabelOverride")
    String sessionLabelOverride;

    @SerializedName("shortDescription")
    String shortDescription;

    @SerializedName("variations")
    List<Variation> variations;

    @SerializedName("locale")
    Boolean locale;

    /**
     * Raw data keyed by locale name; only the long constructor sets it, and there its keys decide
     * the locale flag.
     */
    private HashMap<String, HashMap<String, String>> localesRawData;

    @SerializedName("minimumAppVersion")
    Long minimumAppVersion;

    /**
     * Starts as VIEW_TYPE_DATA; setViewType switches it among the constants above.
     */
    private int viewType = VIEW_TYPE_DATA;
    private boolean selected;
    /**
     * Cache for getLengthDescription: null means not yet computed, while the empty string means
     * computed with no variations.
     */
    private String lengthDescription = null;
    /**
     * Cache for hasFreeContent; null means not yet computed.
     */
    private Boolean freeContent = null;

    private boolean favorite;

    private PracticeType typeObject;

    private int displayOrder = 0;


    public Episode() {
    }

    /**
     * Returns true only for a non-null, non-empty episodeType. Otherwise it reports a non-fatal
     * exception naming the episode code to Crashlytics, once per call, and returns false.
     */
    public boolean episodeTypeIsValid() {
        boolean ret = this.episodeType != null && !this.episodeType.isEmpty();

        if (!ret) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Episode %s without type!", code)));
        }
        return ret;
    }

    @Override
    public boolean equals(Object object) {

        // Episodes and recommended episodes with the same id compare equal; any other object falls
        // back to reference equality.
        if (object instanceof RecommendedEpisode) {
            return getId().equals(((RecommendedEpisode) object).getId());
        }
        if (object instanceof Episode) {
            return getId().equals(((Episode) object).getId());
        }

        return super.equals(object);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailScreenImage() {
        return detailScreenImage;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getEpisodeCategory() {
        return episodeCategory;
    }

    public String getEpisodeType() {
        return episodeType;
    }

    public Boolean getFreeContent() {
        return freeContent;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the cached value if set. Otherwise it groups the variations by length, keeps each
     * distinct length once, sorts them and shows the smallest, adding "+" when there is more than
     * one distinct length. If the distinct sorted lengths are 5 and 10, the result is "5+"; a
     * single distinct length 5 gives "5".
     */
    public String getLengthDescription() {
        if (lengthDescription != null) {
            return lengthDescription;
        }

        List<?> list = com.annimon.stream.Stream.of(variations)
                                  .groupBy(Variation::getLength)
                                  .map(Map.Entry::getKey)
                                  .sorted()
                                  .collect(Collectors.toList());

        // The empty string is cached when there are no variations, so later calls return it
        // without grouping again.
        lengthDescription = "";

        if (!list.isEmpty()) {
            lengthDescription = String.valueOf(list.get(0));
        }
        if (list.size() > 1) {
            lengthDescription += "+";
        }

        return lengthDescription;
    }

    public Boolean getLocale() {
        return locale;
    }

    public HashMap<String, HashMap<String, String>> getLocalesRawData() {
        return localesRawData;
    }

    public String getName() {
        return name;
    }

    public String getPracticeType() {
        return practiceType;
    }

    public String getSessionLabelOverride() {
        return sessionLabelOverride;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public PracticeType getTypeObject() {
        return typeObject;
    }

    public List<Variation> getVariations() {
        return variations;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns the cached or preset freeContent if any. Otherwise the episode counts as free when
     * at least one variation has a subscription level that is null or not 100, and with no
     * variations the result is false. The answer is cached, so later changes to variations are not
     * seen.
     */
    public boolean hasFreeContent() {
        if (freeContent != null) {
            return freeContent;
        }

        freeContent = false;

        for (Variation variation : variations) {
            // A level of exactly 100 skips the variation; any other level, or none at all, makes
            // the episode free and ends the loop.
            if (variation.getSubscriptionLevel() != null && variation.getSubscriptionLevel() == 100) {
                continue;
            }

            freeContent = true;
            break;
        }

        return freeContent;
    }


    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A null description is ignored and the previous value is kept.
     */
    public void setDescription(String description) {
        if (description != null) {
            this.description = description;
        }
    }

    public void setDetailScreenImage(String detailScreenImage) {
        this.detailScreenImage = detailScreenImage;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEpisodeCategory(String episodeCategory) {
        this.episodeCategory = episodeCategory;
    }

    public void setEpisodeType(String episodeType) {
        this.episodeType = episodeType;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * A non-null value becomes the hasFreeContent answer; null makes the next hasFreeContent call
     * compute it again.
     */
    public void setFreeContent(Boolean freeContent) {
        this.freeContent = freeContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setting null makes the next getLengthDescription call recompute from the variations.
     */
    public void setLengthDescription(String lengthDescription) {
        this.lengthDescription = lengthDescription;
    }

    public void setLocale(Boolean locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPracticeType(String practiceType) {
        this.practiceType = practiceType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSessionLabelOverride(String sessionLabelOverride) {
        this.sessionLabelOverride = sessionLabelOverride;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTypeObject(PracticeType typeObject) {
        this.typeObject = typeObject;
    }

    public void setVariations(List<Variation> variations) {
        this.variations = variations;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Reads fields directly, so lengthDescription and freeContent show null until computed or set;
     * localesRawData and minimumAppVersion are left out.
     */
    @Override
    public String toString() {
        return "Episode{" +
                "code='" + code + '\'' +
                ", description=" + description +
                ", detailScreenImage=" + detailScreenImage +
                ", episodeCategory=" + episodeCategory +
                ", episodeType=" + episodeType +
                ", id='" + id + '\'' +
                ", name=" + name +
                ", practiceType=" + practiceType +
                ", sessionLabelOverride=" + sessionLabelOverride +
                ", shortDescription=" + shortDescription +
                ", variations=" + variations +
                ", locale=" + locale +
                ", viewType=" + viewType +
                ", selected=" + selected +
                ", lengthDescription='" + lengthDescription + '\'' +
                ", freeContent=" + freeContent +
                ", favorite=" + favorite +
                ", typeObject=" + typeObject +
                ", displayOrder=" + displayOrder +
                '}';
    }

    /**
     * Builds an episode from parsed content data. locale becomes true when the raw locale map is
     * empty or has a key equal to "en-US" ignoring case, and false otherwise; for keys "fr-FR" and
     * "EN-us" it ends true.
     */
    public Episode(String id, String code, String name, String description, String detailScreenImage, String episodeCategory, String episodeType, String practiceType, String sessionLabelOverride, String shortDescription, HashMap<String, HashMap<String, String>> localesRawData, List<Variation> variations, Long minimumAppVersion) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.description = description;
        this.detailScreenImage = detailScreenImage;
        this.episodeCategory = episodeCategory;
        this.episodeType = episodeType;
        this.practiceType = practiceType;
        this.sessionLabelOverride = sessionLabelOverride;
        this.shortDescription = shortDescription;

        this.localesRawData = localesRawData;
        this.minimumAppVersion = minimumAppVersion;

        if (localesRawData.isEmpty()) {
            this.locale = true;
        }
        else {
            for (Map.Entry<String, HashMap<String, String>> localeData : localesRawData.entrySet()) {
                // Boolean.TRUE.equals treats the initial null as false, and once true the flag
                // stays true for the remaining keys.
                this.locale = Boolean.TRUE.equals(this.locale) || localeData.getKey().equalsIgnoreCase("en-US");
            }
        }

        this.variations = variations;
    }

    /**
     * Maps the lowercase text used in the content data to a media type.
     */
    public enum MediaType {
        VIDEO("video"), SLIDESHOW("slideshow"), IMAGE("image"), AUDIO("audio");
        private final String text;

        MediaType(final String text) {
            this.text = text;
        }

        /**
         * Matches the exact text, so null, "video" and any unknown value all give VIDEO.
         */
        public static MediaType fromString(String value) {
            if (AUDIO.toString().equals(value)) {
                return AUDIO;
            }
            else if (SLIDESHOW.toString().equals(value)) {
                return SLIDESHOW;
            }
            else if (IMAGE.toString().equals(value)) {
                return IMAGE;
            }
            return VIDEO;
        }

        @Override
        public String toString() {
            return text;
        }
    }

}
