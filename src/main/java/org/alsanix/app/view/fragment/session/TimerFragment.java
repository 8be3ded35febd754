/*
 * Lets the user pick a meditation length on one seekbar and start the timer. onCreateView builds
 * the presenter and asks it to load times. The presenter answers through updateTimes, which stores
 * the minute list, attaches the seekbar listener and sets the max to the list's last index.
 * Progress changes then refresh the length label, the start button sends the minutes at the
 * current index, and the openPlayer callback launches the player activity.
 */
package org.alsanix.app.view.fragment.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.Navigator;
import org.alsanix.app.presenter.PresenterFactory;
import org.alsanix.app.presenter.timer.TimerContract;
import org.alsanix.app.view.activity.session.PlayerActivity;
import org.alsanix.app.view.fragment.BaseFragment;

/** TimerFragment is the screen responsible of configure the specific timer before start the activity. */
public class TimerFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener,
    TimerContract.TimerView {

  @BindView(R.id.sb_meditation_length)
  SeekBar sbMeditationLength;
  @BindView(R.id.txt_length_value)
  TextView txtLengthValue;

  TimerContract.TimerPresenter presenter;

  /**
   * Starts empty; once updateTimes replaces it, the seekbar progress indexes it.
   */
  List<Integer> lengths = new ArrayList<>();

  public static TimerFragment newInstance() {
    return new TimerFragment();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check covers a presenter that was never created because onCreateView failed.
    if (presenter != null) {
      presenter.detachView();
    }
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#getLayoutId()
   */
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_timer;
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#setAnalyticsScreenName()
   */
  @Override
  protected void setAnalyticsScreenName() {
    analyticsScreenName = "Meditation Timer Screen";
  }

  /* (non-Javadoc)
   * @see org.alsanix.app.view.fragment.BaseFragment#onCreateView(android.view.LayoutInflater,
   * android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Failures while building or loading the presenter are logged, with a fixed message on
    // restore, and reported through onLoadError; the toolbar title is still set.
    try {
      presenter = PresenterFactory.newPresenter(TimerContract.TimerPresenter.class, getContext());
      assert presenter != null;
      presenter.attachView(this);
      presenter.loadTimes();
    } catch (Exception e) {
      if (savedInstanceState != null) {
        Crashlytics.logException(new Throwable("Error while try to restore the app."));
      } else {
        Crashlytics.logException(e);
      }
      host.onLoadError();
    }
    host.setToolbarTitle(R.string.timer_toolbar_title, false);
    return view;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar,
   * int, boolean)
   */
  @Override
  public void onProgressChanged(final SeekBar seekBar, final int progress,
      final boolean fromUser) {
    // Progress 0 shows the single-minute string without reading the list. Any other index formats
    // the list value, so with 5 and 10 at indices 1 and 2, progress 2 shows 10 in the minutes
    // format.
    if (progress == 0) {
      txtLengthValue.setText(getString(R.string.tb_length_minute));
    } else {
      txtLengthValue.setText(String.format(getString(R.string.tb_length_minutes), lengths.get(progress)));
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

  @OnClick(R.id.bbtn_timer_boxed_start)
  public void buttonStartEvent(View view) {
    // Requires updateTimes to have run first: with the initial empty list, get throws
    // IndexOutOfBoundsException.
    presenter.start(lengths.get(sbMeditationLength.getProgress()));
  }

  @Override
  public void openPlayer() {
    Navigator.startActivity(this, PlayerActivity.class);
  }

  @Override
  public void updateTimes(List<Integer> lengths) {
    // The list is kept by reference. Attaching the listener here rather than in onCreateView means
    // label updates begin only once times exist, and the max keeps every progress a valid index.
    this.lengths = lengths;
    sbMeditationLength.setOnSeekBarChangeListener(this);
    sbMeditationLength.setMax(lengths.size() - 1);
  }
}
