/*
 * Binds the emotions step's views to the fragment. Each id is looked up in the inflated layout,
 * cast to the field's type and stored on the target. The add, skip and find-activities buttons get
 * debounced click listeners that call the fragment's handlers. unbind reverses this once: it
 * clears the target's view fields and removes the listeners.
 */
package org.alsanix.app.view.fragment.check_in;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.RoundedButton;

public class CheckInStep4Fragment_ViewBinding implements Unbinder {
  private CheckInStep4Fragment target;

  private View addEmotionsView;

  private View skipButtonView;

  private View findActivitiesView;

  public CheckInStep4Fragment_ViewBinding(final CheckInStep4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. castView throws if the view is not the
    // field's type, so the layout must supply a RoundedButton here.
    view = Utils.findRequiredView(source, R.id.rbtn_checkin_step4_add_emotions, "field 'addEmotions' and method 'addEmotionsButtonEvent'");
    target.addEmotions = Utils.castView(view, R.id.rbtn_checkin_step4_add_emotions, "field 'addEmotions'", RoundedButton.class);
    addEmotionsView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEmotionsButtonEvent();
      }
    });
    // Views that need no click handler are looked up and cast in one call.
    target.emotionsImage = Utils.findRequiredViewAsType(source, R.id.iv_step4_emotions, "field 'emotionsImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_checkin_skip_button, "field 'skipButton' and method 'skipButtonEvent'");
    target.skipButton = Utils.castView(view, R.id.btn_checkin_skip_button, "field 'skipButton'", Button.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButtonEvent();
      }
    });
    // This button both fills boxedFindActivities, whose visibility the fragment animates, and
    // triggers findActivitiesButtonEvent.
    view = Utils.findRequiredView(source, R.id.bbtn_check_in_boxed_find_activities, "field 'boxedFindActivities' and method 'findActivitiesButtonEvent'");
    target.boxedFindActivities = Utils.castView(view, R.id.bbtn_check_in_boxed_find_activities, "field 'boxedFindActivities'", BoxedRoundedButton.class);
    findActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findActivitiesButtonEvent();
      }
    });
    target.recyclerSelectedEmotions = Utils.findRequiredViewAsType(source, R.id.rv_selected_emotions, "field 'recyclerSelectedEmotions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckInStep4Fragment target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no references to the old views.
    target.addEmotions = null;
    target.emotionsImage = null;
    target.skipButton = null;
    target.boxedFindActivities = null;
    target.recyclerSelectedEmotions = null;

    // The clickable views are kept in this class's own fields, so their listeners can still be
    // removed after the target's fields are nulled.
    this.addEmotionsView.setOnClickListener(null);
    this.addEmotionsView = null;
    this.skipButtonView.setOnClickListener(null);
    this.skipButtonView = null;
    this.findActivitiesView.setOnClickListener(null);
    this.findActivitiesView = null;
  }
}
