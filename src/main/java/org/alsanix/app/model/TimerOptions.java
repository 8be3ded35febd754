/*
 * Holds the choices offered for a timer and the ones picked: lists of chimes and soundscapes,
 * arrays of lengths and chime intervals, the indices selected in those arrays, and the resulting
 * chime, soundscape, length and interval. The no-argument setters derive the picked values from
 * this state: setLength and setChimeInterval look up the current index in their array, while
 * setChime and setSoundscape copy the first list entry marked selected. Fill the arrays and lists
 * and set the indices before calling them.
 */
package org.alsanix.app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.Soundscape;

/*
    TimerOptions holds the options a user selects when starting the Timer.
 */

public class TimerOptions {
    List<Chime> chimeValues;
    List<Soundscape> soundValues;
    Soundscape soundscape;
    Chime chime;
    int[] lengthArray;
    int[] intervalArray;
    int length = -1; // User selected length.
    int chimeInterval = -1; // User selected interval for chimes
    /**
     * Indices into intervalArray and lengthArray; both start at 0 and are not range-checked by any
     * setter.
     */
    private int chimeIndex;
    private int lengthIndex;

    /**
     * Arrays and lists start empty, so setLength() and setChimeInterval() throw
     * ArrayIndexOutOfBoundsException until non-empty arrays are set.
     */
    public TimerOptions() {
        lengthIndex = 0;
        chimeIndex = 0;
        soundValues = new ArrayList<>();
        chimeValues = new ArrayList<>();
        lengthArray = new int[0];
        intervalArray = new int[]{};
    }


    public Chime getChime() {
        return chime;
    }

    public int getChimeIndex() {
        return chimeIndex;
    }

    public int getChimeInterval() {
        return chimeInterval;
    }

    public List<Chime> getChimeValues() {
        return chimeValues;
    }

    public int[] getIntervalArray() {
        return intervalArray;
    }

    public int getLength() {
        return length;
    }

    public int[] getLengthArray() {
        return lengthArray;
    }

    public int getLengthIndex() {
        return lengthIndex;
    }

    /**
     * Returns the first chime in list order whose isSelected is true, or an empty Optional when
     * none is.
     */
    public com.annimon.stream.Optional<Chime> getSelectedChime() {
        return com.annimon.stream.Stream.of(chimeValues)
                .filter(Chime::isSelected)
                .findFirst();
    }

    public com.annimon.stream.Optional<Soundscape> getSelectedSoundscape() {
        return com.annimon.stream.Stream.of(soundValues)
                .filter(Soundscape::isSelected)
                .findFirst();
    }

    public List<Soundscape> getSoundValues() {
        return soundValues;
    }

    public Soundscape getSoundscape() {
        return soundscape;
    }

    public void setChime(Chime chime) {
        this.chime = chime;
    }

    public void setChimeIndex(int chimeIndex) {
        this.chimeIndex = chimeIndex;
    }

    public void setChimeInterval(int chimeInterval) {
        this.chimeInterval = chimeInterval;
    }

    public void setChimeValues(List<Chime> chimeValues) {
        this.chimeValues = chimeValues;
    }

    public void setIntervalArray(int[] intervalArray) {
        this.intervalArray = intervalArray;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLengthArray(int[] lengthArray) {
        this.lengthArray = lengthArray;
    }

    public void setLengthIndex(int lengthIndex) {
        this.lengthIndex = lengthIndex;
    }

    public void setSoundValues(List<Soundscape> soundValues) {
        this.soundValues = soundValues;
    }

    public void setSoundscape(Soundscape soundscape) {
        this.soundscape = soundscape;
    }

    @Override
    public String toString() {
        // Arrays go through Arrays.toString so their contents print instead of an identity hash.
        return "TimerOptions{" +
                "chime=" + chime +
                ", soundscape=" + soundscape +
                ", length=" + length +
                ", chimeInterval=" + chimeInterval +
                ", chimeIndex=" + chimeIndex +
                ", lengthIndex=" + lengthIndex +
                ", soundValues=" + soundValues +
                ", chimeValues=" + chimeValues +
                ", lengthArray=" + Arrays.toString(lengthArray) +
                ", intervalArray=" + Arrays.toString(intervalArray) +
                '}';
    }

    /**
     * Leaves chime unchanged when no chime is marked selected, so an earlier pick survives.
     */
    public void setChime() {
        com.annimon.stream.Optional<Chime> selectedChime = getSelectedChime();
        if (selectedChime.isPresent()) {
            chime = selectedChime.get();
        }
    }

    public void setChimeInterval() {
        chimeInterval = intervalArray[chimeIndex];
    }

    /**
     * Example: with lengthArray {5, 10, 20} and lengthIndex 1, length becomes 10.
     */
    public void setLength() {
        length = lengthArray[lengthIndex];
    }

    public void setSoundscape() {
        com.annimon.stream.Optional<Soundscape> selectedSoundscape = getSelectedSoundscape();
        if (selectedSoundscape.isPresent()) {
            soundscape = selectedSoundscape.get();
        }
    }
}
