/*
 * Draws an animated breathing guide: two rings, a center dot that grows while breathing in and
 * shrinks while breathing out, colored marks on an orbit where each phase begins, a hand
 * travelling the orbit, and a centered label. setMarks sums the marks' counts into totalCount and
 * sets the cycle length to one second per count divided by speed. onLayout derives all radii from
 * the smaller side of the view and rebuilds one step per count. startBreathing runs a LeadInTimer
 * and then CycleTimers, which write their progress into package fields that onDraw reads. While a
 * timer runs, onDraw invalidates itself so frames keep coming; pulse rings advance per frame, not
 * per millisecond.
 */
package org.alsanix.app.sbtviews.breather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.sbtviews.ColorIds;
import org.alsanix.app.sbtviews.DimenIds;
import org.alsanix.app.sbtviews.LayoutIds;
import org.alsanix.app.sbtviews.MiscResources;

/**
 * A view for displaying Breathing gadget.
 */
public class BreatherView extends View {

    private static final int MAX_ALPHA = 240;
    static final int FULL_ALPHA = 255;
    static final int MILLIS_IN_SECOND = 1000;
    private static final int RADIUS_DECREASE_BASE = 3;
    private static final float BOUNDARY_RADIUS_PERCENT = .9f;
    private static final float CENTER_RADIUS_PERCENT = .04f;
    private static final float ORBIT_RADIUS_PERCENT = .05f;
    private static final float LARGE_RADIUS_PERCENT = .8f;
    private static final float SMALL_RADIUS_PERCENT = .65f;
    private static final float TEXT_RADIUS_PERCENT = .8f;
    private static final float BEZEL_RADIUS_PERCENT = .02f;

    /**
     * Added to a running pulse's radius on every frame in drawPulses.
     */
    private static final float RADIUS_DECREASE_DIVISOR = 0.3f;
    private static final float FULL_CIRCLE = 360f;

    /**
     * -90 degrees points straight up, because screen y grows downward.
     */
    private static final double START_ANGLE = -90;

    private static final float INIT_SPEED = 1.0f;

    double handAngleRad = Math.toRadians(START_ANGLE);

    double angleDeg;

    /**
     * Scaled by speed: 12 counts at speed 1.5 gives 8000.
     */
    private long cycleDurationMs;
    /**
     * Written by CycleTimer in unscaled milliseconds, so dividing by 1000 gives the current step
     * at any speed.
     */
    long elapsedMs;
    /**
     * Milliseconds left on the current CycleTimer. startCycle uses it to resume after a speed
     * change.
     */
    long remainingMs;
    private int pulseFadeStep = 0;
    /**
     * Index into steps, or -1 before the first tick of a cycle.
     */
    int currentStep;
    private int totalCount;
    private float maxTextWidth;

    /**
     * The radii and center stay -1 until computeGeometry runs; hasGeometry checks for this.
     */
    private float orbitRadius = -1.0f;
    private float markRadius = -1.0f;
    private float handRadius = -1.0f;
    private float smallRadius = -1.0f;
    private float largeRadius = -1.0f;
    private float innerRadius = -1.0f;
    private float outerRadius = -1.0f;
    private float baseRadius = -1.0f;

    private float currentRadius;
    private float centerX = -1.0f;
    private float centerY = -1.0f;

    int initTextRes = DimenIds.BUTTON_MARGIN_TOP;
    private int chimeRes = MiscResources.RESOURCE;

    /**
     * Alpha of the hand. It rises from 0 to 255 during the lead-in and then stays full.
     */
    int pulseAlpha = 0;
    float speed = INIT_SPEED;

    boolean playChime = true;
    /**
     * Checked when a timer ends: LeadInTimer then skips starting the cycle, and CycleTimer stops
     * repeating.
     */
    boolean stopAfterCycle;

    /**
     * One entry per count across all marks, in mark order; rebuilt by buildSteps.
     */
    private List<CycleStep> steps = new ArrayList<>();

    List<BreatherMark> marks = new ArrayList<>();

