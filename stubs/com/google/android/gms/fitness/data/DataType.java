// Stand-in for Google Fit's DataType (play-services-fitness, not served): a data type, as the OAuth scopes that
// read and write it.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType(
            "https://www.googleapis.com/auth/fitness.activity.read",
            "https://www.googleapis.com/auth/fitness.activity.write");

    public final String readScope;
    public final String writeScope;

    private DataType(String readScope, String writeScope) {
        this.readScope = readScope;
        this.writeScope = writeScope;
    }
}
