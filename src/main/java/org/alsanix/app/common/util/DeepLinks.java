/*
 * Keeps one pending app deep link and an optional trail in static fields, and routes incoming
 * links to flows, to MainActivity, or to an ACTION_VIEW intent. Links come in from in-app message
 * clicks, from notification-opened intents and from EXTRA_DEEP_LINK extras. handleDeepLink sorts
 * them into purchase, dismiss, app, attribution-host and web links, and setDeepLink splits a
 * '-trail-' suffix off into deepLinkTrail. The is*Link predicates and the find* lookups read the
 * stored deepLink later, so setDeepLink has to run before them and clearDeepLink after the link is
 * used. The other members are shared helpers that start activities with EXTRA_FLOW and extras,
 * build bundles and swap the fragment in content_layout.
 */
package org.alsanix.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appboy.enums.inappmessage.ClickAction;
import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.DevelopModeActivity;
import org.alsanix.app.R;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.sticker.Attributes;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.reminder.ReminderFlowActivity;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.fragment.CheckInFragment;
import org.alsanix.app.view.fragment.ExploreFragment;
import org.alsanix.app.view.fragment.MoreFragment;
import org.alsanix.app.view.fragment.ProgressFragment;
import org.alsanix.app.view.fragment.check_in.CheckInStepFragment;
import org.alsanix.app.view.fragment.journeys.SeriesListFragment;

/**
 * Every member is static, so the class is used without instances.
 */
public abstract class DeepLinks {
    /**
     * True only while replaceContent runs; isFragmentTransactionInProgress reads it.
     */
    private static boolean fragmentTransactionInProgress;
    /**
     * Current link without its trail; null when none is pending. Most predicates below compare
     * against it.
     */
    private static String deepLink;
    /**
     * Part after '-trail-' of the last split link. A non-null trail, like a pending link, makes
     * in-app messages wait.
     */
    private static String deepLinkTrail;
    /**
     * Last id passed to navigateTo; starts on the check-in tab.
     */
    private static int selectedNavigationId = R.id.navigation_checkin;

    /**
     * The captured context is used for every activity started from message clicks for as long as
     * the listener lives.
     */
    public static IInAppMessageManagerListener createInAppMessageListener(final Context context) {
        return new IInAppMessageManagerListener() {
            @Override
            public InAppMessageOperation beforeInAppMessageDisplayed(final IInAppMessage inAppMessage) {
                // A pending link or a pending trail defers the message; with neither, it shows at
                // once.
                if (!DeepLinks.hasDeepLink() && !hasDeepLinkTrail()) {
                    return InAppMessageOperation.DISPLAY_NOW;
                }

                return InAppMessageOperation.DISPLAY_LATER;
            }

            @Override
            public void onInAppMessageDismissed(final IInAppMessage inAppMessage) {
            }

            @Override
            public boolean onInAppMessageButtonClicked(final IInAppMessage inAppMessage,
                                                       final MessageButton messageButton,
                                                       final InAppMessageCloser inAppMessageCloser) {
                // Button clicks and body clicks take the same handleMessageAction path, each with
                // its own click action and URI.
                return handleMessageAction(
                        messageButton.getClickAction(),
                        messageButton.getUri(),
                        context,
                        inAppMessageCloser
                );
            }

            @Override
            public boolean onInAppMessageClicked(final IInAppMessage inAppMessage,
                                                 final InAppMessageCloser inAppMessageCloser) {
                return handleMessageAction(
                        inAppMessage.getClickAction(),
                        inAppMessage.getUri(),
                        context,
                        inAppMessageCloser
                );
            }

            @Override
            public void beforeInAppMessageViewOpened(final View inAppMessageView, final IInAppMessage inAppMessage) {
            }

            @Override
            public void afterInAppMessageViewOpened(final View inAppMessageView, final IInAppMessage inAppMessage) {
            }

            @Override
            public void beforeInAppMessageViewClosed(final View inAppMessageView, final IInAppMessage inAppMessage) {
            }

            @Override
            public void afterInAppMessageViewClosed(final IInAppMessage inAppMessage) {
            }

            @Override
            public boolean onInAppMessageReceived(IInAppMessage inAppMessage) {
                return false;
            }
        };
    }

