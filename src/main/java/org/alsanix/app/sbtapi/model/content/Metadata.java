/*
 * Gson-mapped response metadata that carries only an int status code, which stays 0 when the JSON
 * omits it.
 */
package org.alsanix.app.sbtapi.model.content;

public class Metadata {
    @com.google.gson.annotations.SerializedName("statusCode") int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // Produces a form such as "{statusCode=200}", with no class name.
        return "{" +
                "statusCode=" + statusCode +
                '}';
    }
}
