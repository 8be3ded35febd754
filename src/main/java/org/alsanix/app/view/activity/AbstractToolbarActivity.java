/*
 * Activity base that implements ToolbarHost on a Toolbar bound by ButterKnife and installed as the
 * support action bar. setContentView installs the toolbar as the action bar; after that, the
 * title, back-arrow and close-icon methods work through getSupportActionBar. Activity results and
 * permission results are passed to the single listener set by setResultListener, and activity
 * results go to the analytics tracker first.
 */
package org.alsanix.app.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import org.alsanix.app.R;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;

public abstract class AbstractToolbarActivity extends BaseActivity
        implements ToolbarHost
{
    /**
     * Holds one listener at a time: a new call replaces the previous one, and null stops
     * forwarding.
     */
    private ActivityResultListener resultListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    @Override
    public void flattenToolbar() {
        // Zero elevation removes the toolbar shadow, and elevateToolbar restores it from the
        // dimension resource.
        toolbar.setElevation(0);
    }

    @Override
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void clearTitle() {
        setTitle("");
    }

    /**
     * Requires setContentView to have run first, because getSupportActionBar returns null until
     * setSupportActionBar has been called.
     */
    public void showCloseIcon() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable closeButton = getResources().getDrawable(R.drawable.ic_close_toolbar_light);
        getSupportActionBar().setHomeAsUpIndicator(closeButton);
    }

    @Override
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void elevateToolbar() {
        toolbar.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
    }

    @Override
    public boolean isBackEnabled() {
        // Back is enabled only when the activity was launched with the flow extra that
        // BaseActivity.onCreate reads.
        return flowMode;
    }

    @Override
    public void showBackArrow(boolean shouldAnimate) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_back_toolbar_light);

        // shouldAnimate only picks the dark arrow drawable instead of the light one; nothing is
        // animated here.
        if (shouldAnimate) {
            arrow = getResources().getDrawable(R.drawable.ic_arrow_back_toolbar_dark);
        }

        getSupportActionBar().setHomeAsUpIndicator(arrow);
    }

    @Override
    public void hideBackArrow() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public void showTitleResWithBack(final int titleRes, final boolean shouldShowAmbiance) {
        showToolbar();
        setTitleRes(titleRes);
        showBackArrow(shouldShowAmbiance);
    }

    @Override
    public void showTitleWithBack(String title, final boolean shouldShowAmbiance) {
        showToolbar();
        setToolbarTitle(title);
        showBackArrow(shouldShowAmbiance);
    }

    @Override
    public void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AnalyticsTracker.getAnalyticsInstance().onActivityResult(requestCode, resultCode, intent);

        if (resultListener != null) {
            resultListener.onActivityResultDelivered(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (resultListener != null) {
            resultListener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        // BaseActivity.setContentView binds the ButterKnife fields, so toolbar is already set when
        // it becomes the action bar.
        setSupportActionBar(toolbar);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // This overload skips ButterKnife binding, so the toolbar is looked up by id whenever it
        // is not yet bound.
        if (toolbar == null) {
            toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void logout() {
        // Logs out by restarting the app from its splash screen, using the application context.
        DeepLinks.restartAppFromSplash(getApplicationContext());
    }
}