    /**
     * handleDeepLink calls exactly one of these per call, according to how it classified the link.
     */
    public interface DeepLinkCallback {
        void onHandled();

        void onUnhandled();

        void onPurchaseLink();
    }

    public static boolean handleDeepLink(String link, DeepLinkCallback callback, Context fromContext) {
        if (isPurchaseLink(link)) {
            callback.onPurchaseLink();
            return true;
        } else if (!isNavigableLink(link)) {
            callback.onUnhandled();
            return false;
        } else if (isDismissScreenLink(link)) {
            setDeepLink(link);
            callback.onHandled();
            return true;
        } else {
            // onHandled fires before any activity starts, so a callback such as the in-app closer
            // runs first.
            callback.onHandled();
            if (isAppLink(link)) {
                routeDeepLink(fromContext, link);
            } else if (isAppsFlyerLink(link)) {
                Uri uri = Uri.parse(link);
                Intent mainIntent = new Intent(fromContext, MainActivity.class);
                // Only the af_dp query value is forwarded; when that parameter is absent the extra
                // is null.
                mainIntent.putExtra("EXTRA_DEEP_LINK", uri.getQueryParameter("af_dp"));
                mainIntent.putExtra("EXTRA_FLOW", false);
                fromContext.startActivity(mainIntent);
            } else {
                // Any remaining http or https link opens in whatever app handles ACTION_VIEW for
                // it.
                fromContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        }

        return true;
    }

    private static String[] splitDeepLink(String link) {
        String[] splited = new String[2];
        if (link == null) {
            return splited;
        }

        int startIndx;
        if ((startIndx = link.indexOf("-trail-")) > -1) {
            splited[0] = link.substring(0, startIndx);
            if ("sbtapp://".equals(deepLink)) {
                splited[0] = null;
            }

            // 7 is the length of '-trail-', so the trail starts right after the marker.
            splited[1] = link.substring(startIndx + 7);
        } else {
            //no trail
            splited[0] = link;
            splited[1] = null;
        }

        return splited;
    }

    /**
     * Handles links that open a flow activity. It returns true when the link is consumed, even
     * when the flow is skipped, so the caller does no further routing. It splits the link itself
     * only when no split is passed in.
     */
    private static boolean handleSpecialDeepLink(Context fromContext, String link, String[] splited) {
        if (splited == null) {
            splited = splitDeepLink(link);
        }

        // contains rather than equals, so text after the forcePremium name still matches. The
        // trail is stored before the flow starts.
        if (splited[0].contains("sbtapp://dl-forcePremium")) {
            deepLinkTrail = splited[1];
            startActivity(fromContext, PowerUpActivity.class, true, false, null);
            return true;
        } else if ("sbtapp://dl-remindersflow".equals(splited[0]) ||
                "sbtapp://dl-forceRemindersWithConnection".equals(splited[0]) ||
                "sbtapp://dl-forceRemindersFlow".equals(splited[0])) {

            if ("sbtapp://dl-forceRemindersWithConnection".equals(splited[0])) {
                // Without a network connection this variant is dropped but still reported as
                // handled.
                if (!AppHelper.isNetworkConnected(fromContext)) {
                    return true;
                }
            }

            CommonPreferences commonPreferences = new CommonPreferences(fromContext);
            // The plain remindersflow link runs only until REMINDERS_FLOW_DISPLAYED is set; the
            // two force variants ignore that flag.
            if ("sbtapp://dl-remindersflow".equals(splited[0]) &&
                    commonPreferences.getBoolean("REMINDERS_FLOW_DISPLAYED")) {
                return true;
            }

            deepLinkTrail = splited[1];
            startActivity(fromContext, ReminderFlowActivity.class, true, false, null);
            return true;
        }

        return false;
    }

    public static boolean hasDeepLinkTrail() {
        return deepLinkTrail != null;
    }

    public static boolean hasDeepLink() {
        return deepLink != null;
    }

    public static boolean isNavigableLink(String url) {
        return (url != null && !url.isEmpty() &&
                !"sbtapp://dl-dismissModMod".equals(url) &&
                !"sbtapp://dl-dismissScreenWithAnswer-no-dl".equals(url) &&
                !"sbtapp://dl-dismissScreenWithAnswer-yes-dl".equals(url))
                && (url.startsWith("sbtapp://")
                || url.startsWith("https://")
                || url.startsWith("http://"));
    }

    public static boolean isAppLink(String url) {
        return url != null && url.startsWith("sbtapp://");
    }

    /**
     * Only the host is compared, so any path or query passes. Uri.parse throws on null, so callers
     * pass a non-null link.
     */
    public static boolean isAppsFlyerLink(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return ("applinks.example".equals(host) ||
                "app.appsflyer.com".equals(host));
    }

    public static boolean isDismissScreenLink(String url) {
        return "sbtapp://dl-dismissScreen".equals(url);
    }

    /**
     * Matches category links by their '-cat-' marker plus four fixed links; findEpisodeCategory
     * derives the category code from the same markers.
     */
    public static boolean isMeditationLink() {
        return (deepLink != null &&
                (deepLink.contains("-cat-") ||
                        deepLink.contains("dl-meditation-acupressure-dl") ||
                        deepLink.contains("dl-meditation-all-sessions-dl") ||
                        deepLink.contains("dl-meditation-three_minutes-dl") ||
                        deepLink.contains("dl-meditation-one-minute-dl")));
    }

    public static boolean isHomeLink() {
        return "sbtapp://dl-guide".equals(deepLink) ||
                "sbtapp://dl-home".equals(deepLink) ||
                "sbtapp://dl-open".equals(deepLink);
    }

    /**
     * Session links carry an episode code between 'dl-meditation-' and '-in-'; findEpisode reads
     * it from there.
     */
    public static boolean isMeditationSessionLink() {
        return deepLink != null &&
                deepLink.contains("dl-meditation-") &&
                deepLink.contains("-in-");
    }

    /**
     * Groups the meditation, session and variation families with six exact links.
     */
    public static boolean isTabLink() {
        return isMeditationLink() ||
                isMeditationSessionLink() ||
                isVariationLink() ||
                isDeepLink("sbtapp://dl-meditationtimer") ||
                isDeepLink("sbtapp://dl-explore") ||
                isDeepLink("sbtapp://dl-offline") ||
                isDeepLink("sbtapp://dl-mostRecent") ||
                isDeepLink("sbtapp://dl-favorited") ||
                isDeepLink("sbtapp://dl-breathingtimer");
    }

    /**
     * Prefix checks, so any text after these four names still matches.
     */
    public static boolean isReminderLink() {
        return deepLink != null &&
                (deepLink.startsWith("sbtapp://dl-forcePremium") ||
                        deepLink.startsWith("sbtapp://dl-forceRemindersFlow") ||
                        deepLink.startsWith("sbtapp://dl-remindersflow") ||
                        deepLink.startsWith("sbtapp://dl-forceRemindersWithConnection"));
    }

    public static boolean isSettingsLink() {
        return "sbtapp://dl-notifScreen".equals(deepLink) ||
                "sbtapp://dl-premium".equals(deepLink) ||
                "sbtapp://dl-membership".equals(deepLink) ||
                "sbtapp://dl-rateapp".equals(deepLink) ||
                "sbtapp://dl-learn".equals(deepLink) ||
                "sbtapp://dl-settings".equals(deepLink) ||
                "sbtapp://dl-feedback".equals(deepLink) ||
                "sbtapp://dl-applicablePurchaseSubscription".equals(deepLink) ||
                "sbtapp://dl-shareapp".equals(deepLink);
    }

    public static boolean isProgressLink() {
        return isDeepLink("sbtapp://dl-progress") ||
                "sbtapp://dl-stickers".equals(deepLink);
    }

    /**
     * Called with constants, so a null deepLink just yields false.
     */
    public static boolean isDeepLink(String link) {
        return link.equals(deepLink);
    }

    public static boolean isVariationLink() {
        return (deepLink != null && deepLink.contains("dl-variation-"));
    }

    public static boolean isBuyProductLink(String link) {
        return (link != null && !link.isEmpty() &&
                "sbtapp://dl-buyproduct".equals(link));
    }

    /**
     * Only these four plan suffixes count. Any other dl-purchase- link is not a purchase link and
     * falls through to the navigable checks.
     */
    public static boolean isSubscriptionPurchaseLink(String link) {
        return (link != null && !link.isEmpty() &&
                (link.equals("sbtapp://dl-purchase-" + "yearly") ||
                        link.equals("sbtapp://dl-purchase-" + "yearly-7day-trial") ||
                        link.equals("sbtapp://dl-purchase-" + "monthly") ||
                        link.equals("sbtapp://dl-purchase-" + "lifetime")));
    }

    public static boolean isPurchaseLink(String link) {
        return isSubscriptionPurchaseLink(link) || isBuyProductLink(link);
    }

    /**
     * NONE and NEWS_FEED actions return false at once. Other actions are routed as deep links, and
     * the message closes only when handleDeepLink reports onHandled. A null URI becomes a null
     * link, which fails isNavigableLink, so this returns false.
     */
    private static boolean handleMessageAction(ClickAction clickAction, Uri uri, final Context context, final InAppMessageCloser inAppMessageCloser) {
        if (clickAction.equals(ClickAction.NONE) || clickAction.equals(ClickAction.NEWS_FEED)) {
            return false;
        }

        return handleDeepLink(uri != null ? uri.toString() : null, new DeepLinkCallback() {
            @Override
            public void onHandled() {
                inAppMessageCloser.close(false);
            }

            @Override
            public void onUnhandled() {
            }

            @Override
            public void onPurchaseLink() {
            }
        }, context);
    }

    public static boolean isFragmentTransactionInProgress() {
        return fragmentTransactionInProgress;
    }

    public static void finishWithTransition(Activity activity) {
        activity.finishAfterTransition();
    }

    /**
     * A pending deep link makes this false even when EXTRA_CLEAR_STACK is true.
     */
    public static boolean shouldClearStack(Intent intent) {
        return intent.getExtras() != null &&
                intent.getExtras().getBoolean("EXTRA_CLEAR_STACK") &&
                !hasDeepLink();
    }

    public static int getSelectedNavigationId() {
        return selectedNavigationId;
    }

    /**
     * Resets the meditation session, then starts the splash screen in a fresh task; the flags
     * clear every activity already in the task.
     */
    public static void restartAppFromSplash(Context context) {
        final Intent intent = new Intent(context, SplashActivity.class);
        MeditationSessionManager.reset();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Tests for more than one entry because replaceContent puts the root fragment itself on the
     * back stack.
     */
    public static boolean hasBackStack(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    public static boolean popBackStackIfPossible(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
            return true;
        }
        return false;
    }

    public static void startMainActivity(FragmentActivity activity, boolean clearStack) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra("EXTRA_CLEAR_STACK", clearStack);

        mainIntent.putExtra("EXTRA_FLOW", false);
        // NEW_TASK allows starting from any context. SINGLE_TOP reuses a MainActivity already on
        // top, which then receives the intent instead of being recreated.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(mainIntent);
    }

    /**
     * Pops one fragment, or finishes the activity when only the root entry remains.
     */
    public static void popOrFinish(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();

            // A count of 1 means only the root entry is left.
            if (fm.getBackStackEntryCount() == 1) {
                //We are back to the root fragment, reset session if any
                MeditationSessionManager.reset();
            }
        } else {
            finishWithTransition(activity);
        }
    }

