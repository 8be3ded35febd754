/*
 * Contract for controlling a host's toolbar, title and back arrow, for forwarding results and for
 * logging out. AbstractToolbarActivity implements it with a real Toolbar, and ModularActivity
 * implements the toolbar methods as no-ops.
 */
package org.alsanix.app.view.activity;

public interface ToolbarHost
{
    void flattenToolbar();
    void hideToolbar();
    void elevateToolbar();
    boolean isBackEnabled();
    void hideBackArrow();
    void showTitleWithBack(final String title, final boolean shouldShowAmbiance);
    void setResultListener(ActivityResultListener resultListener);
    void setToolbarTitle(final String title);
    void setTitleRes(int titleRes);
    void showToolbar();
    void logout();
    void showBackArrow(boolean shouldShowAmbiance);
    void showTitleResWithBack(int titleRes, boolean shouldShowAmbiance);
}
