/*
 * Lets the user configure a breathing session: a session length, a chime switch and one of four
 * rhythm buttons, where the even and custom rhythms each reveal their own panel of seekbars.
 * onCreateView maps each rhythm seekbar id to its label and value array, builds the presenter and
 * asks it to load data, then wires the listeners and sets each seekbar's max to its array's last
 * index. The presenter answers through loadFinished and configureDefaultRhythmValues, which set
 * the controls. The start button hands the chosen values to the presenter, and its prepareFinished
 * callback logs analytics and opens the breather screen.
 */
package org.alsanix.app.view.fragment.session;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.alsanix.app.R;
import org.alsanix.app.common.Navigator;
import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.presenter.PresenterFactory;
import org.alsanix.app.presenter.session.BreatherContract;
import org.alsanix.app.view.fragment.BaseFragment;

/** BreatherFragment is the screen responsible of configure the specific breather before start the activity. */
public class BreatherFragment extends BaseFragment
    implements SeekBar.OnSeekBarChangeListener, BreatherContract.BreatherView {

  @BindView(R.id.sb_breather_length)
  SeekBar sbBreatherLength;
  @BindView(R.id.txt_length_value)
  TextView txtLengthValue;
  @BindView(R.id.sw_chime)
  Switch swChime;
  @BindView(R.id.btn_rhythm_focusing)
  Button btnRhythmFocusing;
  @BindView(R.id.btn_rhythm_calming)
  Button btnRhythmCalming;
  @BindView(R.id.btn_rhythm_custom)
  Button btnRhythmCustom;
  @BindView(R.id.btn_rhythm_even)
  Button btnRhythmEven;
  @BindView(R.id.sb_custom_holdin_length)
  SeekBar sbCustomHoldInLength;
  @BindView(R.id.sb_custom_holdout_length)
  SeekBar sbCustomHoldOutLength;
  @BindView(R.id.sb_custom_inhale_length)
  SeekBar sbCustomInhaleLength;
  @BindView(R.id.sb_custom_exhale_length)
  SeekBar sbCustomExhaleLength;
  @BindView(R.id.sb_even_inhale_exhale_length)
  SeekBar sbEvenInhaleExhaleLength;
  @BindView(R.id.txt_custom_holdin_value)
  TextView txtCustomHoldinValue;
  @BindView(R.id.txt_custom_holdout_value)
  TextView txtCustomHoldOutValue;
  @BindView(R.id.txt_custom_exhale_value)
  TextView txtCustomExhaleValue;
  @BindView(R.id.txt_custom_inhale_value)
  TextView txtCustomInhaleValue;
  @BindView(R.id.txt_even_inhale_exhale_value)
  TextView txtEvenInhaleExhaleValue;
  @BindView(R.id.rl_even_details_container)
  RelativeLayout rlEvenDetailsContainer;
  @BindView(R.id.rl_custom_details_container)
  RelativeLayout rlCustomDetailsContainer;

  @BindArray(R.array.breather_length)
  int[] breatherLengthArray;
  @BindArray(R.array.hold_length)
  int[] holdLengthArray;
  @BindArray(R.array.inhale_exhale_length)
  int[] inhaleExhaleLengthArray;

  /**
   * Keyed by seekbar view id, each entry tells updateCountText which label to write and which
   * array turns a progress index into seconds. The lint suppression covers using a HashMap with
   * Integer keys instead of SparseArray. Only the five rhythm seekbars are entered, so the length
   * seekbar is never looked up here.
   */
  @SuppressLint("UseSparseArrays")
  Map<Integer, ValueHolder> valueViews = new HashMap<>();

  /**
   * Assigned in onCreateView and may still be null if PresenterFactory throws before returning,
   * which is why onDestroyView checks it.
   */
  BreatherContract.BreatherPresenter presenter;
  /**
   * Hour values get at most one decimal and no trailing zero, so 90 minutes shows as 1.5 and 120
   * minutes shows as 2.
   */
  NumberFormat numberFormat = new DecimalFormat("##.#");
  /**
   * Id of the active rhythm button, sent to the presenter on start; it holds the focusing button
   * id until selectRhythm runs.
   */
  int selectedRhythmId = R.id.btn_rhythm_focusing;

  public static BreatherFragment newInstance() {
    return new BreatherFragment();
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#getLayoutId()
   */
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_breather;
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#setAnalyticsScreenName()
   */
  @Override
  protected void setAnalyticsScreenName() {
    analyticsScreenName = "Breathing Timer Screen";
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#onDestroyView()
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching stops presenter callbacks from reaching a fragment whose views are gone; the null
    // check covers a failed creation in onCreateView.
    if (presenter != null) {
      presenter.detachView();
    }
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#onCreateView(android.view.LayoutInflater,
   * android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Cleared first because the fragment can create its view again, and the new layout's labels
    // must replace the old ones. Filled before the presenter loads so that later progress changes
    // find a holder. Hold-in and hold-out share holdLengthArray, and the other three share
    // inhaleExhaleLengthArray.
    valueViews.clear();
    valueViews.put(R.id.sb_custom_holdin_length,
        new ValueHolder(txtCustomHoldinValue, holdLengthArray));
    valueViews.put(R.id.sb_custom_holdout_length,
        new ValueHolder(txtCustomHoldOutValue, holdLengthArray));
    valueViews.put(R.id.sb_custom_inhale_length,
        new ValueHolder(txtCustomInhaleValue, inhaleExhaleLengthArray));
    valueViews.put(R.id.sb_custom_exhale_length,
        new ValueHolder(txtCustomExhaleValue, inhaleExhaleLengthArray));
    valueViews.put(R.id.sb_even_inhale_exhale_length,
        new ValueHolder(txtEvenInhaleExhaleValue, inhaleExhaleLengthArray));

    // Any exception while building or loading the presenter is logged and reported to the host
    // through onLoadError, and the rest of the setup still runs.
    try {
      presenter = PresenterFactory.newPresenter(BreatherContract.BreatherPresenter.class, getContext());
      assert presenter != null;
      presenter.attachView(this);
      presenter.loadData();
    } catch (Exception e) {
      // On a restore, meaning the saved state is non-null, a fixed throwable is logged in place of
      // the caught exception.
      if (savedInstanceState != null) {
        Crashlytics.logException(new Throwable("Error while try to restore the app."));
      } else {
        Crashlytics.logException(e);
      }
      host.onLoadError();
    }
    host.setToolbarTitle(R.string.breather_toolbar_title, false);
    // Listeners attach only after loadData has been called, so only progress changes from this
    // point on reach onProgressChanged.
    sbBreatherLength.setOnSeekBarChangeListener(this);
    // The max is the last valid index, so progress always indexes the array; for example, a
    // six-entry array allows progress 0 to 5.
    sbBreatherLength.setMax(breatherLengthArray.length - 1);

    sbCustomHoldInLength.setOnSeekBarChangeListener(this);
    sbCustomHoldOutLength.setOnSeekBarChangeListener(this);
    sbCustomHoldOutLength.setMax(holdLengthArray.length - 1);
    sbCustomHoldInLength.setMax(holdLengthArray.length - 1);

    sbCustomInhaleLength.setOnSeekBarChangeListener(this);
    sbCustomExhaleLength.setOnSeekBarChangeListener(this);
    sbCustomExhaleLength.setMax(inhaleExhaleLengthArray.length - 1);
    sbCustomInhaleLength.setMax(inhaleExhaleLengthArray.length - 1);

    sbEvenInhaleExhaleLength.setOnSeekBarChangeListener(this);
    sbEvenInhaleExhaleLength.setMax(inhaleExhaleLengthArray.length - 1);
    return view;
  }

  /**
   * Updates the textview with the time string format for a specific index of progress.
   *
   * @param progress the progress index.
   * @param txtLength the text view which we need to update.
   */
  private void updateLengthText(final int progress, final TextView txtLength) {
    // Reads minutes from breatherLengthArray whatever label is passed, so progress must come from
    // the length seekbar's range. Exactly 60 gives the single-hour string. Above 60 the minutes
    // are divided by 60 and formatted, so 90 gives 1.5 hours. 1 gives the single-minute string,
    // and any other value below 60, such as 15, fills the minutes format.
    int breatherLength = breatherLengthArray[progress];
    if (breatherLength == 60) {
      txtLength.setText(getString(R.string.tb_length_hour));
    } else if (breatherLength > 60) {
      txtLength.setText(
          String.format(getString(R.string.tb_length_hours),
              numberFormat.format((double) breatherLength / 60d)));
    } else {
      if (breatherLength == 1) {
        txtLength.setText(getString(R.string.tb_length_minute));
      } else {
        txtLength.setText(String.format(getString(R.string.tb_length_minutes), breatherLength));
      }
    }
  }

  /**
   * Update the view text with the count string based on the progress and text view id.
   *
   * @param seekBar the seekbar to know which text view need to modify.
   * @param index the progress index.
   */
  private void updateCountText(final SeekBar seekBar, final int index) {
    // Both lookups assume the seekbar id is in valueViews, which onProgressChanged checks before
    // calling. The holder's array turns the progress index into a count of seconds.
    TextView view = valueViews.get(seekBar.getId()).valueView;
    int seconds = valueViews.get(seekBar.getId()).values[index];
    // Zero shows the off text in the off colour. Any other count resets the normal colour, because
    // an earlier zero may have greyed the same label. 1 gives the single-count string, and a value
    // such as 4 fills the counts format.
    if (seconds == 0) {
      view.setText(getString(R.string.tb_hold_off));
      view.setTextColor(ContextCompat.getColor(getContext(), R.color.timer_breather_option_off));
    } else {
      view.setTextColor(ContextCompat.getColor(getContext(), R.color.form_text_color));
      if (seconds == 1) {
        view.setText(getString(R.string.tb_one_count));
      } else {
        view.setText(String.format(getString(R.string.tb_counts), seconds));
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar,
   * int, boolean)
   */
  @Override
  public void onProgressChanged(final SeekBar seekBar, final int progress,
      final boolean fromUser) {
    // Called for user drags and for programmatic setProgress alike. The length seekbar has its own
    // formatter, rhythm seekbars go through their holder, and any other id is ignored.
    if (seekBar.getId() == R.id.sb_breather_length) {
      updateLengthText(progress, txtLengthValue);
    } else {
      if (valueViews.containsKey(seekBar.getId())) {
        updateCountText(seekBar, progress);
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
   */
  @Override
  public void onStartTrackingTouch(final SeekBar seekBar) {
    // Nothing to do here
  }

  /*
   * (non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
   */
  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    // Nothing to do here
  }

  @OnClick(R.id.btn_rhythm_calming)
  public void buttonRhythmCalming(View v) {
    selectRhythm(v.getId());
  }

  @OnClick(R.id.btn_rhythm_focusing)
  public void buttonRhythmFocusing(View v) {
    selectRhythm(v.getId());
  }

  @OnClick(R.id.btn_rhythm_custom)
  public void buttonRhythmCustom(View v) {
    selectRhythm(v.getId());
  }

  @OnClick(R.id.btn_rhythm_even)
  public void buttonRhythmEven(View v) {
    selectRhythm(v.getId());
  }

  /**
   * Set as active the rhythm button for the given id.
   *
   * @param buttonId the Id of the button to select.
   */
  private void selectRhythm(int buttonId) {
    // Each button is selected only when its id matches, so a known id selects exactly one button
    // and an unknown id clears all four.
    btnRhythmCalming.setSelected(buttonId == R.id.btn_rhythm_calming);
    btnRhythmCustom.setSelected(buttonId == R.id.btn_rhythm_custom);
    btnRhythmEven.setSelected(buttonId == R.id.btn_rhythm_even);
    btnRhythmFocusing.setSelected(buttonId == R.id.btn_rhythm_focusing);

    // Both panels are hidden first so that switching away from even or custom never leaves a stale
    // panel showing; focusing and calming show neither panel.
    rlEvenDetailsContainer.setVisibility(View.GONE);
    rlCustomDetailsContainer.setVisibility(View.GONE);

    if (buttonId == R.id.btn_rhythm_even) {
      rlEvenDetailsContainer.setVisibility(View.VISIBLE);
    }
    if (buttonId == R.id.btn_rhythm_custom) {
      rlCustomDetailsContainer.setVisibility(View.VISIBLE);
    }

    // Stored even when the id matches none of the four buttons.
    selectedRhythmId = buttonId;
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.presenter.session.BreatherContract.BreatherView#loadFinished(int,
   * boolean, int, boolean)
   */
  @Override
  public void loadFinished(final int lengthIndex, final boolean sound, final int selectedIndex,
      final boolean selectionEnabled) {
    // The progress here is an index into breatherLengthArray, and selectedIndex is passed on as a
    // button id, which selectRhythm compares against the four rhythm ids.
    sbBreatherLength.setProgress(lengthIndex);
    swChime.setChecked(sound);
    selectRhythm(selectedIndex);
    // When selection is disabled, the custom button stops taking clicks and keeps its layout
    // drawables; when it is enabled, its compound drawables are cleared.
    btnRhythmCustom.setClickable(selectionEnabled);
    if (selectionEnabled) {
      btnRhythmCustom.setCompoundDrawables(null, null, null, null);
    }
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.presenter.session.BreatherContract.BreatherView
   * #configureDefaultRhythmValues(int, int, int, int, int)
   */
  @Override
  public void configureDefaultRhythmValues(int inhaleExhale, int customInhale,
      int customExhale, int holdIn, int holdOut) {

    // These values are seekbar progress indices into each seekbar's array, not seconds.
    sbEvenInhaleExhaleLength.setProgress(inhaleExhale);
    sbCustomExhaleLength.setProgress(customExhale);
    sbCustomInhaleLength.setProgress(customInhale);
    sbCustomHoldOutLength.setProgress(holdOut);
    sbCustomHoldInLength.setProgress(holdIn);
  }

  @OnClick(R.id.bbtn_breather_boxed_start)
  public void buttonStartEvent() {
    // Only the session length is turned from an index into minutes here. The rhythm values go to
    // the presenter as raw progress indices, together with the selected rhythm id and the chime
    // state.
    int timerLength = breatherLengthArray[sbBreatherLength.getProgress()];
    presenter.start(timerLength, selectedRhythmId, sbCustomInhaleLength.getProgress(),
        sbCustomExhaleLength.getProgress(), sbCustomHoldInLength.getProgress(),
        sbCustomHoldOutLength.getProgress(), sbEvenInhaleExhaleLength.getProgress(),
        swChime.isChecked());
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.presenter.session.BreatherContract.BreatherView
   * #prepareFinished(org.alsanix.app.model.BreatherOptions)
   */
  @Override
  public void prepareFinished(final BreatherOptions options) {
    // The analytics event name depends on which navigation section is current, and both events
    // carry the chosen options before the breather intent starts.
    if ( Navigator.getCurrentNavigationId() == R.id.navigation_checkin) {
      analytics.logEvent("Selected Config from Breathing Timer Detail Screen After Recommendations", options);
    } else {
      analytics.logEvent("Selected Config from Breathing Timer Detail Screen After Explore", options);
    }
    Navigator.startIntent(this, Navigator.createBreatherIntent(getContext(), options));
  }

  /**
   * ValueHolder is an utility class for store references for text view that holds seconds value of
   * the rhythms seekbars.
   */
  private static class ValueHolder {

    /**
     * Label that updateCountText writes the formatted count to.
     */
    TextView valueView;
    /**
     * Stored by reference and shared with other holders and the fragment; the seekbar progress
     * indexes it, and the value is the number of seconds.
     */
    int[] values;

    ValueHolder(final TextView valueView, final int[] values) {
      this.valueView = valueView;
      this.values = values;
    }
  }
}