    public static String getSpecialOfferCode() {
        return deepLink.contains("sbtapp://dl-special-offer-1")
                ? deepLink.split("sbtapp://dl-special-offer-1")[1].replace("-", "")
                : "";
    }

    /**
     * Intents with any other action are ignored. For this action, the af_dp parameter of the
     * notification URI becomes the pending link, and the app then restarts from the splash screen.
     */
    public static void handleAppboyNotificationOpened(Context context, Intent intent) {
        if ((context.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED").equals(intent.getAction())) {
            String uri = intent.getStringExtra("uri");
            if (uri != null) {
                Uri appsflyerUri = Uri.parse(uri);
                // This local shadows the deepLink field; the field changes only through
                // setDeepLink.
                String deepLink = appsflyerUri.getQueryParameter("af_dp");

                setDeepLink(deepLink);
            }

            restartAppFromSplash(context);
        }
    }

    public static void setDeepLink(String link) {
        String[] split = splitDeepLink(link);
        if (!"sbtapp://".equals(split[0])) {
            deepLink = split[0];
        }

        deepLinkTrail = split[1];
    }

    /**
     * Returns true whenever the extra exists, even with a null value; a null value clears the
     * stored link and trail.
     */
    public static boolean handleDeepLinkIntent(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_DEEP_LINK")) {
            setDeepLink(intent.getExtras().getString("EXTRA_DEEP_LINK"));
            return true;
        }

        return false;
    }

