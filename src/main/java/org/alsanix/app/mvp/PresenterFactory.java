/*
 * Turns a presenter contract class into a new presenter instance. newPresenter checks the given
 * class against a fixed chain of contracts, and the first exact match names the implementation
 * that createPresenter builds by reflection with the caller's Context. The Context goes straight
 * into the implementation's Context constructor, so for a BasePresenter subclass it also decides
 * isIndependentFlow. Reflection failures are not caught here and reach the caller as the declared
 * checked exceptions.
 */
package org.alsanix.app.mvp;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.alsanix.app.account.AccountContract;
import org.alsanix.app.account.AccountPresenter;
import org.alsanix.app.account.ChangePasswordContract;
import org.alsanix.app.account.ChangePasswordPresenter;
import org.alsanix.app.account.ResetPasswordContract;
import org.alsanix.app.account.ResetPasswordPresenter;
import org.alsanix.app.breather.BreatherPresenterImpl;
import org.alsanix.app.breather.BreatherSessionPresenter;
import org.alsanix.app.breather.BreatherSetupPresenter;
import org.alsanix.app.breather.BreatherTimerPresenter;
import org.alsanix.app.breather.ExploreScreenPresenter;
import org.alsanix.app.breather.MeditationDetailPresenter;
import org.alsanix.app.breather.MeditationDetailPresenterImpl;
import org.alsanix.app.breather.MeditationTimerPresenter;
import org.alsanix.app.breather.PlayerPresenter;
import org.alsanix.app.breather.PlayerPresenter2;
import org.alsanix.app.breather.PostSessionContract;
import org.alsanix.app.breather.PostSessionPresenter;
import org.alsanix.app.breather.TimerPresenterContract;
import org.alsanix.app.checkin.CheckInPresenter;
import org.alsanix.app.checkin.CheckInPresenterImpl;
import org.alsanix.app.emotion.EmotionPresenter;
import org.alsanix.app.emotion.EmotionPresenterImpl;
import org.alsanix.app.mvp.powerup.SubscriptionPresenterImpl;
import org.alsanix.app.mvp.progress.ProgressPresenter;
import org.alsanix.app.mvp.progress.ProgressPresenterImpl;
import org.alsanix.app.mvp.progress.StickersPresenter;
import org.alsanix.app.mvp.progress.StickersPresenterImpl;
import org.alsanix.app.presenter.FilterPresenter;
import org.alsanix.app.presenter.FilterPresenterImpl;
import org.alsanix.app.presenter.ModularModalPresenter;
import org.alsanix.app.presenter.ModularModalPresenterImpl;
import org.alsanix.app.presenter.StickerSharePresenter;
import org.alsanix.app.presenter.StickerSharePresenterImpl;
import org.alsanix.app.reminder.QuickReminderPresenter;
import org.alsanix.app.reminder.QuickReminderPresenterImpl;
import org.alsanix.app.reminder.ReminderPickerPresenter;
import org.alsanix.app.reminder.ReminderPresenter;
import org.alsanix.app.settings.LearnActions;
import org.alsanix.app.settings.LearnPresenter;
import org.alsanix.app.settings.LearnPresenter2;
import org.alsanix.app.settings.LearnStatusPresenter;
import org.alsanix.app.settings.ReminderActions;
import org.alsanix.app.settings.ReminderSettingsPresenter;
import org.alsanix.app.settings.SettingsPresenter;
import org.alsanix.app.settings.SettingsPresenter2;
import org.alsanix.app.settings.SubscriptionActions;
import org.alsanix.app.settings.SupportFormPresenter;
import org.alsanix.app.settings.SupportPresenter;
import org.alsanix.app.splash.SplashPresenter;
import org.alsanix.app.splash.SplashPresenterImpl;
import org.alsanix.app.subscription.TrialSubscriptionPresenter;
import org.alsanix.app.timer.EpisodeListPresenter;
import org.alsanix.app.timer.EpisodeListPresenter2;
import org.alsanix.app.timer.EpisodeListPresenterImpl;
import org.alsanix.app.timer.ExploreFilterPresenterImpl;
import org.alsanix.app.timer.ExploreListPresenter;
import org.alsanix.app.timer.ExploreMainPresenter;
import org.alsanix.app.timer.ExploreMainPresenterImpl;
import org.alsanix.app.timer.SectionsListPresenter;
import org.alsanix.app.timer.SectionsPresenter;
import org.alsanix.app.timer.TimerPresenter;
import org.alsanix.app.timer.TimerPresenterImpl;
import org.alsanix.app.common.InvalidSessionException;

