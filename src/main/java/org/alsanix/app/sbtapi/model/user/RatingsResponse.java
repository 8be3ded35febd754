/*
 * Holds the rating-prompt counters returned by the server. RatingsResponse$$Parcelable reads and
 * writes the package-private fields directly.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

public class RatingsResponse {

    @SerializedName("sessions_count")
    long sessionsCount;

    /**
     * This field has no setter, so it can change only through Gson, the parcel reader or code in
     * this package.
     */
    @SerializedName("show_rating_prompt_timer")
    boolean showRatingPromptTimer;

    public long getSessionsCount() {
        return sessionsCount;
    }

    public boolean isShowRatingPromptTimer() {
        return showRatingPromptTimer;
    }

    public void setSessionsCount(long sessionsCount) {
        this.sessionsCount = sessionsCount;
    }
}
