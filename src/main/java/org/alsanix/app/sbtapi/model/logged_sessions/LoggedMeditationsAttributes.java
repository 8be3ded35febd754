/*
 * Describes one logged meditation: name and code strings, start and end times kept as text, a
 * local day-of-week int, totalSeconds and totalLength longs, and completed and shared flags. Each
 * field maps to a snake_case JSON name and is exposed through a getter and setter. The parcel
 * wrapper reads and writes the fields directly instead.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

public class LoggedMeditationsAttributes {
    /**
     * The four string fields start as empty strings, so a freshly built object returns "" rather
     * than null from their getters until a setter or deserializer replaces them.
     */
    @SerializedName("name") String name = "";
    @SerializedName("total_seconds") long totalSeconds;
    @SerializedName("was_completed") boolean wasCompleted;
    @SerializedName("was_shared") boolean wasShared;
    /**
     * endTime and startedAt stay plain text; nothing here parses them or checks their format.
     */
    @SerializedName("end_time") String endTime = "";
    @SerializedName("started_at") String startedAt = "";
    /**
     * A plain int with no range check, which defaults to 0.
     */
    @SerializedName("day_of_week_local") int dayOfWeekLocal;
    @SerializedName("total_length") long totalLength;
    @SerializedName("code") String code = "";

    public String getCode() {
        return code;
    }

    public int getDayOfWeekLocal() {
        return dayOfWeekLocal;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public boolean isWasCompleted() {
        return wasCompleted;
    }

    public boolean isWasShared() {
        return wasShared;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDayOfWeekLocal(int dayOfWeekLocal) {
        this.dayOfWeekLocal = dayOfWeekLocal;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setTotalSeconds(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setWasCompleted(boolean wasCompleted) {
        this.wasCompleted = wasCompleted;
    }

    public void setWasShared(boolean wasShared) {
        this.wasShared = wasShared;
    }

    /**
     * Strings are wrapped in single quotes, so an empty name prints as name='' and a null one as
     * name='null'.
     */
    @Override
    public String toString() {
        return "LoggedMeditationsAttributes{" +
                "name='" + name + '\'' +
                ", totalSeconds=" + totalSeconds +
                ", wasCompleted=" + wasCompleted +
                ", wasShared=" + wasShared +
                ", endTime='" + endTime + '\'' +
                ", startedAt='" + startedAt + '\'' +
                ", dayOfWeekLocal=" + dayOfWeekLocal +
                ", totalLength=" + totalLength +
                ", code='" + code + '\'' +
                '}';
    }
}
