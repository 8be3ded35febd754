package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * UserAttributes.class
 * <p>
 * POJO of the user described in a device session request (sign up and sign in)
 */
public class UserAttributes {
    /**
     * The fields are package-private so UserAttributes$$Parcelable can reach them. Under Gson's
     * defaults, a null field is left out of the JSON.
     */
    @SerializedName("first_name") String firstName;
    @SerializedName("email") String email;
    @SerializedName("password") String password;

    public UserAttributes() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
