/*
 * Connects BreatherActivity's fields and click handlers to views in the inflated layout. The
 * constructor first runs the parent binding for the inherited part of the activity. It then looks
 * up each required view by id, casts it to the field's type and assigns it on the target.
 * Clickable views also get a debouncing listener that forwards to the matching handler. It must
 * run before loadFinished or any handler touches these fields, since they are null until then.
 */
package org.alsanix.app.view.activity.session;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class BreatherActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private BreatherActivity target;

  /**
   * References to the clickable views, kept alongside the listeners set on them.
   */
  private View btnCalmingView;

  private View btnCustomView;

  private View btnEvenView;

  private View btnFocusingView;

  private View startButtonView;

  public BreatherActivity_ViewBinding(final BreatherActivity target, View source) {
    // The parent binding runs first, for the part of the activity it declares.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from the layout or the view has another type. A layout change therefore fails here rather
    // than later with a null field.
    target.sbBreatherLength = Utils.findRequiredViewAsType(source, R.id.sb_breather_length, "field 'sbBreatherLength'", SeekBar.class);
    target.txtLengthValue = Utils.findRequiredViewAsType(source, R.id.txt_length_value, "field 'txtLengthValue'", TextView.class);
    target.swChime = Utils.findRequiredViewAsType(source, R.id.sw_chime, "field 'swChime'", Switch.class);
    target.sbCustomHoldInLength = Utils.findRequiredViewAsType(source, R.id.sb_custom_holdin_length, "field 'sbCustomHoldInLength'", SeekBar.class);
    target.sbCustomHoldOutLength = Utils.findRequiredViewAsType(source, R.id.sb_custom_holdout_length, "field 'sbCustomHoldOutLength'", SeekBar.class);
    target.sbCustomExhaleLength = Utils.findRequiredViewAsType(source, R.id.sb_custom_exhale_length, "field 'sbCustomExhaleLength'", SeekBar.class);
    target.sbEvenInhaleExhaleLength = Utils.findRequiredViewAsType(source, R.id.sb_even_inhale_exhale_length, "field 'sbEvenInhaleExhaleLength'", SeekBar.class);
    target.sbCustomInhaleLength = Utils.findRequiredViewAsType(source, R.id.sb_custom_inhale_length, "field 'sbCustomInhaleLength'", SeekBar.class);
    target.txtCustomHoldinValue = Utils.findRequiredViewAsType(source, R.id.txt_custom_holdin_value, "field 'txtCustomHoldinValue'", TextView.class);
    target.txtCustomHoldOutValue = Utils.findRequiredViewAsType(source, R.id.txt_custom_holdout_value, "field 'txtCustomHoldOutValue'", TextView.class);
    target.txtCustomExhaleValue = Utils.findRequiredViewAsType(source, R.id.txt_custom_exhale_value, "field 'txtCustomExhaleValue'", TextView.class);
    target.txtCustomInhaleValue = Utils.findRequiredViewAsType(source, R.id.txt_custom_inhale_value, "field 'txtCustomInhaleValue'", TextView.class);
    target.txtEvenInhaleExhaleValue = Utils.findRequiredViewAsType(source, R.id.txt_even_inhale_exhale_value, "field 'txtEvenInhaleExhaleValue'", TextView.class);
    // Clickable views are found and cast in two steps because the untyped view is kept and given
    // the listener. The description names both the field and the handler, so a failure points at
    // either.
    view = Utils.findRequiredView(source, R.id.btn_rhythm_calming, "field 'btnRhythmCalming' and method 'buttonRhythmCalming'");
    target.btnRhythmCalming = Utils.castView(view, R.id.btn_rhythm_calming, "field 'btnRhythmCalming'", Button.class);
    btnCalmingView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRhythmCalming(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhythm_custom, "field 'btnRhythmCustom' and method 'buttonRhythmCustom'");
    target.btnRhythmCustom = Utils.castView(view, R.id.btn_rhythm_custom, "field 'btnRhythmCustom'", Button.class);
    btnCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRhythmCustom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhythm_even, "field 'btnRhythmEven' and method 'buttonRhythmEven'");
    target.btnRhythmEven = Utils.castView(view, R.id.btn_rhythm_even, "field 'btnRhythmEven'", Button.class);
    btnEvenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRhythmEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhythm_focusing, "field 'btnRhythmFocusing' and method 'buttonRhythmFocusing'");
    target.btnRhythmFocusing = Utils.castView(view, R.id.btn_rhythm_focusing, "field 'btnRhythmFocusing'", Button.class);
    btnFocusingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRhythmFocusing(p0);
      }
    });
    // The detail panels are plain lookups; their visibility is driven by updateSelection and the
    // show methods.
    target.rlEvenDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rl_even_details_container, "field 'rlEvenDetailsContainer'", RelativeLayout.class);
    target.rlCustomDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rl_custom_details_container, "field 'rlCustomDetailsContainer'", RelativeLayout.class);
    // The start handler takes no view argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.bbtn_breather_boxed_start, "field 'bbtnBreatherBoxedStart' and method 'buttonStartEvent'");
    target.bbtnBreatherBoxedStart = Utils.castView(view, R.id.bbtn_breather_boxed_start, "field 'bbtnBreatherBoxedStart'", BoxedRoundedButton.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonStartEvent();
      }
    });
  }
}