    public static void routeDeepLink(Context fromContext, String link) {
        String[] split = splitDeepLink(link);
        // Check special links first
        if (handleSpecialDeepLink(fromContext, link, split)) {
            return;
        }

        if (split[0] != null && !"sbtapp://".equals(split[0])) {
            final Intent mainIntent = new Intent(fromContext, MainActivity.class);
            // The unsplit link is passed on, so handleDeepLinkIntent splits the trail off again
            // when it reads this extra.
            mainIntent.putExtra("EXTRA_DEEP_LINK", link);
            mainIntent.putExtra("EXTRA_FLOW", false);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fromContext.startActivity(mainIntent);
        } else if (split[1] != null) {
            // Only a trail: store it and let the pending trigger run
            setDeepLink(link);
            ModularContentManager.create(fromContext.getApplicationContext()).handlePendingTrigger();
        }
    }

    /**
     * Stores the id first so getSelectedNavigationId reflects it, then shows that tab's root
     * fragment under the 'root_fragment' tag. Any other id shows the check-in step.
     */
    public static void navigateTo(int id, FragmentActivity activity) {
        selectedNavigationId = id;
        new org.alsanix.app.api.LanguageUtils().setEnabled(true);
        switch (id) {
            case R.id.navigation_explore: {
                Fragment fragment = Fragment.instantiate(activity, ExploreFragment.class.getName(), null);
                replaceContent(activity, fragment, "root_fragment", false);
                break;
            }
            case R.id.navigation_journeys: {
                Fragment fragment = SeriesListFragment.Companion.newInstance();
                replaceContent(activity, fragment, "root_fragment", false);
                break;
            }
            case R.id.navigation_progress: {
                Fragment fragment = Fragment.instantiate(activity, ProgressFragment.class.getName(), null);
                replaceContent(activity, fragment, "root_fragment", false);
                break;
            }
            case R.id.navigation_more: {
                Fragment fragment = Fragment.instantiate(activity, MoreFragment.class.getName(), null);
                replaceContent(activity, fragment, "root_fragment", false);
                break;
            }
            default: {
                Fragment fragment = CheckInStepFragment.newFragment(null, CheckInFragment.class);
                replaceContent(activity, fragment, "root_fragment", false);
                break;
            }
        }
    }