    /**
     * Package-visible so LeadInTimer can clear it when it finishes.
     */
    PhaseTimer leadInTimer;
    private PhaseTimer cycleTimer;

    private Paint outerRingPaint;
    private Paint innerRingPaint;
    private Paint centerPaint;
    private Paint handPaint;
    private Paint inPaint;
    private Paint outPaint;
    private Paint holdPaint;
    private Paint labelPaint;

    BreatherListener listener;

    public BreatherView(Context context) {
        super(context);
        // Keeps drawLabel from indexing steps before the first cycle tick.
        currentStep = -1;

        initPaints();
    }

    private void drawCenterDot(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, currentRadius, centerPaint);
    }

    private void drawMarks(Canvas canvas) {
        Paint markPaint;
        for (BreatherMark m : marks) {
            markPaint = null;
            if (m.type == BreatherMark.BreathPhase.HOLD) {
                markPaint = holdPaint;
            } else if (m.type == BreatherMark.BreathPhase.OUT) {
                markPaint = outPaint;
            } else if (m.type == BreatherMark.BreathPhase.IN) {
                markPaint = inPaint;
            }
            canvas.drawCircle(m.x, m.y, markRadius, markPaint);
        }
    }

    /**
     * On each frame, a running pulse loses pulseFadeStep of alpha and grows by
     * RADIUS_DECREASE_DIVISOR. Once its alpha is used up, resetMark restores the start radius and
     * alpha, and the pulse ends after this frame's draw.
     */
    private void drawPulses(Canvas canvas) {
        for (BreatherMark m : marks) {
            if (m.runningPulse) {
                if (m.pulsePaint.getAlpha() <= 0) {
                    m.resetMark();
                }
                m.reduceAlphaPulse(pulseFadeStep);
                canvas.drawCircle(m.x, m.y, m.currentPulseRadius, m.pulsePaint);
                m.currentPulseRadius += RADIUS_DECREASE_DIVISOR;
            }
        }
    }

    /**
     * Shows the current step's text during a cycle and the init text during the lead-in. Nothing
     * is drawn once stopped.
     */
    private void drawLabel(Canvas canvas) {
        if (!isRunning()) {
            return;
        }
        String label;

        if (isCycleRunning() && currentStep > -1) {
            label = steps.get(currentStep).text;
        } else if (isLeadInRunning()) {
            label = getContext().getString(initTextRes);
        } else {
            return;
        }

        this.fitTextSize(label);

        Rect rect = new Rect();

        labelPaint.getTextBounds(label, 0, label.length(), rect);
        // rect.top is negative for text above the baseline, so subtracting half of it moves the
        // baseline down by half the text height. With top -40 the baseline is centerY + 20.
        float textY = centerY - rect.top / 2;

        float textWidth = labelPaint.measureText(label);
        float textX = centerX - textWidth / 2;
        canvas.drawText(label, textX, textY, labelPaint);
    }

    /**
     * Starts at 0.9 × smallRadius and steps down by 0.1 × smallRadius until half the text width is
     * within maxTextWidth. With smallRadius 100, maxTextWidth is 80, so the text may be up to 160
     * wide.
     */
    private void fitTextSize(String str) {
        float textSize = 0.9f;
        labelPaint.setTextSize(textSize * smallRadius);

        while (labelPaint.measureText(str) / 2 > maxTextWidth) {
            textSize -= 0.1f;
            labelPaint.setTextSize(textSize * smallRadius);
        }
    }

    /**
     * Does nothing unless a timer is running. The first flag is stored as the cycle timer's
     * autoRestart and the second in stopAfterCycle. The lead-in timer is always cancelled with
     * autoRestart false.
     */
    private void stopTimers(final boolean preventAutomaticNextCycle, final boolean afterCycle) {
        if (!isRunning()) {
            // Can't stop what hasn't started.
            return;
        }
        stopAfterCycle = afterCycle;
        if (cycleTimer != null) {
            cycleTimer.cancelWith(preventAutomaticNextCycle);
        }
        if (leadInTimer != null) {
            leadInTimer.cancelWith(false);
        }
        invalidate();
    }

    private boolean isCycleRunning() {
        return cycleTimer != null && cycleTimer.running;
    }

    private boolean isLeadInRunning() {
        return leadInTimer != null && leadInTimer.running;
    }

    /**
     * False until computeGeometry has run at least once.
     */
    private boolean hasGeometry() {
        return baseRadius >= 0 && centerX >= 0 && centerY >= 0;
    }

    /**
     * Each call creates its own MediaPlayer, which is released when playback completes.
     * MediaPlayer.create returns null on failure, so that case and any other exception are
     * reported to Crashlytics instead of being thrown.
     */
    private void playChime() {
        if (!playChime) {
            return;
        }
        MediaPlayer mp;
        try {
            mp = MediaPlayer.create(getContext(), chimeRes);
            mp.setOnCompletionListener(mp1 -> {
                        mp1.stop();
                        mp1.release();
                    }
            );
            mp.start();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format(
                    "Play BreatherView chime error. Description: %s", ex.getMessage())));
        }
    }

    private void start(boolean shouldWaitForInit) {
        if (isRunning()) {
            return;
        }
        if (shouldWaitForInit) {
            startLeadIn();
        } else {
            startCycle(true, 0, 0);
        }
    }

    /**
     * The lead-in lasts 1 second when totalCount is 2 and 2 seconds otherwise, divided by speed.
     * It sweeps the share of the circle those seconds would take in a cycle, ending at the top.
     * With 8 counts at speed 1: 2000 ms, sweep 90, from -180 to -90.
     */
    private void startLeadIn() {
        int seconds = totalCount == 2 ? 1 : 2;
        long duration = (long) (seconds * MILLIS_IN_SECOND / speed);
        int sweep = (int) (FULL_CIRCLE / totalCount * seconds);
        int startDeg = (int) (START_ANGLE - sweep);

        leadInTimer = new LeadInTimer(this, duration, 1, duration, startDeg, sweep);
        leadInTimer.startTimer();

        invalidate();
    }

    /**
     * @param shouldUseSpeed    If true will use default durations otherwise it needs to recompute
     *                          them based on the originalDuration and recalculate the steps.
     * @param originalDuration  This has meaning only when shouldUseSpeed is false. This is the
     *                          full duration before we switch speeds. In ms.
     * @param previousIteration In ms. The passed time for previous iteration and we are now going
     *                          to switch to new speed.
     **/

    final void startCycle(boolean shouldUseSpeed, long originalDuration, long previousIteration) {
        cycleTimer = null;

        long cycleDuration = cycleDurationMs;
        double startAngle = START_ANGLE;
        double sweep = FULL_CIRCLE;

        // Resumes a cycle after a speed change from the hand's current angle. Example: 10 counts,
        // speed changed from 1 to 2 with 4000 of 10000 ms left. remainingPct is 0.4, so the new
        // duration is 5000 × 0.4 = 2000. The hand at 126 degrees has covered 216, so it sweeps the
        // last 144.
        if (!shouldUseSpeed) {
            float remainingPct = (float) remainingMs / originalDuration;
            float fulfilledPct = 1.0f - remainingPct;
            cycleDuration = originalDuration > totalCount ? (long) (cycleDuration * remainingPct) :
                    (long) (cycleDuration * fulfilledPct);

            startAngle = angleDeg;
            double fulfilledAngle = Math.abs(START_ANGLE) + startAngle;
            sweep = FULL_CIRCLE - Math.abs(fulfilledAngle);
        } else {
            elapsedMs = 0;
            handAngleRad = Math.toRadians(START_ANGLE);
            currentStep = -1;
            angleDeg = START_ANGLE;
            remainingMs = 0;
            handAngleRad = Math.toRadians(START_ANGLE);
        }

        // previousIteration becomes the timer's offset. It is added to elapsedMs so step numbering
        // continues past what the old timer covered.
        createCycleTimer(cycleDuration, startAngle, sweep, previousIteration);
        cycleTimer.startTimer();
        invalidate();
    }

    /**
     * Starts the mark's pulse and the chime on the first tick of a cycle, or when the phase
     * differs from the previous tick's step. Consecutive marks of the same phase therefore trigger
     * only once.
     */
    final void onStepChange(int previousStep) {

        boolean stepChanged = previousStep == -1 || steps.get(previousStep).phase != steps.get(currentStep).phase;

        if (stepChanged) {
            marks.get(steps.get(currentStep).markIndex).runningPulse = true;
            playChime();
        }
    }

    /**
     * CycleTimer passes elapsedMs here. A step's startMs is where its mark ends, so pct is the
     * share of the mark still left. For an IN mark of 4 counts starting at 0: at elapsed 0, pct is
     * 1 and the radius is smallRadius; at 4000 it is largeRadius. OUT runs the other way, and HOLD
     * leaves the radius unchanged.
     */
    final void updateRadius(long millisUntilFinished) {
        float pct = (float) (steps.get(currentStep).startMs - millisUntilFinished) /
                steps.get(currentStep).durationMs;
        float radiusDiff = (largeRadius - smallRadius) * pct;

        if (steps.get(currentStep).phase == BreatherMark.BreathPhase.IN) {
            //In
            currentRadius = largeRadius - radiusDiff;
        } else if (steps.get(currentStep).phase == BreatherMark.BreathPhase.OUT) {
            //Out
            currentRadius = radiusDiff + smallRadius;
        }
    }

    /**
     * For a 1000×800 view: baseRadius 400, outer 360, inner and large 320, small 208, hand 16,
     * mark 8, orbit 340.
     */
    private void computeGeometry() {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        int max = getHeight();
        if (getWidth() > max) {
            baseRadius = getHeight() / 2;
        } else {
            baseRadius = getWidth() / 2;
        }

        outerRadius = BOUNDARY_RADIUS_PERCENT * baseRadius;
        innerRadius = LARGE_RADIUS_PERCENT * baseRadius;
        largeRadius = innerRadius;
        smallRadius = SMALL_RADIUS_PERCENT * largeRadius;
        handRadius = CENTER_RADIUS_PERCENT * baseRadius;
        markRadius = BEZEL_RADIUS_PERCENT * baseRadius;
        orbitRadius = innerRadius + ORBIT_RADIUS_PERCENT * baseRadius;

        // Alpha lasts as long as the pulse takes to grow from markRadius to three times markRadius
        // at 0.3 per frame. With markRadius 8: 16 / 0.3 ≈ 53 frames, and 240 / 53 ≈ 4.5, truncated
        // to 4.
        pulseFadeStep = (int) (MAX_ALPHA / ((markRadius * RADIUS_DECREASE_BASE - markRadius) / RADIUS_DECREASE_DIVISOR));

        currentRadius = smallRadius;

        maxTextWidth = TEXT_RADIUS_PERCENT * smallRadius;

        // Mark positions depend on the center and orbit just computed, so marks and steps are
        // rebuilt after every layout.
        buildSteps();
    }

    /**
     * Places each mark on the orbit where its phase starts, beginning at the top and advancing by
     * the mark's share of the circle. With IN 4 and OUT 4, IN sits at -90 and OUT at 90 degrees.
     * Each mark then adds one step per count: the first is labelled with the phase's label, the
     * rest "2", "3" and so on.
     */
    private void buildSteps() {
        steps.clear();
        int totalTime = 0;

        float angle = (float) START_ANGLE;

        for (int j = 0; j < marks.size(); j++) {
            BreatherMark mark = marks.get(j);

            mark.currentPulseRadius = markRadius;
            mark.x = (float) (centerX + orbitRadius * Math.cos(Math.toRadians(angle)));
            mark.y = (float) (centerY + orbitRadius * Math.sin(Math.toRadians(angle)));
            mark.initPulseAlpha = MAX_ALPHA;
            mark.initPulseRadius = markRadius;

            angle += FULL_CIRCLE / totalCount * mark.count;

            if (mark.type == BreatherMark.BreathPhase.HOLD) {
                mark.pulsePaint = createPulsePaint(ColorIds.BREATH_HOLD);
            } else if (mark.type == BreatherMark.BreathPhase.OUT) {
                mark.pulsePaint = createPulsePaint(ColorIds.BREATH_OUT);
            } else if (mark.type == BreatherMark.BreathPhase.IN) {
                mark.pulsePaint = createPulsePaint(ColorIds.BREATH_IN);
            }

            for (int i = 0; i < mark.count; i++) {
                CycleStep step = new CycleStep();

                if (i == 0) {
                    step.text = getContext().getString(mark.type.getLabelRes());
                } else {
                    step.text = String.valueOf(i + 1);
                }
                step.phase = mark.type;
                // startMs is the end of this mark in ms and is the same for all of its steps. An
                // OUT of 4 after an IN of 4 gives 8000, with durationMs 4000.
                step.startMs = (totalTime + mark.count) * 1000;
                step.durationMs = mark.count * 1000;
                step.markIndex = j;
                steps.add(step);
            }
            totalTime += mark.count;
        }
    }

    private void initPaints() {
        outerRingPaint = createPaint(ColorIds.OUTER_RING);
        innerRingPaint = createPaint(ColorIds.INNER_RING);
        centerPaint = createPaint(ColorIds.CENTER);
        handPaint = createPaint(ColorIds.HAND);
        inPaint = createPaint(ColorIds.BREATH_IN);
        outPaint = createPaint(ColorIds.BREATH_OUT);
        holdPaint = createPaint(ColorIds.BREATH_HOLD);
        Typeface tf = ResourcesCompat.getFont(getContext(), LayoutIds.ID);
        labelPaint = createPaint(ColorIds.LABEL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTypeface(tf);
    }

    private Paint createPaint(int colorId) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(ContextCompat.getColor(getContext(), colorId));
        return p;
    }

    /**
     * Each mark gets its own paint so pulses fade independently.
     */
    private Paint createPulsePaint(int colorId) {
        Paint paint = createPaint(colorId);
        paint.setAlpha(MAX_ALPHA);
        return paint;
    }

    /**
     * The same duration goes to millisInFuture and durationMs, and ticks are requested every
     * millisecond.
     */
    private void createCycleTimer(long cycleDuration, double startAngle, double sweep, long offset) {
        cycleTimer = new CycleTimer(this, cycleDuration, 1, cycleDuration, offset, startAngle, sweep);
    }

    private void drawRings(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, outerRadius, outerRingPaint);
        canvas.drawCircle(centerX, centerY, innerRadius, innerRingPaint);
    }

    /**
     * Hidden when idle. During the lead-in, pulseAlpha fades the hand in.
     */
    private void drawHand(Canvas canvas) {
        if (!isRunning()) {
            return;
        }

        float x = (float) (centerX + orbitRadius * Math.cos(handAngleRad));
        float y = (float) (centerY + orbitRadius * Math.sin(handAngleRad));

        handPaint.setAlpha(pulseAlpha);
        canvas.drawCircle(x, y, handRadius, handPaint);
    }

    public void stop() {
        stopTimers(true, false);
    }

    /**
     * @return True if running otherwise false.
     */
    public boolean isRunning() {
        return isCycleRunning() || isLeadInRunning();
    }

    /**
     * Call this to initiate cycle, unless already running.
     */
    public void startBreathing() {
        // Always begins with the lead-in.
        start(true);
    }

    /**
     * Call this to stop running session after current cycle is through.
     */
    public void stopAfterCycle() {
        // Only records the request; the running timer acts on it when it ends.
        if (!isRunning()) {
            return;
        }
        stopAfterCycle = true;
        invalidate();
    }

    /**
     * Sets up breather marks for this view, i.e. the markers.
     *
     * @param marks Breath marks needed to draw markers for this view.
     */
    public void setMarks(List<BreatherMark> marks) {
        // Replaces the marks and recomputes totalCount and the cycle length. Steps built here
        // before layout use -1 geometry until onLayout rebuilds them.
        clearMarks();

        this.marks.addAll(marks);

        for (BreatherMark mark : this.marks) {
            totalCount += mark.count;
        }

        cycleDurationMs = totalCount * MILLIS_IN_SECOND;
        // The compound division goes through float and truncates the result to long.
        cycleDurationMs /= speed;

        buildSteps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasGeometry()) {
            super.onDraw(canvas);
            return;
        }

        // The call order sets the layering: later calls paint over earlier ones, so pulses are on
        // top.
        drawRings(canvas);
        drawCenterDot(canvas);
        drawLabel(canvas);
        drawHand(canvas);
        drawMarks(canvas);
        drawPulses(canvas);

        // Keeps frames coming while a timer runs; pulses advance only on these redraws.
        if (isRunning()) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeGeometry();
    }

    /**
     * Set the speed of view by multiplying standard values with given number; the new Breather speed.
     *
     * @param times New Breather's speed.
     */
    public void setSpeed(float times) {
        // While a cycle runs, the old duration and elapsedMs are captured before the speed
        // changes. The timers are then cancelled, keeping stopAfterCycle, and the cycle resumes at
        // the new rate. Otherwise only the length is recomputed, and it takes effect with the next
        // cycle; a running lead-in keeps its old timing.
        if (speed == times) {
            return;
        }

        if (isCycleRunning()) {
            stopTimers(false, stopAfterCycle);

            long duration = cycleDurationMs;
            long elapsedMs = this.elapsedMs;

            speed = times;

            cycleDurationMs = totalCount * MILLIS_IN_SECOND;
            cycleDurationMs /= times;

            startCycle(false, duration, elapsedMs);
        } else {
            speed = times;

            cycleDurationMs = totalCount * MILLIS_IN_SECOND;
            cycleDurationMs /= speed;
        }
    }

    /**
     * Removes all set breath marks for this breather.
     */
    public void clearMarks() {
        totalCount = 0;
        cycleDurationMs = 0;
        marks.clear();
    }

    /**
     * Sets the chime that is played when a new breathing phase starts.
     *
     * @param resId Resource for chime.
     */
    public void setChimeResource(int resId) {
        chimeRes = resId;
    }

    /**
     * Sets up a String value for init label, a label that is shown at the center
     * of breather while init lead in is running.
     *
     * @param res The resource of string that will be shown on views while init is running.
     */
    public void setInitText(int res) {
        initTextRes = res;
    }

    /**
     * onStart fires when the lead-in ends, onCycleFinished at the end of every cycle, and
     * onFinished when a cycle ends with stopAfterCycle set.
     */
    public interface BreatherListener {
        void onStart();

        void onCycleFinished();

        void onFinished();
    }

    /**
     * One per count. startMs and durationMs describe the whole mark the step belongs to.
     */
    private class CycleStep {
        BreatherMark.BreathPhase phase;
        int startMs;
        int durationMs;
        int markIndex;
        String text;
    }

    /**
     * running is set by startTimer and cleared by cancelWith or onFinish. Ticks that arrive while
     * not running are dropped, and onPhaseEnd runs only when autoRestart is true.
     */
    abstract class PhaseTimer extends CountDownTimer {
        boolean autoRestart = true;
        boolean running = false;

        PhaseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        abstract void onPhaseEnd();

        abstract void onPhaseTick(long millisUntilFinished);

        /**
         * Clearing running first makes any tick already queued do nothing.
         */
        void cancelWith(boolean preventAutomaticNextCycle) {
            running = false;
            autoRestart = preventAutomaticNextCycle;
            super.cancel();
        }

        void startTimer() {
            running = true;
            super.start();
        }

        @Override
        public void onFinish() {
            running = false;
            if (autoRestart) {
                onPhaseEnd();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!running) {
                return;
            }
            onPhaseTick(millisUntilFinished);
        }
    }

    /**
     * Set a listener for receiving callbacks when certain events happen.
     *
     * @param listener Listener to receive callbacks.
     */
    public void setListener(BreatherListener listener) {
        this.listener = listener;
    }

    /**
     * Sets whether the chime plays when a new breathing phase starts. By default this value is true.
     *
     * @param shouldPlayChime Whether chime will play or not.
     */
    public void setPlayChime(boolean shouldPlayChime) {
        this.playChime = shouldPlayChime;
    }

}
