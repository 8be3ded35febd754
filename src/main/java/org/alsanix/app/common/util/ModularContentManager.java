/*
 * Decides what in-app content to show when a screen or content trigger fires. onTrigger filters
 * out deep-link cases, pending dialogs and repeated triggers, then checks on an io thread for a
 * cached modal mapped to the trigger. Only when no modal is shown does it look for a modular
 * screen, apply that screen's display rule and user segment, and launch a reminders flow,
 * recording what was shown in local databases. Static fields carry the last triggers, the last
 * shown content and a pending dialog across all instances. Results move to the main thread, and
 * activities are started by posting to the main looper.
 */
package org.alsanix.app.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.alsanix.app.api.dao.IndependentFlowDao;
import org.alsanix.app.api.entity.local.UserIdentifier;
import org.alsanix.app.api.entity.remote.ModalContent;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.api.entity.remote.ModalUsage;
import org.alsanix.app.common.AppConstants;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.ModularModalCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.model.DialogModel;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.database.sync.SyncDatabase;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.alsanix.app.sbtapi.model.content.ModularScreen;
import org.alsanix.app.view.activity.reminder.ReminderFlowActivity;
import org.alsanix.app.view.dialog.ModModActivity;

public class ModularContentManager {

    /**
     * Static, so every instance shares these fields. The last triggers suppress repeats, and
     * pendingDisplayKey and lastShownContentId describe what the latest trigger showed until reset
     * or the next trigger clears them.
     */
    private static String pendingDisplayKey;
    private static String lastScreenTrigger;
    private static String lastContentTrigger;
    private static String lastShownContentId;
    private static DialogModel sharedDelegate;

    public static String getLastShownContentId() {
        return lastShownContentId;
    }

    private SyncDatabase syncDatabase;
    private ContentListCache contentCache;
    private ModularModalCache valueStore;
    private CommonPreferences userPreferences;
    private DeviceSessionCache userProfileStore;
    private SyncManager userSettings;
    private Context context;

    private ModularContentManager(Context context) {
        this.valueStore = new ModularModalCache(context);
        this.contentCache = new ContentListCache(context);
        this.syncDatabase = SyncDatabase.getInstance();
        this.userSettings = SyncManager.getInstance();
        this.context = context;
        this.userProfileStore = new DeviceSessionCache(this.context);
        this.userPreferences = new CommonPreferences(this.context);
    }

    public static ModularContentManager create(Context context) {
        return new ModularContentManager(context);
    }

    /**
     * Assumes a device session is cached; this user id keys the flow records.
     */
    private long getUserId() {
        return userProfileStore.load().getData().getAttributes().getUserId();
    }

    /**
     * Replaces every occurrence of token with 1 or 0 according to the condition; with premium
     * true, Premium A New becomes 1 A New. replaceAll treats the token as a regular expression.
     */
    private String replaceSegmentToken(String segment, String token, boolean condition) {
        if (segment.contains(token)) {
            if (condition) {
                return segment.replaceAll(token, "1");
            } else {
                return segment.replaceAll(token, "0");
            }
        }
        return segment;
    }

    private boolean hasUserEmail() {
        return userPreferences.contains("USER_EMAIL_KEY");
    }

    private boolean hasModal(String contentId) {
        Optional<ModularModalContent> opt;
        // Matches by exact content id; a missing cached list counts as no modal.
        List<ModularModalContent> contentList = contentCache.getList("MODULAR_MODAL");
        if (contentList == null)
            return false;
        opt = Stream.of(contentList)
                .filter(model -> model.getContentId().equals(contentId))
                .findFirst();
        return opt.isPresent();
    }

    private boolean hasScreen(String screenCode) {
        Optional<ModularScreen> opt;
        List<ModularScreen> contentList = contentCache.getList("MODULAR_SCREEN");
        if (contentList == null)
            return false;
        // Matches when a cached screen's code contains screenCode, so a prefix of a code also
        // matches.
        opt = Stream.of(contentList)
                .filter(model -> model.getCode()!= null && model.getCode().contains(screenCode))
                .findFirst();
        return opt.isPresent();
    }

