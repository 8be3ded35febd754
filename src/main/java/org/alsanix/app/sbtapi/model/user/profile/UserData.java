/*
 * Gson target for the user object inside a response: type and id strings plus nested attributes;
 * any key absent from the JSON leaves its field null.
 */
package org.alsanix.app.sbtapi.model.user.profile;

import com.google.gson.annotations.SerializedName;

public class UserData {

	@SerializedName("type")
	String			type;
	
	@SerializedName("id")
	String			id;
	
	@SerializedName("attributes")
	UserAttributes2	attributes;
	
	public UserAttributes2 getAttributes() {
		return attributes;
	}
	
	public String getId() {
		return id;
	}
	
	public String getType() {
		return type;
	}

}