    /**
     * With clearBackStack, only the top entry is popped. Otherwise a 'root_fragment' tag pops
     * everything up to and including the previous root, so the stack never holds two roots, and
     * resets the session in MainActivity. The new fragment always goes on the back stack under its
     * tag.
     */
    public static void replaceContent(FragmentActivity activity, Fragment fragment, String tag, boolean clearBackStack) {
        // commit only schedules the transaction, so this flag spans the pops and the scheduling,
        // not the fragment swap itself.
        fragmentTransactionInProgress = true;
        final FragmentManager fm = activity.getSupportFragmentManager();
        if (clearBackStack) {
            fm.popBackStackImmediate();
        } else if ("root_fragment".equals(tag)) {
            fm.popBackStackImmediate("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (activity instanceof MainActivity) {
                MeditationSessionManager.reset();
            }
        }

        final FragmentTransaction t = fm.beginTransaction();
        t.replace(R.id.content_layout, fragment);
        t.addToBackStack(tag);
        t.commit();

        fragmentTransactionInProgress = false;
    }

    /**
     * Acts only while the stored link is the dismiss link that handleDeepLink stores. It clears
     * the link but leaves the trail.
     */
    public static void dismissDeepLinkScreen(FragmentActivity activity) {
        if (isDismissScreenLink(deepLink)) {
            clearDeepLink();
            popOrFinish(activity);
        }
    }

