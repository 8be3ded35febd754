/*
 * Holds the last breather and timer options; the constructor creates a fresh BreatherOptions but
 * leaves lastTimerOptions null until setLastTimerOptions is called.
 */
package org.alsanix.app.model;

public class UserPreferences {
    BreatherOptions lastBreatherOptions;
    TimerOptions lastTimerOptions;

    public UserPreferences() {
        lastBreatherOptions = new BreatherOptions();
    }

    public BreatherOptions getLastBreatherOptions() {
        return lastBreatherOptions;
    }

    public TimerOptions getLastTimerOptions() {
        return lastTimerOptions;
    }

    public void setLastBreatherOptions(BreatherOptions lastBreatherOptions) {
        this.lastBreatherOptions = lastBreatherOptions;
    }

    public void setLastTimerOptions(TimerOptions lastTimerOptions) {
        this.lastTimerOptions = lastTimerOptions;
    }
}
