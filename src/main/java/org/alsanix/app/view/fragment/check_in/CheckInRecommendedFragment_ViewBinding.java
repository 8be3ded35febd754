/*
 * Binds the recommended fragment's list, its label and its loading indicator. It also attaches
 * debounced click listeners on the self-guided timer and breather rows, which call
 * timerButtonEvent and breatherButtonEvent. unbind nulls the three fragment fields and throws if
 * called a second time.
 */
package org.alsanix.app.view.fragment.check_in;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class CheckInRecommendedFragment_ViewBinding implements Unbinder {
    private CheckInRecommendedFragment target;
    /**
     * The timer and breather rows have no field on the fragment, so these are their only
     * references.
     */
    private View timerView;
    private View breatherView;

    public CheckInRecommendedFragment_ViewBinding(CheckInRecommendedFragment target, View source) {
        this.target = target;
        target.recyclerRecommendedActivities = Utils.findRequiredViewAsType(source, R.id.rv_recommended_activities, "field 'recyclerRecommendedActivities'", RecyclerView.class);
        target.txtSelfGuidedActivities = Utils.findRequiredViewAsType(source, R.id.txt_self_guided_activities, "field 'txtSelfGuidedActivities'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", AVLoadingIndicatorView.class);
        // The timer row is required, since lookup throws if it is absent, but only its click is
        // wired up.
        View view = Utils.findRequiredView(source, R.id.ll_self_guided_timer, "method 'timerButtonEvent'");
        this.timerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.timerButtonEvent();
            }
        });
        // The breather row follows the same pattern as the timer row, with its own handler.
        view = Utils.findRequiredView(source, R.id.ll_self_guided_breather, "method 'breatherButtonEvent'");
        this.breatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.breatherButtonEvent();
            }
        });
    }

    @Override
    public void unbind() {
        CheckInRecommendedFragment target = this.target;
        // target is null after the first unbind, so this blocks a second call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerRecommendedActivities = null;
            target.txtSelfGuidedActivities = null;
            target.pbLoading = null;
        }
    }
}