    /**
     * The trail is kept; clearDeepLinkTrail clears it separately.
     */
    public static void clearDeepLink() {
        deepLink = null;
    }

    public static void setHomeDeepLink() {
        deepLink = "sbtapp://dl-home";
    }

    public static void clearDeepLinkTrail() {
        deepLinkTrail = null;
    }

    public static String getDeepLinkTrail() {
        return deepLinkTrail;
    }

    /**
     * @param categories Categories loaded by the API
     * @return Episode Category or All Episodes whether we cannot find the category
     */
    public static Optional<EpisodeCategory> findEpisodeCategory(List<EpisodeCategory> categories) {
        String categoryCode;
        if (deepLink.contains("-acupressure-")) {
            categoryCode = "acupressure";
        } else if (deepLink.contains("-one-minute-")) {
            categoryCode = "one-minute";
        } else if (deepLink.contains("-three_minutes-")) {
            categoryCode = "three_minutes";
        } else if (deepLink.contains("dl-meditation-all-sessions-dl")) {
            categoryCode = "cat-all-sessions";
        } else {
            categoryCode = deepLink.substring(deepLink.indexOf("-cat-") + 1, deepLink.length() - 3);
        }

        Optional<EpisodeCategory> category = Stream.of(categories)
                .filter(input -> input.getCode().equals(categoryCode)).findFirst();

        // An unknown code falls back to the all-sessions category; the result is empty only if
        // that category is missing too.
        if (!category.isPresent()) {
            return Stream.of(categories).filter(input -> input.getCode().equals("cat-all-sessions")).findFirst();
        }

        return category;
    }

    /**
     * EXTRA_DATA holds the Parcels-wrapped value and EXTRA_DATA2 the second argument; the
     * receiving screen has to read the same keys.
     */
    public static Bundle createStickerBundle(Attributes attributes, String datetime) {
        Bundle b = new Bundle();
        b.putParcelable("EXTRA_DATA", Parcels.wrap(attributes));
        b.putString("EXTRA_DATA2", datetime);
        return b;
    }

    public static Bundle createEmotionsBundle(List<Emotion> emotions, int position) {
        Bundle extras = new Bundle();
        extras.putParcelable("EXTRA_DATA", Parcels.wrap(emotions));
        extras.putInt("EXTRA_DATA2", position);
        return extras;
    }

    public static Bundle createLogMeditationBundle(LogMeditationRequest log) {
        Bundle extras = new Bundle();
        extras.putParcelable("EXTRA_DATA", Parcels.wrap(log));
        return extras;
    }

    /**
     * PowerUpActivity is matched by class name. Without loaded SKU details a toast is shown and
     * nothing starts, and when purchases exist nothing starts either. A nonzero request code
     * starts the activity for a result, so the fragment receives onActivityResult.
     */
    public static void startActivityFromFragment(Fragment fragment, Class<?> activity, boolean flow, int request, Bundle extras) {
        if (activity.getName().contains("PowerUpActivity")) {
            if (!SubscriptionBillingHelper.getInstance().hasSkuDetails()) {
                Toast.makeText(fragment.getContext(), "Store Unavailable", Toast.LENGTH_SHORT).show();
                return;
            }

            if (SubscriptionBillingHelper.getInstance().hasPurchases()) {
                return;
            }
        }

        final Intent mainIntent = new Intent(fragment.getContext(), activity);
        if (extras != null) {
            mainIntent.putExtras(extras);
        }
        mainIntent.putExtra("EXTRA_FLOW", flow);
        // 0 means no result is wanted; any other value is used as the request code.
        if (request != 0) {
            fragment.startActivityForResult(mainIntent, request);
        } else {
            fragment.startActivity(mainIntent);
        }
    }

