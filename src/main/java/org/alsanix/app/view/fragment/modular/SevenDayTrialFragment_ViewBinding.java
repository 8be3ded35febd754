package org.alsanix.app.view.fragment.modular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.sbtviews.markdown.MarkdownView;

public class SevenDayTrialFragment_ViewBinding implements Unbinder {
    private SevenDayTrialFragment target;

    private View rbtnNoThanks;
    private View rbtnTry;

    public SevenDayTrialFragment_ViewBinding(SevenDayTrialFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.c(source, R.id.rbtn_no_thanks, "field 'rbtnNoThanks' and method 'actionButtonNoEvent'");
        target.rbtnNoThanks = c_2.a(view, R.id.rbtn_no_thanks, "field 'rbtnNoThanks'", RoundedButton.class);
        this.rbtnNoThanks = view;
        view.setOnClickListener(new b_2() {
            public void a(View clicked) {
                target.actionButtonNoEvent();
            }
        });
        view = c_2.c(source, R.id.rbtn_try, "field 'rbtnTry' and method 'actionButtonTryEvent'");
        target.rbtnTry = c_2.a(view, R.id.rbtn_try, "field 'rbtnTry'", RoundedButton.class);
        this.rbtnTry = view;
        view.setOnClickListener(new b_2() {
            public void a(View clicked) {
                target.actionButtonTryEvent();
            }
        });
        target.mvDescription = c_2.d(source, R.id.mv_description, "field 'mvDescription'", MarkdownView.class);
        target.pbLoading = c_2.d(source, R.id.pb_loading, "field 'pbLoading'", AVLoadingIndicatorView.class);
    }

}
