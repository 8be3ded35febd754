/*
 * Wires a BreatherFragment to its inflated layout. The constructor looks up each required view by
 * id, checks its type and assigns the matching fragment field. It attaches click listeners that
 * forward to the fragment's rhythm and start handlers, and it loads three integer arrays from
 * resources. Clickable views are also kept in private fields so that unbind can remove their
 * listeners after clearing the fragment's view fields, and unbind can succeed only once per
 * instance.
 */
package org.alsanix.app.view.fragment.session;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class BreatherFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private BreatherFragment target;

  /**
   * Kept only so that unbind can detach the click listener; the fragment's own button field is
   * cleared separately.
   */
  private View viewRhythmCalming;

  private View viewRhythmEven;

  private View viewRhythmCustom;

  private View viewRhythmFocusing;

  /**
   * The start button has no field on the fragment, so this reference is unbind's only way to reach
   * it.
   */
  private View viewStart;

  public BreatherFragment_ViewBinding(final BreatherFragment target, final View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the string names the field in that error.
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
    // For a button that is both a field and a click target, the view is found once, cast for the
    // field, remembered for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_rhythm_calming, "field 'btnRhythmCalming' and method 'buttonRhythmCalming'");
    target.btnRhythmCalming = Utils.castView(view, R.id.btn_rhythm_calming, "field 'btnRhythmCalming'", Button.class);
    viewRhythmCalming = view;
    // DebouncingOnClickListener drops further clicks until its re-enable has run on the main
    // thread, so a quick double tap calls buttonRhythmCalming once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonRhythmCalming(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhythm_custom, "field 'btnRhythmCustom' and method 'buttonRhythmCustom'");
    target.btnRhythmCustom = Utils.castView(view, R.id.btn_rhythm_custom, "field 'btnRhythmCustom'", Button.class);
    viewRhythmCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonRhythmCustom(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhythm_even, "field 'btnRhythmEven' and method 'buttonRhythmEven'");
    target.btnRhythmEven = Utils.castView(view, R.id.btn_rhythm_even, "field 'btnRhythmEven'", Button.class);
    viewRhythmEven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonRhythmEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhythm_focusing, "field 'btnRhythmFocusing' and method 'buttonRhythmFocusing'");
    target.btnRhythmFocusing = Utils.castView(view, R.id.btn_rhythm_focusing, "field 'btnRhythmFocusing'", Button.class);
    viewRhythmFocusing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonRhythmFocusing(clickedView);
      }
    });
    target.rlEvenDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rl_even_details_container, "field 'rlEvenDetailsContainer'", RelativeLayout.class);
    target.rlCustomDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rl_custom_details_container, "field 'rlCustomDetailsContainer'", RelativeLayout.class);
    // Only the method appears in the error text because the start button binds no field.
    view = Utils.findRequiredView(source, R.id.bbtn_breather_boxed_start, "method 'buttonStartEvent'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonStartEvent();
      }
    });

    // The three arrays come from the resources of the source view's context and give the fragment
    // its minute and count tables.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.breatherLengthArray = res.getIntArray(R.array.breather_length);
    target.holdLengthArray = res.getIntArray(R.array.hold_length);
    target.inhaleExhaleLengthArray = res.getIntArray(R.array.inhale_exhale_length);
  }

  @Override
  public void unbind() {
    BreatherFragment target = this.target;
    // A second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields go null so that it holds no views of a destroyed layout; the
    // resource arrays are left as they are.
    target.sbBreatherLength = null;
    target.txtLengthValue = null;
    target.swChime = null;
    target.sbCustomHoldInLength = null;
    target.sbCustomHoldOutLength = null;
    target.sbCustomExhaleLength = null;
    target.sbEvenInhaleExhaleLength = null;
    target.sbCustomInhaleLength = null;
    target.txtCustomHoldinValue = null;
    target.txtCustomHoldOutValue = null;
    target.txtCustomExhaleValue = null;
    target.txtCustomInhaleValue = null;
    target.txtEvenInhaleExhaleValue = null;
    target.btnRhythmCalming = null;
    target.btnRhythmCustom = null;
    target.btnRhythmEven = null;
    target.btnRhythmFocusing = null;
    target.rlEvenDetailsContainer = null;
    target.rlCustomDetailsContainer = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    viewRhythmCalming.setOnClickListener(null);
    viewRhythmCalming = null;
    viewRhythmCustom.setOnClickListener(null);
    viewRhythmCustom = null;
    viewRhythmEven.setOnClickListener(null);
    viewRhythmEven = null;
    viewRhythmFocusing.setOnClickListener(null);
    viewRhythmFocusing = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
