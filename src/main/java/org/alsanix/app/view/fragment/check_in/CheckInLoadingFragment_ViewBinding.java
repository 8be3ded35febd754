/*
 * Binds the loading fragment's two images, its retry text and its pick button from the inflated
 * layout. The retry text and the pick button also get debounced click listeners that call
 * retryButtonClickEvent and pickButtonClickEvent on the fragment. unbind nulls the four fragment
 * fields and throws if called a second time.
 */
package org.alsanix.app.view.fragment.check_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class CheckInLoadingFragment_ViewBinding implements Unbinder {
    private CheckInLoadingFragment target;
    /**
     * These are the two clickable views, kept apart from the fragment's fields.
     */
    private View retryView;
    private View pickView;

    public CheckInLoadingFragment_ViewBinding(CheckInLoadingFragment target, View source) {
        this.target = target;
        target.ivCheckInLoading = Utils.findRequiredViewAsType(source, R.id.iv_check_in_loading, "field 'ivCheckInLoading'", ImageView.class);
        // The retry text is both a field and a click source, so it is found once, cast to TextView
        // for the field and then given a listener.
        View view = Utils.findRequiredView(source, R.id.txt_check_in_loading_retry, "field 'txtCheckInLoadingRetry' and method 'retryButtonClickEvent'");
        target.txtCheckInLoadingRetry = Utils.castView(view, R.id.txt_check_in_loading_retry, "field 'txtCheckInLoadingRetry'", TextView.class);
        this.retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The callback uses the constructor parameter, so it calls this fragment instance
                // directly.
                target.retryButtonClickEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_checkin_loading_pick_something, "field 'rbtnCheckinLoadingPickSomething' and method 'pickButtonClickEvent'");
        target.rbtnCheckinLoadingPickSomething = Utils.castView(view, R.id.rbtn_checkin_loading_pick_something, "field 'rbtnCheckinLoadingPickSomething'", RoundedButton.class);
        this.pickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickButtonClickEvent();
            }
        });
        // The pick image has no click handler; it is only looked up and cast.
        target.ivCheckinLoadingPickSomething = Utils.findRequiredViewAsType(source, R.id.iv_checkin_loading_pick_something, "field 'ivCheckinLoadingPickSomething'", ImageView.class);
    }

    @Override
    public void unbind() {
        CheckInLoadingFragment target = this.target;
        // target is null after the first unbind, so a repeated call throws instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivCheckInLoading = null;
            target.txtCheckInLoadingRetry = null;
            target.rbtnCheckinLoadingPickSomething = null;
            target.ivCheckinLoadingPickSomething = null;
        }
    }
}
