/*
 * Shows the screen's subscription details, driven by a SubscriptionActions presenter. onCreate
 * creates and attaches the presenter, and every onResume asks it to load content, so returning to
 * the screen reloads it. The presenter then drives the loading state and fills in the text and
 * button. The close button leaves with a transition, and the support button forwards to the
 * presenter.
 */
package org.alsanix.app.view.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.settings.SubscriptionActions;
import org.alsanix.app.settings.SubscriptionView;
import org.alsanix.app.view.activity.BaseActivity;

public class PremiumMembershipActivity extends BaseActivity implements SubscriptionView {

    @BindView(R.id.txt_premium_membership_text)
    TextView txtPremiumMembershipText;

    @BindView(R.id.btn_premium_membership_support)
    Button btnPremiumMembershipSupport;

    @BindView(R.id.avl_progress)
    AVLoadingIndicatorView avlProgress;

    SubscriptionActions presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_membership);
        try {
            presenter = (SubscriptionActions)
                    PresenterFactory.newPresenter(SubscriptionActions.class, this);
            presenter.attachView(this);
        } catch (Exception e) {
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(
                        new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            DeepLinks.restartAppFromSplash(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a failed setup in onCreate.
        if (presenter != null) {
            presenter.loadContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initViews() {
        pendingRoute = "Premium Membership";
    }

    @Override
    public void showLoading() {
        // Swaps the text and button out for the progress indicator; hideLoading reverses exactly
        // these three views.
        avlProgress.setVisibility(View.VISIBLE);
        txtPremiumMembershipText.setVisibility(View.GONE);
        btnPremiumMembershipSupport.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avlProgress.setVisibility(View.GONE);
        txtPremiumMembershipText.setVisibility(View.VISIBLE);
        btnPremiumMembershipSupport.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubscriptionInfo(String optionPeriod, int title, boolean isRecurring,
                                     String periodText) {
        // Only periodText and title are shown; title is used as a string resource id, and
        // optionPeriod and isRecurring are not read here.
        txtPremiumMembershipText.setText(periodText);
        btnPremiumMembershipSupport.setText(title);
    }

    @OnClick
    public void tapNevermindEvent(View v) {
        DeepLinks.finishWithTransition(this);
    }

    @OnClick
    public void tapSupportEvent(View v) {
        presenter.requestSupport();
    }
}