    public static Bundle createBundle(int id, String dataExtra) {
        Bundle extras = new Bundle();
        extras.putString("EXTRA_DATA", dataExtra);
        extras.putInt("EXTRA_DATA2", id);
        return extras;
    }

    /**
     * Same as startActivityFromFragment, but with optional stack clearing and without the purchase
     * checks.
     */
    public static void startActivityWithFlow(Activity activity, Class<?> actClass, boolean flow, int requestCode, boolean clearStack, Bundle extras) {
        final Intent mainIntent = new Intent(activity, actClass);
        if (extras != null) {
            mainIntent.putExtras(extras);
        }

        if (clearStack) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        mainIntent.putExtra("EXTRA_FLOW", flow);
        if (requestCode != 0) {
            activity.startActivityForResult(mainIntent, requestCode);
        } else {
            activity.startActivity(mainIntent);
        }
    }

    /**
     * Used by the flow links. Unlike startActivityFromFragment, it blocks PowerUpActivity only
     * when SKU details are missing, not when purchases exist.
     */
    public static void startActivity(Context context, Class<?> activity, boolean flow, boolean clearStack, Bundle extras) {
        if (activity.getName().contains("PowerUpActivity")) {
            if (!SubscriptionBillingHelper.getInstance().hasSkuDetails()) {
                Toast.makeText(context, "No Subscription", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        final Intent mainIntent = new Intent(context, activity);
        if (extras != null) {
            mainIntent.putExtras(extras);
        }

        if (clearStack) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        mainIntent.putExtra("EXTRA_FLOW", flow);
        context.startActivity(mainIntent);
    }

    /**
     * Does nothing for a null context. Modal content takes precedence over the string extra, and
     * both go under EXTRA_DATA, so the receiver has to tell the two types apart. EXTRA_FLOW is
     * always true here.
     */
    public static void startModalActivity(Context context, Class<?> activity, ModularModalContent modalContent, String dataExtra) {
        if (context != null) {
            Intent intent = new Intent(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (modalContent != null) {
                intent.putExtra("EXTRA_DATA", Parcels.wrap(modalContent));
            } else if (dataExtra != null) {
                intent.putExtra("EXTRA_DATA", dataExtra);
            }
            intent.putExtra("EXTRA_FLOW", true);
            context.startActivity(intent);
        }
    }

    public static Optional<Variation> findVariation(Context context) {
        String variationCode = deepLink.substring(deepLink.indexOf("dl-variation-") + 13, deepLink.indexOf("-for-"));
        Optional<Episode> episode = findEpisode(context);
        if (episode.isPresent()) {
            return Stream.of(episode.get().getVariations())
                    .filter(variation -> variation.getDeepLinkCode().equals(variationCode)).findFirst();
        }

        return Optional.empty();
    }

    /**
     * @param context unused
     * @return the episode named by the current deep link, if found
     */
    public static Optional<Episode> findEpisode(Context context) {
        // Episodes come from the shared ContentManagerHolder rather than from the context.
        ContentManager contentManager = ContentManagerHolder.contentManager;
        String episodeCode;
        if (deepLink.contains("dl-variation-")) {
            episodeCode = deepLink.substring(deepLink.indexOf("-for-") + 5, deepLink.indexOf("-in-"));
        } else {
            episodeCode = deepLink.substring(deepLink.indexOf("dl-meditation-") + 14, deepLink.indexOf("-in-"));
        }
        return Stream.of(contentManager.getEpisodes())
                .filter(episode -> episode.getCode().equals(episodeCode)).findFirst();
    }

    public static void openDevelopModeActivity(Activity activity) {
        final Intent modIntent = new Intent(activity, DevelopModeActivity.class);
        activity.startActivity(modIntent);
    }

    /**
     * A prefix check, whereas getSpecialOfferCode matches the prefix anywhere; both need a
     * non-null deepLink.
     */
    public static boolean isSpecialOffer() {
        return deepLink.startsWith("sbtapp://dl-special-offer-1");
    }
}
