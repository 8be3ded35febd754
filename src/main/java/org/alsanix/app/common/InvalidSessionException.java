package org.alsanix.app.common;

/** Thrown when a screen needs the current meditation session and none is running. */
public class InvalidSessionException extends Exception {
    /**
     * Checked, so every caller of getInstance() must handle a missing session.
     */
    public InvalidSessionException() {
        super("No meditation session is running");
    }
}
