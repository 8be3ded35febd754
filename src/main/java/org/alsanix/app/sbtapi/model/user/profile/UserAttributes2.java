/*
 * Gson target for a user's attributes object, mapping the hyphenated JSON key user-id to userId
 * and holding the nested settings.
 */
package org.alsanix.app.sbtapi.model.user.profile;

import com.google.gson.annotations.SerializedName;

public class UserAttributes2 {

	@SerializedName("user-id")
	Integer			userId;
	
	@SerializedName("settings")
	UserSettings	settings;
	
	public UserSettings getSettings() {
		return settings;
	}
	
	public Integer getUserId() {
		return userId;
	}

}
