/*
 * Sets up a breathing-timer session: the user picks a rhythm, a total length and per-phase lengths
 * on seek bars, and toggles a chime. The presenter is created in onCreate and asked for data in
 * every onStart. It answers through loadFinished, which sizes and fills the bars. The rhythm
 * buttons and the start button forward to the presenter. Seek bar changes refresh the matching
 * value label through labelBindings. When the presenter calls prepareFinished, the chosen options
 * and a default log are parcelled into a bundle and BreatherPlayerActivity is started.
 */
package org.alsanix.app.view.activity.session;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.breather.BreatherSetupPresenter;
import org.alsanix.app.breather.BreatherSetupView;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.view.activity.AbstractToolbarActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;

public class BreatherActivity extends AbstractToolbarActivity implements BreatherSetupView, SeekBar.OnSeekBarChangeListener {

    /**
     * Maps a seek bar's view id to the label it updates and the array its progress indexes, and is
     * rebuilt on each loadFinished. The lint suppression keeps a plain HashMap for the Integer
     * keys.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, ValueBinding> labelBindings = new HashMap<>();
    @BindView(R.id.sb_breather_length)
    SeekBar sbBreatherLength;
    @BindView(R.id.sb_custom_inhale_length)
    SeekBar sbCustomInhaleLength;
    @BindView(R.id.sb_custom_exhale_length)
    SeekBar sbCustomExhaleLength;
    @BindView(R.id.sb_custom_holdin_length)
    SeekBar sbCustomHoldInLength;
    @BindView(R.id.sb_custom_holdout_length)
    SeekBar sbCustomHoldOutLength;
    @BindView(R.id.sb_even_inhale_exhale_length)
    SeekBar sbEvenInhaleExhaleLength;
    @BindView(R.id.txt_length_value)
    TextView txtLengthValue;
    @BindView(R.id.txt_custom_inhale_value)
    TextView txtCustomInhaleValue;
    @BindView(R.id.txt_custom_exhale_value)
    TextView txtCustomExhaleValue;
    @BindView(R.id.txt_custom_holdin_value)
    TextView txtCustomHoldinValue;
    @BindView(R.id.txt_custom_holdout_value)
    TextView txtCustomHoldOutValue;
    @BindView(R.id.txt_even_inhale_exhale_value)
    TextView txtEvenInhaleExhaleValue;
    @BindView(R.id.sw_chime)
    Switch swChime;
    @BindView(R.id.btn_rhythm_calming)
    Button btnRhythmCalming;
    @BindView(R.id.btn_rhythm_custom)
    Button btnRhythmCustom;
    @BindView(R.id.btn_rhythm_even)
    Button btnRhythmEven;
    @BindView(R.id.btn_rhythm_focusing)
    Button btnRhythmFocusing;
    @BindView(R.id.rl_even_details_container)
    RelativeLayout rlEvenDetailsContainer;
    @BindView(R.id.rl_custom_details_container)
    RelativeLayout rlCustomDetailsContainer;
    @BindView(R.id.bbtn_breather_boxed_start)
    BoxedRoundedButton bbtnBreatherBoxedStart;

    /**
     * Stays null when creation fails in onCreate, which is why onStart and onDestroy check it
     * before use.
     */
    BreatherSetupPresenter presenter;

    @Override
    protected void initViews() {
        pendingRoute = "Breathing Timer Screen";
    }

    @OnClick(R.id.btn_rhythm_custom)
    public void buttonRhythmCustom(View view) {
        // Each rhythm button only hands its id to the presenter; this activity does not block the
        // custom one when canUseCustom was false.
        presenter.changeSelected(96);
    }

    @OnClick(R.id.btn_rhythm_even)
    public void buttonRhythmEven(View view) {
        presenter.changeSelected(97);
    }

    @OnClick(R.id.btn_rhythm_calming)
    public void buttonRhythmCalming(View view) {
        presenter.changeSelected(98);
    }

    @OnClick(R.id.btn_rhythm_focusing)
    public void buttonRhythmFocusing(View view) {
        presenter.changeSelected(99);
    }

    @OnClick(R.id.bbtn_breather_boxed_start)
    public void buttonStartEvent() {
        // Sends raw seek bar positions, not label values: on the phase bars, progress is an index
        // into the labels or holdLabels arrays from loadFinished, e.g. progress 2 on the inhale
        // bar stands for labels[2].
        presenter.start(sbBreatherLength.getProgress(),
                sbCustomInhaleLength.getProgress(),
                sbCustomExhaleLength.getProgress(),
                sbCustomHoldInLength.getProgress(),
                sbCustomHoldOutLength.getProgress(),
                sbEvenInhaleExhaleLength.getProgress(),
                swChime.isChecked());
    }

