/*
 * Holds one breathing-phase marker: its phase and how many counts (seconds) it lasts. It also
 * holds drawing state that BreatherView fills in during layout and changes every frame while the
 * mark's pulse ring grows and fades.
 */
package org.alsanix.app.sbtviews.breather;

import android.graphics.Paint;

import org.alsanix.app.sbtviews.DimenIds;

/**
 * Breath mark drawn around the breather.
 */
public class BreatherMark {

    /**
     * Different Breathing phase or sustains;
     */
    public enum BreathPhase {
        /**
         * Each constant stores an int that BreatherView passes to getString to get the phase
         * label.
         */
        IN(DimenIds.BUTTON_MARGIN_BOTTOM),
        HOLD(DimenIds.BUTTON_HEIGHT),
        OUT(DimenIds.BUTTON_MARGIN_HORIZONTAL);
        private final int labelRes;

        private BreathPhase(int labelResId) {
            labelRes = labelResId;
        }

        public int getLabelRes() {
            return labelRes;
        }
    }

    int initPulseAlpha;
    int count;
    float initPulseRadius;

    boolean runningPulse;

    float currentPulseRadius = -1.0f;

    /**
     * Set for each mark in BreatherView.buildSteps. reduceAlphaPulse and resetMark both need it to
     * be non-null.
     */
    Paint pulsePaint;

    BreathPhase type;

    float x;
    float y;

    public int getCount() {
        return count;
    }

    public BreathPhase getType() {
        return type;
    }

    /**
     * There is no lower bound here; drawPulses resets the mark once alpha reaches zero or less.
     */
    public void reduceAlphaPulse(int step) {
        pulsePaint.setAlpha(pulsePaint.getAlpha() - step);
    }

    public void resetMark() {
        runningPulse = false;
        currentPulseRadius = initPulseRadius;
        pulsePaint.setAlpha(initPulseAlpha);
    }

    public static BreatherMark create(BreathPhase type, int count) {
        BreatherMark m = new BreatherMark();
        m.type = type;
        m.count = count;
        return m;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(BreathPhase type) {
        this.type = type;
    }
}