    // Checks the modal triggers on a background thread
    private void checkModalAsync(String screenTrigger){
        // checkModalTrigger runs on an io thread, and its result is handled on the main thread,
        // where a false result moves on to screen lookup.
        final Disposable disposable =  Single.fromCallable(() -> checkModalTrigger(screenTrigger))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> onModalCheckResult(screenTrigger, success));

        AppConstants.disposables.add(disposable);
    }

    private void fetchScreenAsync(String screenTrigger){
        final Disposable disposable =  Single.fromCallable(() -> findScreenForTrigger(screenTrigger))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScreen);

        AppConstants.disposables.add(disposable);
    }

    private void showModalAsync(String screenTrigger){
        // Used when a deep-link trail names a modal content id.
        final Disposable disposable =  Completable.fromAction(() -> showModalForTrigger(screenTrigger))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        AppConstants.disposables.add(disposable);
    }

    private void showContentAsync(String screenTrigger, String contentTrigger, IndependentFlowDao flowDao){
        final Disposable disposable =  Completable.fromAction(() -> recordScreen(screenTrigger, contentTrigger, flowDao))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        AppConstants.disposables.add(disposable);
    }

    /**
     * Rejects null or empty triggers, and any trigger while offline. Otherwise only a trigger
     * equal to the last one of the same kind is rejected: Home fired twice in a row as a screen is
     * checked once, until another screen or reset changes lastScreenTrigger.
     */
    private boolean shouldShowTrigger(String trigger, boolean isContent) {
        if (trigger == null || trigger.isEmpty() ||
                !AppHelper.isNetworkConnected(context)) {
            return false;
        }
        if (isContent) {
            return !trigger.equals(lastContentTrigger);
        } else {
            return !trigger.equals(lastScreenTrigger);
        }
    }

    /**
     * Clears the trigger and display state but leaves sharedDelegate in place.
     */
    public static void reset() {
        pendingDisplayKey = null;
        lastScreenTrigger = null;
        lastContentTrigger = null;
        lastShownContentId = null;
    }

    public static void setDelegate(DialogModel delegate) {
        sharedDelegate = delegate;
    }

    public static boolean hasDelegate() {
        return sharedDelegate != null;
    }

    /**
     * A stored dialog is shown once and then dropped, and it takes priority over any content for
     * this trigger.
     */
    private boolean consumePendingDelegate(Context currentContext) {
        if (sharedDelegate != null && currentContext != null) {
            AlertHelper.showDialog(sharedDelegate, currentContext);
            sharedDelegate = null;
            return true;
        }
        return false;
    }

    private void onModalCheckResult(String screenTrigger, Boolean modalFound) throws Exception {
        // Modals win over screens: the screen search starts only when no modal was shown.
        if (!modalFound) {
            fetchScreenAsync(screenTrigger);
        }
    }

    private Boolean checkModalTrigger(String screenTrigger) throws Exception {
        Optional<Map.Entry<String, ModalContent>> contentMap;
        ModalContentMap localMap = valueStore.load();
        if (localMap == null)
            return false;

        contentMap = Stream.of(localMap.getValues()).filter(map -> screenTrigger.equals(map.getKey())).findFirst();

        // The Explore Screen modal is limited to users with no stored email whose explore counter
        // is exactly 2; any other user sees nothing from this check.
        if (screenTrigger.equals("Explore Screen")) {
            int exploreVisits = userPreferences.getInt("EXPLORE_LOG_COUNTER");
            if (hasUserEmail() || exploreVisits != 2) {
                return false;
            }
        }
        if (contentMap.isPresent()) {
            return showModal(contentMap.get().getValue().getContentId(), localMap, screenTrigger);
        }

        return false;
    }

    private boolean showModal(String contentId, ModalContentMap localMap, String screenTrigger) {
        Optional<ModularModalContent> opt;
        List<ModularModalContent> contentList = contentCache.getList("MODULAR_MODAL");
        if (contentList == null)
            return false;

        opt = Stream.of(contentList)
                .filter(content -> content.getContentId().equals(contentId))
                .findFirst();

        if (opt.isPresent()) {
            // True here means the activity launch was posted to the main thread, not that the
            // activity has appeared.
            boolean shown = postModalToMain(opt.get());
            if (shown) {
                // Once posted, the shown state is recorded, a usage row stamped with the current
                // time is inserted, and a sync is started if ready.
                pendingDisplayKey = screenTrigger;
                lastShownContentId = contentId;
                ModularModalContent model = opt.get();
                syncDatabase.modModDao().insert(new ModalUsage(model.getContentId(), DateUtils.nowIsoWithOffset()));
                userSettings.startSyncIfReady();

                // Display-once modals are removed from the cached trigger map, so that trigger
                // does not show them again. This needs both the map and the trigger, which the
                // deep-link path passes as null.
                if (model.isDisplaysOnce() && localMap != null && screenTrigger != null) {
                    localMap.getValues().remove(screenTrigger);
                    valueStore.save(localMap);
                }
                return true;
            }
            return false;
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                    new Exception(String.format(Locale.getDefault(),
                            "Link for the ModMod id %s not found", contentId)));
            return false;
        }
    }

    private void startModalActivity(ModularModalContent content) {
        DeepLinks.startModalActivity(context, ModModActivity.class, content, null);
    }

    private boolean postModalToMain(ModularModalContent content) {
        try {
            // Activities are started from the main looper because this code is reached on an io
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> startModalActivity(content));
            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    private void startReminderFlowActivity(String screenCode) {
        DeepLinks.startModalActivity(context, ReminderFlowActivity.class, null, screenCode);
    }

    private boolean postReminderFlow(String screenCode) {
        try {
            // SevenDayTrial codes pass findScreenForTrigger but are not launched here, so they are
            // not recorded either; only RemindersFlow codes start an activity.
            if (screenCode.startsWith("SevenDayTrial")) {
                return false;
            } else if (screenCode.startsWith("RemindersFlow")) {
                new Handler(Looper.getMainLooper()).post(() -> startReminderFlowActivity(screenCode));
                return true;
            }
            return false;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    private Object[] findScreenForTrigger(String screenCode) throws Exception {

        Optional<ModularScreen> opt;
        // Looks first for a screen whose trigger screen/event contains the trigger, then for one
        // whose trigger content does; returns null when nothing qualifies.
        List<ModularScreen> contentList = contentCache.getList("MODULAR_SCREEN");
        if (contentList == null)
            return null;

        opt = Stream.of(contentList)
                .filter(screen -> screen.getTriggerScreenOrEvent() != null &&
                        screen.getTriggerScreenOrEvent().contains(screenCode))
                .findFirst();

        if (!opt.isPresent()) {
            opt = Stream.of(contentList)
                    .filter(screen -> screen.getTriggerContent() != null &&
                            screen.getTriggerContent().contains(screenCode)).findFirst();
        }

        if (opt.isPresent()) {
            ModularScreen content = opt.get();
            String code = content.getCode();

            // Only SevenDayTrial and RemindersFlow screen codes go further.
            if (!(code.startsWith("SevenDayTrial") || code.startsWith("RemindersFlow"))) {
                return null;
            }

            IndependentFlowDao flowDao = LocalDatabase.getInstance().independentFlowDao();

            // Always skips the history check. Only Once blocks when any flow id found by the code
            // followed by % exists. The per-trigger rule blocks only the exact id code-trigger,
            // such as RemindersFlowA-Home, matching what recordScreenShown inserts. Other display
            // values pass as Always does.
            if (!"Always".equals(content.getDisplay())) {
                if ("Only Once".equals(content.getDisplay())) {
                    List<UserIdentifier> flows = flowDao.searchFlows(getUserId(), content.getCode() + "%");
                    if (flows != null && flows.size() > 0) return null;
                } else if ("Once for each Trigger Screen/Event or Content".equals(content.getDisplay())) {
                    if (flowDao.getFlow(getUserId(), content.getCode() + "-" + screenCode) != null) return null;
                }
            }

            if (content.getSegment() != null) {
                // XOR is shortened before OR so it becomes X rather than XO: Free XOR New becomes
                // Free X New.
                String segment = content.getSegment().replaceAll("XOR", "X").replaceAll("AND", "A").replaceAll("OR", "O");

                Date userCreatedAt = DateUtils.parseIsoWithMillis(userPreferences.getString("USER_CREATED_AT"));
                boolean isNewUser;
                long now = new Date().getTime();
                // Math.abs counts either side of now, so an account created 30 minutes ago is new
                // and one created 2 hours ago is returning.
                if (Math.abs(now - userCreatedAt.getTime()) <= TimeUnit.HOURS.toMillis(1)) {
                    isNewUser = true; // New user if the account was created at most 1 hour ago
                } else {
                    isNewUser = false;
                }

                boolean isPremium = AppHelper.isCurrentSubscriptionActive(new PremiumCache(context));
                String reminders = userPreferences.getString("REMINDER_NOTIFICATIONS");
                
                // For a premium user created 30 minutes ago, Free O New becomes 0 O 1. A screen
                // whose converted segment fails isValidCheckCode is dropped.
                segment = replaceSegmentToken(segment, "Premium", isPremium);
                segment = replaceSegmentToken(segment, "Free", !isPremium);
                segment = replaceSegmentToken(segment, "New", isNewUser);
                segment = replaceSegmentToken(segment, "Returning", !isNewUser);
                segment = replaceSegmentToken(segment, "RemindersSet", reminders != null);
                segment = replaceSegmentToken(segment, "RemindersNotSet", reminders == null);

                if (!AppHelper.isValidCheckCode(segment)) {
                    return null;
                }
            }
            // Packs the code, trigger and DAO for showScreen on the main thread, which unpacks
            // them in this order.
            return new Object[]{code, screenCode, flowDao};
        }

        return null;
    }

    private void showScreen(Object[] values) throws Exception {
        showContentAsync((String) values[0], (String) values[1], (IndependentFlowDao) values[2]);
    }

    private void showModalForTrigger(String screenTrigger) throws Exception{
        // The trigger is used as the modal content id, and the null map and null trigger skip the
        // display-once removal.
        showModal(screenTrigger, null, null);
    }

    private void recordScreen(String screenCode, String contentTrigger, IndependentFlowDao flowDao) throws Exception {
        recordScreenShown(screenCode, contentTrigger, flowDao);
    }

    private void recordScreenShown(String screenCode, String contentTrigger, IndependentFlowDao flowDao) {
        // Records only when a flow was posted. With a null contentTrigger, such as a deep-link
        // trail with no pending key, nothing is launched or stored.
        if (screenCode != null && contentTrigger != null && postReminderFlow(screenCode)) {
            if (flowDao == null) {
                flowDao = LocalDatabase.getInstance().independentFlowDao();
            }
            // The stored id is screenCode-contentTrigger, which is the key the per-trigger display
            // rule checks.
            flowDao.insert(new UserIdentifier(getUserId(), screenCode + "-" + contentTrigger));
            pendingDisplayKey = contentTrigger;
            lastShownContentId = screenCode;
        }
    }


    public void onTrigger(String trigger, boolean isContentTrigger,
                            boolean isActivityInDeepLinkFlow, Context currentContext) {

        // These checks run in order and each one ends the call: deep-link flow, pending deep link,
        // stored dialog, deep-link trail, then the repeat and network filter.
        if (isActivityInDeepLinkFlow) {
            return;
        }

        if (DeepLinks.hasDeepLink()) {
            return;
        }

        if (consumePendingDelegate(currentContext)) {
            return;
        }

        if (handlePendingTrigger()) {
            return;
        }

        if (!shouldShowTrigger(trigger, isContentTrigger)) {
            return;
        }

        if (isContentTrigger) {
            lastContentTrigger = trigger;
        } else {
            lastScreenTrigger = trigger;
        }

        // Clears what the previous trigger showed before the async check sets these fields again.
        pendingDisplayKey = null;
        lastShownContentId = null;

        checkModalAsync(trigger);
    }

    /**
     * A deep-link trail is tried first as a screen code, then as a modal content id. The trail is
     * cleared and true returned even when neither matches, so the trigger is consumed either way.
     */
    public boolean handlePendingTrigger() {
        if (DeepLinks.hasDeepLinkTrail()) {
            if (hasScreen(DeepLinks.getDeepLinkTrail())) {
                // The pendingDisplayKey left by the last shown content serves as the content
                // trigger here.
                showContentAsync(DeepLinks.getDeepLinkTrail(), pendingDisplayKey, null);
            } else if (hasModal(DeepLinks.getDeepLinkTrail())) {
                showModalAsync(DeepLinks.getDeepLinkTrail());
            }
            DeepLinks.clearDeepLinkTrail();
            return true;
        }
        return false;
    }
}
