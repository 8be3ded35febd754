/*
 * Connects the mental step's layout to the fragment. The shared next and skip button ids get
 * debounced listeners that call the fragment's handlers. The mental option image array is read
 * into the fragment's field.
 */
package org.alsanix.app.view.fragment.check_in;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class CheckInStep3Fragment_ViewBinding extends AbstractCheckInRadioStepFragment_ViewBinding {
  private CheckInStep3Fragment target;

  private View nextButtonView;

  private View skipButtonView;

  public CheckInStep3Fragment_ViewBinding(final CheckInStep3Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id, so the next and skip buttons are required views.
    view = Utils.findRequiredView(source, R.id.bbtn_check_in_boxed_next, "method 'nextButtonEvent'");
    nextButtonView = view;
    // Debouncing ignores a tap that arrives right after another, so a quick double tap logs only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_checkin_skip_button, "method 'skipButtonEvent'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButtonEvent();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Supplies the images that getImageArray returns for the radio options.
    target.mentallyOptionImages = res.obtainTypedArray(R.array.check_in_mentally_option_images);
  }
}
