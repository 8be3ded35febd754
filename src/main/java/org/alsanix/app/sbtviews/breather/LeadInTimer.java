/*
 * Sweeps the hand toward the top of the circle before the first cycle while fading it in. It then
 * hands off to the first full cycle, unless a stop after the cycle was requested.
 */
package org.alsanix.app.sbtviews.breather;

class LeadInTimer extends BreatherView.PhaseTimer {
    final BreatherView breatherView;
    final long durationMs;
    final int startDeg;
    final int sweepDeg;

    LeadInTimer(BreatherView breatherView, long millisInFuture, long countDownInterval, long duration, int startDeg, int sweepDeg) {
        breatherView.super(millisInFuture, countDownInterval);
        this.breatherView = breatherView;
        durationMs = duration;
        this.startDeg = startDeg;
        this.sweepDeg = sweepDeg;
    }

    @Override
    public void onPhaseEnd() {
        // Clearing the reference makes isLeadInRunning false from here on.
        breatherView.leadInTimer = null;

        if (breatherView.stopAfterCycle) {
            return;
        }
        breatherView.pulseAlpha = BreatherView.FULL_ALPHA;
        if (breatherView.listener != null) {
            breatherView.listener.onStart();
        }

        breatherView.startCycle(true, 0, 0);
    }

    @Override
    public void onPhaseTick(long millisUntilFinished) {
        long progress = durationMs - millisUntilFinished;
        // With durationMs 2000, startDeg -180, sweepDeg 90 and progress 1000, the hand sits at
        // -135 degrees and alpha is 127.
        breatherView.handAngleRad = Math.toRadians(startDeg + sweepDeg * progress / durationMs);
        breatherView.pulseAlpha = (int) (BreatherView.FULL_ALPHA * ((float) progress / durationMs));
    }
}
