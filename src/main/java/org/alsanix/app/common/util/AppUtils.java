package org.alsanix.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.SyncManager;

/** Navigation and state checks the home screen and the sticker dialog use. */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isSubscribed() {
        // Reads the subscription store of the SyncManager singleton.
        return AppHelper.isCurrentSubscriptionActive(SyncManager.getInstance().getSubscriptionStore());
    }

    /** True, and the link is used up, when it is the pending deep link. */
    public static boolean consumeDeepLink(String link) {
        // The pending link is cleared only on a match. A different link leaves it in place.
        if (DeepLinks.hasDeepLink() && DeepLinks.isDeepLink(link)) {
            DeepLinks.clearDeepLink();
            return true;
        }
        return false;
    }

    public static boolean isDialogShowing() {
        return AlertHelper.isShowing();
    }

    /** A dialog is waiting for the next screen trigger (e.g. the notification settings fix). */
    public static boolean isDialogPending() {
        // Pending means ModularContentManager holds a delegate.
        return ModularContentManager.hasDelegate();
    }

    /** Shows the modal or screen that a deep-link trail asks for, if any. */
    public static void showPendingDialog() {
        // Uses the SyncManager's context, not the caller's.
        ModularContentManager.create(SyncManager.getInstance().getContext()).handlePendingTrigger();
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment, String tag, boolean clearBackStack) {
        DeepLinks.replaceContent(activity, fragment, tag, clearBackStack);
    }

    public static void launchActivityForResult(Fragment fragment, Class<?> activity, boolean flow, int request, Bundle extras) {
        DeepLinks.startActivityFromFragment(fragment, activity, flow, request, extras);
    }

    public static void restartApp(Context context) {
        DeepLinks.restartAppFromSplash(context);
    }

    public static void closeActivity(Activity activity) {
        DeepLinks.finishWithTransition(activity);
    }
}
