/*
 * Moves the hand once around the circle for BreatherView. Each tick writes elapsed time, step
 * index, angle and remaining time into the view, then fires phase changes and resizes the center
 * dot. At the end it reports the cycle and starts another, unless a stop after the cycle was
 * requested.
 */
package org.alsanix.app.sbtviews.breather;

class CycleTimer extends BreatherView.PhaseTimer {
    final BreatherView breatherView;
    final long durationMs;
    final long offsetMs;
    final double startAngle;
    final double sweepAngle;

    CycleTimer(BreatherView breatherView, long millisInFuture, long countDownInterval, long duration, long millisUntilFinished, double startDeg, double sweepDeg) {
        breatherView.super(millisInFuture, countDownInterval);
        this.breatherView = breatherView;
        durationMs = duration;
        // Elapsed unscaled time carried over from a timer stopped by a speed change, or 0 for a
        // fresh cycle.
        offsetMs = millisUntilFinished;
        startAngle = startDeg;
        sweepAngle = sweepDeg;
    }

    @Override
    public void onPhaseEnd() {
        if (breatherView.listener != null) {
            breatherView.listener.onCycleFinished();
        }

        // onFinished and the redraw happen only when a listener is set.
        if (!breatherView.stopAfterCycle) {
            breatherView.startCycle(true, 0, 0);
            return;
        }
        if (breatherView.listener != null) {
            breatherView.listener.onFinished();
            breatherView.invalidate();
        }
    }

    @Override
    public void onPhaseTick(long millisUntilFinished) {
        long fulfilled = durationMs - millisUntilFinished;
        // Multiplying by speed turns timer time back into unscaled time, so steps stay one per
        // second. At speed 2 with durationMs 5000 and 3000 left, elapsedMs is 4000 plus offsetMs,
        // giving step 4.
        breatherView.elapsedMs = (long) (durationMs * breatherView.speed - millisUntilFinished * breatherView.speed) + offsetMs;
        int previousStep = breatherView.currentStep;
        breatherView.currentStep = (int) (breatherView.elapsedMs / BreatherView.MILLIS_IN_SECOND);
        breatherView.angleDeg = startAngle + sweepAngle * fulfilled / durationMs;
        breatherView.remainingMs = millisUntilFinished;
        breatherView.handAngleRad = Math.toRadians(breatherView.angleDeg);

        breatherView.onStepChange(previousStep);
        breatherView.updateRadius(breatherView.elapsedMs);
    }
}
