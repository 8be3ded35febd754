/*
 * Main screen with a bottom navigation bar whose selected tab follows incoming deep links. Deep
 * links reach selectInitialTab from onStart, from onNewIntent and from the URL stream of
 * contentRepository, which is observed on the main thread. A fresh launch without a deep link
 * selects the check-in tab. When tabs are chosen from code, ignoreSelection is raised so that
 * onNavigationItemSelected still navigates through DeepLinks even if the same tab is selected
 * again.
 */
package org.alsanix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.alsanix.app.R;
import org.alsanix.app.analytics.AnalyticsTracker;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.deeplink.AppsFlyerTracker;
import org.alsanix.app.view.activity.promotion.PromotionActivity;

public class MainActivity extends ComponentInjectableActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by MainActivityInjectors during injection; subscribeToUrls reads it in onCreate.
     */
    protected AppsFlyerTracker contentRepository;

    AnalyticsTracker cleanupManager;

    private Disposable urlSubscription;

    @BindView(R.id.main_navigation_view)
    BottomNavigationView mainNavigationView;

    /**
     * True only while tabs are changed from code, which forces navigation even when the same tab
     * is selected again.
     */
    private boolean ignoreSelection = false;

    /**
     * Maps the pending deep link to a tab. Unrecognised links fall back to check-in, and a special
     * offer opens PromotionActivity without changing the tab. Only the three plain explore, home
     * and progress links are cleared, so all other links stay pending. With no deep link, an
     * existing deep-link trail triggers the session manager with no modal.
     */
    private void selectInitialTab() {
        if (DeepLinks.hasDeepLink()) {
            ignoreSelection = true;

            if (DeepLinks.isSettingsLink()) {
                mainNavigationView.setSelectedItemId(R.id.navigation_more);
            } else if (DeepLinks.isTabLink()) {
                mainNavigationView.setSelectedItemId(R.id.navigation_explore);
            } else if (DeepLinks.isProgressLink()) {
                mainNavigationView.setSelectedItemId(R.id.navigation_progress);
            } else if (DeepLinks.isHomeLink()) {
                mainNavigationView.setSelectedItemId(R.id.navigation_checkin);
            } else if (DeepLinks.isSpecialOffer()) {
                DeepLinks.startActivity(this, PromotionActivity.class, true, false, null);
            } else {
                mainNavigationView.setSelectedItemId(R.id.navigation_checkin);
            }

            if (DeepLinks.isDeepLink("sbtapp://dl-explore") || DeepLinks.isDeepLink("sbtapp://dl-home")
                    || DeepLinks.isDeepLink("sbtapp://dl-progress")) {
                DeepLinks.clearDeepLink();
            }

            ignoreSelection = false;
        }
        else {
            if (DeepLinks.hasDeepLinkTrail()) {
                sessionManager.onTrigger(null, false, flowMode, this);
            }
        }
    }

    /**
     * Any non-null URL just runs tab selection again from the DeepLinks state; the URL value
     * itself is not read.
     */
    private void onUrlReceived(String url) throws Exception {
        if (url != null) {
            selectInitialTab();
        }
    }

    private void subscribeToUrls() {
        // Deep-link events are subscribed to on an IO thread and handled on the main thread, and
        // errors go to AppHelper.reportError.
        urlSubscription = contentRepository.getDeepLinkSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUrlReceived, AppHelper::reportError);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Navigates when a different tab is chosen, when the selection comes from code, or when
        // the back stack is not empty; otherwise it returns false and the current tab stays as it
        // is. Example: tapping the tab that is already selected, with an empty back stack, does
        // nothing.
        if (menuItem.getItemId() != mainNavigationView.getSelectedItemId() ||
                ignoreSelection || DeepLinks.hasBackStack(this)) {
            DeepLinks.navigateTo(menuItem.getItemId(), this);
            return true;
        }

        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout binds mainNavigationView, which the following lines need.
        setContentView(R.layout.activity_main);
        subscribeToUrls();

        mainNavigationView.setOnNavigationItemSelectedListener(this);

        // A restored instance keeps its tab, and a launch with a deep link leaves the choice to
        // selectInitialTab in onStart.
        if (savedInstanceState == null && !DeepLinks.hasDeepLink()) {
            ignoreSelection = true;
            mainNavigationView.setSelectedItemId(R.id.navigation_checkin);
            ignoreSelection = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (urlSubscription != null) {
            urlSubscription.dispose();
        }

        if (cleanupManager != null) {
            cleanupManager.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A deep link in the new intent selects the tab again. Otherwise, a clear-stack intent
        // selects the current tab again with ignoreSelection raised, so DeepLinks.navigateTo runs
        // for that tab once more.
        if (DeepLinks.handleDeepLinkIntent(intent)) {
            selectInitialTab();
        }
        else if (DeepLinks.shouldClearStack(intent)) {
            ignoreSelection = true;
            mainNavigationView.setSelectedItemId(mainNavigationView.getSelectedItemId());
            ignoreSelection = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        selectInitialTab();
    }
}
