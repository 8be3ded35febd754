/*
 * Gson target for user settings, where both values arrive as strings and isReceiveNewsUpdates
 * turns the news flag into a boolean.
 */
package org.alsanix.app.sbtapi.model.user.profile;

import com.google.gson.annotations.SerializedName;

public class UserSettings {

	public static final String NEWS_ENABLED = "1";

	public static final String NEWS_DISABLED = "0";

	@SerializedName("android-show-rating-prompt-at")
	String androidShowRatingPromptAt;

	@SerializedName("receive-news-updates")
	String receiveNewsUpdates;

	public String getAndroidShowRatingPromptAt() {
		return androidShowRatingPromptAt;
	}

	public String getReceiveNewsUpdates() {
		return receiveNewsUpdates;
	}

	/**
	 * True only for exactly "1"; "0", any other string or a missing key (null) gives false, and
	 * calling equals on the constant avoids a null check.
	 */
	public boolean isReceiveNewsUpdates() {
		return NEWS_ENABLED.equals(receiveNewsUpdates);
	}
}
