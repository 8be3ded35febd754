/*
 * Base activity that reads a flow flag from its launch intent, binds ButterKnife views in
 * setContentView, and routes screens through analytics and a modular content manager. onCreate
 * sets flowMode, restarts from the splash screen when the activity is restored without an
 * initialised meditation session, calls the subclass's initViews and creates sessionManager.
 * onStart then loads pendingRoute. A route that names a modal is triggered at once and again
 * whenever SyncManager reports updated modal content, until onStop clears that listener.
 */
package org.alsanix.app.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.ModularContentManager;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.user.UserResponse;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null by default, in which case loadRoute logs nothing and triggers nothing.
     */
    protected String pendingRoute = null;
    protected boolean flowMode = false;
    protected ModularContentManager sessionManager;
    protected Object[] flowArgs;

    protected void setImmersiveMode() {
        findViewById(android.R.id.content).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public boolean isFlowMode() {
        return flowMode;
    }

    protected void loadRoute() {
        navigateTo(pendingRoute);
    }

    /**
     * The current pendingRoute is the value that gets logged, and route is passed on as the modal.
     * Example: loadRoute with pendingRoute "home" calls navigate("home", "home", flowArgs).
     */
    protected void navigateTo(final String route) {
        navigate(pendingRoute, route, flowArgs);
    }

    protected void navigate(final String route, final String modal, Object[] args) {
        if (route != null) {
            AnalyticsTracker.getInstance().logScreen(route, this, args);
        }

        if (modal != null) {
            sessionManager.onTrigger(modal, false, flowMode, this);
            // The modal is triggered now with the current content and again from onModModsUpdated,
            // so it can appear once synced modal content arrives. The other sync callbacks are
            // ignored.
            SyncManager.getInstance().setListener(new SyncManager.SyncListener() {
                @Override
                public void onUserUpdated(UserResponse response) {}

                @Override
                public void onFavoritesUpdated(FavoriteResponse response) {}

                @Override
                public void onFinished(boolean updated) {}

                @Override
                public void onModModsUpdated(ModalContentMap modalContentMap) {
                    sessionManager.onTrigger(modal, false, flowMode, BaseActivity.this);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds after inflating the layout so that the annotated views already exist.
        ButterKnife.bind(this);
    }

    protected abstract void initViews();

    protected void setLayoutStable() {
        findViewById(android.R.id.content).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
    }

    @Override
    public void onBackPressed() {
        DeepLinks.popOrFinish(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // getBoolean returns false when the extra is absent.
            flowMode = getIntent().getExtras().getBoolean("EXTRA_FLOW");
        }

        Log.d("FLOW", String.valueOf(flowMode));
        FirebaseCrashlytics.getInstance().setCustomKey("LAST_FLOW", flowMode);

        final boolean sessionRestored = savedInstanceState != null;
        final boolean meditationInitialized = MeditationSessionManager.isInitialized();
        // A restored activity whose meditation session is not initialised is sent back through the
        // splash screen. finish() does not return early, so the rest of onCreate still runs.
        if (sessionRestored && !meditationInitialized) {
            DeepLinks.restartAppFromSplash(this);
            finish();
        }

        // initViews runs before sessionManager is created, so a subclass's initViews cannot use
        // sessionManager.
        initViews();
        sessionManager = ModularContentManager.create(getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                DeepLinks.popOrFinish(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        // Dismisses any deep-link screen before the activity resumes.
        DeepLinks.dismissDeepLinkScreen(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRoute();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the sync listener stops the modal from being triggered again once the activity
        // is no longer visible.
        SyncManager.getInstance().setListener(null);
    }
}
