/*
 * Top-level Gson target for a user response; getData is null when the JSON has no data key.
 */
package org.alsanix.app.sbtapi.model.user.profile;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

	@SerializedName("data")
	UserData	data;

	public UserData getData() {
		return data;
	}
}
