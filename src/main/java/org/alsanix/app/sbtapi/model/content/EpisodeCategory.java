/*
 * Describes a category of episodes as filled by Gson from the SerializedName fields, holding its
 * code, name, description, id, an optional position and the list of episode strings it contains.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EpisodeCategory {

    public static final String ALL = "cat-all-sessions";
    public static final String ONE_MINUTE_CODE = "one-minute";
    public static final String THREE_MINUTES_CODE = "three_minutes";
    public static final String ACUPRESSURE_CODE = "acupressure";

    /**
     * Fields are package-private so EpisodeCategory$$Parcelable in the same package can read and
     * write them without the accessors.
     */
    @SerializedName("code")
    String code;

    @SerializedName("description")
    String description;

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    /**
     * Nullable; the parcel wrapper keeps null distinct from every number.
     */
    @SerializedName("position")
    Integer position;

    /**
     * Holds episode strings rather than Episode objects; getEpisodes returns this same list, so
     * changes through it affect the category.
     */
    @SerializedName("episodes")
    List<String> episodes;

    public EpisodeCategory() {
    }

    /**
     * Unlike setEpisodes, this constructor requires an ArrayList for the episodes.
     */
    public EpisodeCategory(String id, String code, String name, String description, Integer position, ArrayList<String> episodes) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.description = description;
        this.position = position;
        this.episodes = episodes;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getEpisodes() {
        return episodes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisodes(List<String> episodes) {
        this.episodes = episodes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Quotes only code and id; the other values print as they are, with null shown as null.
        return "{" +
                "code='" + code + '\'' +
                ", description=" + description +
                ", id='" + id + '\'' +
                ", episodes=" + episodes +
                ", name=" + name +
                ", position=" + position +
                '}';
    }
}