    @Override
    public void loadFinished(int length, int selected, int CustomIn, int CustomOut, int HoldIn, int HoldOut, int Evens, boolean playChime, boolean canUseCustom, int maxLength, int[] labels, int[] holdLabels) {
        // The bindings are filled before any listener is set, so a progress callback fired by the
        // setProgress calls below already finds its label.
        labelBindings.clear();
        labelBindings.put(R.id.sb_custom_holdin_length, new ValueBinding(txtCustomHoldinValue, holdLabels));
        labelBindings.put(R.id.sb_custom_holdout_length, new ValueBinding(txtCustomHoldOutValue, holdLabels));
        labelBindings.put(R.id.sb_custom_inhale_length, new ValueBinding(txtCustomInhaleValue, labels));
        labelBindings.put(R.id.sb_custom_exhale_length, new ValueBinding(txtCustomExhaleValue, labels));
        labelBindings.put(R.id.sb_even_inhale_exhale_length, new ValueBinding(txtEvenInhaleExhaleValue, labels));

        sbBreatherLength.setOnSeekBarChangeListener(this);
        sbBreatherLength.setMax(maxLength);
        sbCustomHoldInLength.setOnSeekBarChangeListener(this);
        sbCustomHoldOutLength.setOnSeekBarChangeListener(this);
        // The max is the array length minus one so that every position indexes the array, e.g.
        // five hold labels give positions 0 to 4.
        sbCustomHoldOutLength.setMax(holdLabels.length - 1);
        sbCustomHoldInLength.setMax(holdLabels.length - 1);
        sbCustomInhaleLength.setOnSeekBarChangeListener(this);
        sbCustomExhaleLength.setOnSeekBarChangeListener(this);
        sbCustomExhaleLength.setMax(labels.length - 1);
        sbCustomInhaleLength.setMax(labels.length - 1);
        sbEvenInhaleExhaleLength.setOnSeekBarChangeListener(this);
        sbEvenInhaleExhaleLength.setMax(labels.length - 1);

        // Progress is set only after the max and the listener are in place, because SeekBar clamps
        // progress to its max. A change here calls onProgressChanged, which writes the length
        // label; a value equal to the current progress fires no callback.
        sbBreatherLength.setProgress(length);
        swChime.setChecked(playChime);
        // Clears every rhythm highlight and hides both detail panels before marking the loaded
        // selection.
        updateSelection(selected);
        // Only the custom button's look depends on canUseCustom; it stays clickable either way.
        if (canUseCustom) {
            // Drops any compound drawable from the button and restores the normal selector text
            // colour.
            btnRhythmCustom.setCompoundDrawables(null, null, null, null);
            btnRhythmCustom.setTextColor(getResources().getColorStateList(R.color.timer_breather_option_text_selector));
        }else{
            btnRhythmCustom.setTextColor(ContextCompat.getColor(BreatherActivity.this, R.color.light_disabled_text_color));
        }
        sbEvenInhaleExhaleLength.setProgress(Evens);
        sbCustomExhaleLength.setProgress(CustomOut);
        sbCustomInhaleLength.setProgress(CustomIn);
        sbCustomHoldOutLength.setProgress(HoldOut);
        sbCustomHoldInLength.setProgress(HoldIn);
        // The start button is made clickable once all bars hold the loaded values.
        bbtnBreatherBoxedStart.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_breather);

        try {
            // If the presenter cannot be created or attached, the failure is recorded and the user
            // is logged out. When the activity is being restored from saved state, a generic
            // throwable is recorded instead of the real exception.
            presenter = PresenterFactory.newPresenter(BreatherSetupPresenter.class, this);
            presenter.attachView(this);
        } catch(Exception e) {
            if(savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            logout();
        }
        showTitleResWithBack(R.string.breather_toolbar_title, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null after a failed onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The length bar formats its value from the presenter's length array. Other bars are
        // looked up in labelBindings, and a bar without a binding is ignored. Both programmatic
        // and user changes arrive here.
        if (seekBar.getId() == R.id.sb_breather_length) {
            ViewHelper.setDurationLabel(i, txtLengthValue, presenter.getLengthArray());
        } else if (labelBindings.containsKey(seekBar.getId())) {
            ViewHelper.setCountLabel(labelBindings.get(seekBar.getId()).label, i, labelBindings.get(seekBar.getId()).values);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            // Runs on every start, not only the first, so the screen is reloaded each time it
            // becomes visible again.
            presenter.loadData();
        }
    }

    @Override
    public void openPowerUpScreen() {
        DeepLinks.startActivityWithFlow(this, PowerUpActivity.class, flowMode, 0, false, null);
    }

    @Override
    public void prepareFinished(BreatherOptions options, LogMeditationRequest defaultLog) {
        Bundle bundle = new Bundle();
        // These keys are read back in BreatherPlayerActivity.onCreate, where EXTRA_DATA2 is
        // optional.
        bundle.putParcelable("EXTRA_DATA", Parcels.wrap(options));
        bundle.putParcelable("EXTRA_DATA2", Parcels.wrap(defaultLog));
        AnalyticsTracker.getInstance().logEvent2("Selected Breathing Timer", flowMode);

        DeepLinks.startActivityWithFlow(this, BreatherPlayerActivity.class, flowMode, 0, false, bundle);
    }

    @Override
    public void showCustomDetails() {
        // Only shows the panel; updateSelection hides it again, so the panel stays visible only if
        // this runs after any updateSelection call.
        rlCustomDetailsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEvenDetails() {
        rlEvenDetailsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSelection(int selection) {
        // Rhythm ids: 96 custom, 97 even, 98 calming, 99 focusing
        btnRhythmCalming.setSelected(selection == 98);
        btnRhythmCustom.setSelected(selection == 96);
        btnRhythmEven.setSelected(selection == 97);
        btnRhythmFocusing.setSelected(selection == 99);
        // Both panels are hidden on every selection change, and showCustomDetails or
        // showEvenDetails reopens one afterwards.
        rlEvenDetailsContainer.setVisibility(View.GONE);
        rlCustomDetailsContainer.setVisibility(View.GONE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Pairs a value label with the array whose entry at the bar's progress it shows; both are
     * passed with the progress to ViewHelper.setCountLabel.
     */
    private static class ValueBinding {
        int[] values;
        TextView label;

        ValueBinding(TextView label, int[] values) {
            this.label = label;
            this.values = values;
        }
    }
}