public class PresenterFactory {
    // Maps a presenter contract to its implementation; returns null for an unknown contract.
    public static <T extends BasePresenter> T newPresenter(Class<?> viewClass, Context context) throws InvocationTargetException, NoSuchMethodException, InstantiationException, InvalidSessionException, IllegalAccessException {
        // Matching uses Class.equals, so only the contract class itself is recognised. Passing
        // SplashPresenterImpl.class, or a sub-interface of SplashPresenter, falls through every
        // branch and returns null. Each contract appears only once in the chain, so the order of
        // the branches does not change the result.
        if (SplashPresenter.class.equals(viewClass)){
            return createPresenter(context, SplashPresenterImpl.class);
        }else if (MeditationDetailPresenter.class.equals(viewClass)){
            return createPresenter(context, MeditationDetailPresenterImpl.class);
        }else if (org.alsanix.app.breather.ExplorePresenter.class.equals(viewClass)){
            return createPresenter(context, ExploreScreenPresenter.class);
        }else if (PlayerPresenter.class.equals(viewClass)){
            return createPresenter(context, PlayerPresenter2.class);
        }else if (PostSessionContract.class.equals(viewClass)){
            return createPresenter(context, PostSessionPresenter.class);
        }else if (ProgressPresenter.class.equals(viewClass)){
            return createPresenter(context, ProgressPresenterImpl.class);
        } else if(StickersPresenter.class.equals(viewClass)){
            return createPresenter(context, StickersPresenterImpl.class);
        }else if(org.alsanix.app.mvp.powerup.SubscriptionPresenter.class.equals(viewClass)){
            return createPresenter(context, SubscriptionPresenterImpl.class);
        }else if(ChangePasswordContract.class.equals(viewClass)){
            return createPresenter(context, ChangePasswordPresenter.class);
        }else if(ResetPasswordContract.class.equals(viewClass)){
            return createPresenter(context, ResetPasswordPresenter.class);
        }else if(SettingsPresenter.class.equals(viewClass)){
            return createPresenter(context, SettingsPresenter2.class);
        }else if(SubscriptionActions.class.equals(viewClass)){
            return createPresenter(context, org.alsanix.app.settings.SubscriptionPresenter.class);
        }else if(EpisodeListPresenter.class.equals(viewClass)){
            return createPresenter(context, ExploreFilterPresenterImpl.class);
        }else if(ExploreMainPresenter.class.equals(viewClass)){
            return createPresenter(context, ExploreMainPresenterImpl.class);
        }else if(FilterPresenter.class.equals(viewClass)){
            return createPresenter(context, FilterPresenterImpl.class);
        }else if(EmotionPresenter.class.equals(viewClass)){
            return createPresenter(context, EmotionPresenterImpl.class);
        }else if(CheckInPresenter.class.equals(viewClass)){
            return createPresenter(context, CheckInPresenterImpl.class);
        }else if(AccountContract.class.equals(viewClass)){
            return createPresenter(context, AccountPresenter.class);
        }else if(TimerPresenter.class.equals(viewClass)){
            return createPresenter(context, TimerPresenterImpl.class);
        }else if(StickerSharePresenter.class.equals(viewClass)){
            return createPresenter(context, StickerSharePresenterImpl.class);
        }else if(SectionsPresenter.class.equals(viewClass)){
            return createPresenter(context, SectionsListPresenter.class);
        }else if(EpisodeListPresenter2.class.equals(viewClass)){
            return createPresenter(context, EpisodeListPresenterImpl.class);
        }else if(LearnPresenter.class.equals(viewClass)){
            return createPresenter(context, LearnStatusPresenter.class);
        }else if(SupportPresenter.class.equals(viewClass)){
            return createPresenter(context, SupportFormPresenter.class);
        }else if(LearnActions.class.equals(viewClass)){
            return createPresenter(context, LearnPresenter2.class);
        }else if(org.alsanix.app.timer.ExplorePresenter.class.equals(viewClass)){
            return createPresenter(context, ExploreListPresenter.class);
        }else if(ReminderActions.class.equals(viewClass)){
            return createPresenter(context, ReminderSettingsPresenter.class);
        }else if(BreatherSetupPresenter.class.equals(viewClass)){
            return createPresenter(context, BreatherTimerPresenter.class);
        }else if(TimerPresenterContract.class.equals(viewClass)){
            return createPresenter(context, MeditationTimerPresenter.class);
        }else if(ModularModalPresenter.class.equals(viewClass)){
            return createPresenter(context, ModularModalPresenterImpl.class);
        }else if(BreatherSessionPresenter.class.equals(viewClass)){
            return createPresenter(context, BreatherPresenterImpl.class);
        }else if(QuickReminderPresenter.class.equals(viewClass)){
            return createPresenter(context, QuickReminderPresenterImpl.class);
        }else if(ReminderPresenter.class.equals(viewClass)){
            return createPresenter(context, ReminderPickerPresenter.class);
        }else if(org.alsanix.app.subscription.SubscriptionPresenter.class.equals(viewClass)){
            return createPresenter(context, TrialSubscriptionPresenter.class);
        }else{
            // An unknown contract is not an error here; the caller receives null and must check
            // for it before use.
            return null;
        }
    }

    /**
     * Looks up the constructor declared with exactly one Context parameter. A constructor that
     * takes an Activity or another subtype does not match, and NoSuchMethodException is thrown. An
     * abstract cls gives InstantiationException, an inaccessible constructor gives
     * IllegalAccessException, and any exception thrown inside the constructor arrives wrapped in
     * InvocationTargetException.
     */
    private static <T extends BasePresenter>T createPresenter(Context context, Class cls) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException, InvalidSessionException {
        Constructor constructor = cls.getDeclaredConstructor(Context.class);
        // cls is a raw Class and the cast to T is unchecked. If the built class does not fit the
        // caller's expected type, the ClassCastException appears at the caller's assignment, not
        // here.
        return (T) constructor.newInstance(context);
    }
}
