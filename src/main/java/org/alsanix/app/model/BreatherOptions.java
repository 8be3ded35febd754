/*
 * Holds the settings of a breathing session: a rhythm code, in, out and hold values, a length and
 * length index, a speed index and a chime flag, plus a transient title and marks. Every field
 * starts from a default, so a new instance is usable without calling any setter.
 * BreatherOptions$$Parcelable copies the non-transient fields by direct field access.
 */
package org.alsanix.app.model;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.sbtviews.breather.BreatherMark;

public class BreatherOptions {

    /**
     * The default rhythm 99 equals RHYTHM_FOCUSING, so new options start on the focusing rhythm.
     */
    public static final int DEFAULT_RHYTHM = 99;
    public static final int DEFAULT_HOLD_IN_INDEX = 9;
    public static final int DEFAULT_IN_OUT_INDEX = 3;
    public static final int DEFAULT_HOLD_OUT_INDEX = 0;
    public static final int DEFAULT_LENGTH_INDEX = 0;
    public static final int DEFAULT_SPEED_INDEX = 10;
    public static final int DEFAULT_LENGTH = 1;

    /**
     * Rhythm codes run from 96 for custom up to 99 for focusing.
     */
    public static final int RHYTHM_FOCUSING = 99;
    public static final int RHYTHM_CALMING = 98;
    public static final int RHYTHM_EVEN = 97;
    public static final int RHYTHM_CUSTOM = 96;


    int rhythm = DEFAULT_RHYTHM;

    /**
     * in, out and evenInOut all start at DEFAULT_IN_OUT_INDEX, which is 3.
     */
    int in = DEFAULT_IN_OUT_INDEX;

    int out = DEFAULT_IN_OUT_INDEX;

    int holdIn = DEFAULT_HOLD_IN_INDEX;

    int holdOut = DEFAULT_HOLD_OUT_INDEX;

    int evenInOut = DEFAULT_IN_OUT_INDEX;

    int length = DEFAULT_LENGTH;

    int lengthIndex = DEFAULT_LENGTH_INDEX;

    int speedIndex = DEFAULT_SPEED_INDEX;

    boolean chimeOn = true;

    /**
     * transient keeps title and marks out of the parcel, so rebuilt options come back with an
     * empty title and no marks.
     */
    transient String title = "";

    transient List<BreatherMark> marks = new ArrayList<>();

    public int getEvenInOut() {
        return evenInOut;
    }

    public int getHoldIn() {
        return holdIn;
    }

    public int getHoldOut() {
        return holdOut;
    }

    public int getIn() {
        return in;
    }

    public int getLength() {
        return length;
    }

    public int getLengthIndex() {
        return lengthIndex;
    }

    /**
     * Returns the live list; setMarks stores the caller's list without copying it.
     */
    public List<BreatherMark> getMarks() {
        return marks;
    }

    public int getOut() {
        return out;
    }

    public int getRhythm() {
        return rhythm;
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChimeOn() {
        return chimeOn;
    }

    public void setChimeOn(boolean chimeOn) {
        this.chimeOn = chimeOn;
    }

    public void setEvenInOut(int evenInOut) {
        this.evenInOut = evenInOut;
    }

    public void setHoldIn(int holdIn) {
        this.holdIn = holdIn;
    }

    public void setHoldOut(int holdOut) {
        this.holdOut = holdOut;
    }

    public void setIn(int in) {
        this.in = in;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLengthIndex(int lengthIndex) {
        this.lengthIndex = lengthIndex;
    }

    public void setMarks(List<BreatherMark> marks) {
        this.marks = marks;
    }

    public void setOut(int out) {
        this.out = out;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
