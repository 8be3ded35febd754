package org.alsanix.app.view.activity.more;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.settings.LearnActions;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

/**
 * Shows a local HTML page of the app's assets (About, the Learn lessons) under the title it is
 * given (DeepLinks.createBundle: the page in EXTRA_DATA, the title in EXTRA_DATA2); a Learn lesson
 * is marked read once it is opened.
 */
public class WebviewActivity extends AbstractToolbarActivity {

    @BindView(R.id.wv_webview)
    WebView wvWebview;

    LearnActions presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        String page = getIntent().getStringExtra("EXTRA_DATA");
        // The title is a string resource id, and 0 when the extra is absent.
        showTitleResWithBack(getIntent().getIntExtra("EXTRA_DATA2", 0), false);
        wvWebview.loadUrl("file:///android_asset/" + page);

        try {
            // The page path goes to validateLearn, which marks a Learn lesson as read.
            presenter = (LearnActions) PresenterFactory.newPresenter(LearnActions.class, this);
            presenter.validateLearn(page);
        } catch (Exception e) {
            // Any failure creating the presenter is recorded and the user is logged out.
            FirebaseCrashlytics.getInstance().recordException(e);
            logout();
        }
    }

    @Override
    protected void initViews() {
    }
}
