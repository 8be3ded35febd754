/*
 * Binds the first check-in step's Next and dim buttons to fields and attaches debounced click
 * listeners for next, dim and skip. unbind nulls the two button fields and throws if called a
 * second time.
 */
package org.alsanix.app.view.fragment.check_in;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.RoundedButton;

public class CheckInStep1Fragment_ViewBinding implements Unbinder {
    private CheckInStep1Fragment target;
    /**
     * These three views carry the click listeners; the skip button has no fragment field, so
     * skipView is its only reference.
     */
    private View nextView;
    private View dimView;
    private View skipView;

    public CheckInStep1Fragment_ViewBinding(CheckInStep1Fragment target, View source) {
        this.target = target;
        // The Next button is both a field and a click source, so it is found once, cast to the
        // rounded button type, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.bbtn_check_in_boxed_next, "field 'boxedNext' and method 'nextButtonEvent'");
        target.boxedNext = Utils.castView(view, R.id.bbtn_check_in_boxed_next, "field 'boxedNext'", BoxedRoundedButton.class);
        this.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.nextButtonEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_checkin_step1_dim_button, "field 'dimButton' and method 'dimButtonEvent'");
        target.dimButton = Utils.castView(view, R.id.rbtn_checkin_step1_dim_button, "field 'dimButton'", RoundedButton.class);
        this.dimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dimButtonEvent();
            }
        });
        // Only the skip button's click is bound; the description names no field because the
        // fragment keeps none.
        view = Utils.findRequiredView(source, R.id.btn_checkin_skip_button, "method 'skipButtonEvent'");
        this.skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.skipButtonEvent();
            }
        });
    }

    @Override
    public void unbind() {
        CheckInStep1Fragment target = this.target;
        // target is null after the first unbind, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.boxedNext = null;
            target.dimButton = null;
        }
    }
}
