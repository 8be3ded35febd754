// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database, not served here).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
