// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database, not served here):
// the error a listener gets when the database can't be read.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
