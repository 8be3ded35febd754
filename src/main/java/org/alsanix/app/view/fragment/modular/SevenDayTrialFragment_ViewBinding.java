/*
 * Connects the layout views of SevenDayTrialFragment to its fields and its two button handlers,
 * and undoes that connection in unbind. The constructor looks up each required view by id, casts
 * it into the target's field, and attaches debounced click listeners to the decline and trial
 * buttons. unbind clears the fields and listeners and can run only once.
 */
package org.alsanix.app.view.fragment.modular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.sbtviews.markdown.MarkdownView;

public class SevenDayTrialFragment_ViewBinding implements Unbinder {
    private SevenDayTrialFragment target;

    /**
     * The raw button views are kept here so unbind can remove their click listeners after the
     * target's fields are cleared.
     */
    private View rbtnNoThanks;
    private View rbtnTry;

    public SevenDayTrialFragment_ViewBinding(SevenDayTrialFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and the handler if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.rbtn_no_thanks, "field 'rbtnNoThanks' and method 'actionButtonNoEvent'");
        target.rbtnNoThanks = Utils.castView(view, R.id.rbtn_no_thanks, "field 'rbtnNoThanks'", RoundedButton.class);
        this.rbtnNoThanks = view;
        // The debouncing listener ignores clicks that arrive too close together, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.actionButtonNoEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_try, "field 'rbtnTry' and method 'actionButtonTryEvent'");
        target.rbtnTry = Utils.castView(view, R.id.rbtn_try, "field 'rbtnTry'", RoundedButton.class);
        this.rbtnTry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.actionButtonTryEvent();
            }
        });
        // These two views only need lookup and casting; they get no listeners.
        target.mvDescription = Utils.findRequiredViewAsType(source, R.id.mv_description, "field 'mvDescription'", MarkdownView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        SevenDayTrialFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbtnNoThanks = null;
        target.rbtnTry = null;
        target.mvDescription = null;
        target.pbLoading = null;

        // Removing the listeners stops the buttons from calling back into a fragment that is no
        // longer bound.
        rbtnNoThanks.setOnClickListener(null);
        rbtnNoThanks = null;
        rbtnTry.setOnClickListener(null);
        rbtnTry = null;
    }

}
