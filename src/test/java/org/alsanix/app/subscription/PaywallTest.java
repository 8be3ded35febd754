/*
 * Opens the paywall from the More tab and checks its prices, then checks that a purchase tap and a
 * restore tap leave no active subscription and no receipts. It then opens the upsell variants
 * chosen by the stored "androidUpsellUI" value, and the seven-day trial through
 * ModularScreenActivity. It relies on the app, server, startApp, idle, waitFor, waitForScreen and
 * text members that StartedApp supplies.
 */
package org.alsanix.app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.RemoteConfigPrefs;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.mvp.powerup.SubscriptionPresenterImpl;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.modular.ModularScreenActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.fragment.power_up.PowerUpFragment;
import org.alsanix.app.view.fragment.modular.SevenDayTrialFragment;
import org.alsanix.app.view.fragment.power_up.PowerUpFragment2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job [Q]: More's Premium opens the paywall; a purchase and a restore end unpaid; each variant and the 7-day trial open. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest extends StartedApp {

    @Test
    public void paywallFromMoreEndsUnpaidAndEachVariantOpens() throws Exception {
        MainActivity main = startApp().get();
        main.<BottomNavigationView>findViewById(R.id.main_navigation_view).setSelectedItemId(R.id.navigation_more);
        idle();
        main.findViewById(R.id.ll_more_premium).performClick();
        // getNextStartedActivity returns the Intent the tap started without launching it, so the
        // test launches it itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PowerUpActivity.class.getName(), opened.getComponent().getClassName());

        FragmentActivity paywall = (FragmentActivity) StartDriver.launch(opened);
        View screen = waitForScreen(paywall, PowerUpFragment.class).getView();
        // The prices are read only once the left value has text.
        waitFor(() -> text(screen, R.id.txt_left_value).length() > 0);
        assertEquals("Unlock everything", text(screen, R.id.txt_power_up_title));
        assertEquals("$12.99", text(screen, R.id.txt_left_value));
        assertEquals("59.99", text(screen, R.id.txt_popular_full_value));
        assertEquals("$99.99", text(screen, R.id.txt_right_value));

        // The click goes to the inner button that BoxedRoundedButton wraps.
        screen.<BoxedRoundedButton>findViewById(R.id.bbtn_power_up_continue).getButton().performClick();
        idle();
        screen.findViewById(R.id.btn_power_up_restore).performClick();
        idle();
        // Both taps leave the paywall showing PowerUpFragment.
        assertTrue(paywall.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PowerUpFragment);
        assertFalse(AppHelper.isCurrentSubscriptionActive(new PremiumCache(app)));
        // The user id comes from the cached device session, and the server must hold no receipts
        // for it.
        assertTrue(server.receipts(new DeviceSessionCache(app).load().getData().getAttributes().getUserId()).isEmpty());

        // the stored variant 1 is the experiment; with none stored, Remote Config's control is shown and stored
        RemoteConfigPrefs stored = new RemoteConfigPrefs(app);
        // A stored "1" makes the paywall open PowerUpFragment2.
        stored.putString("androidUpsellUI", "1");
        FragmentActivity experiment = (FragmentActivity) StartDriver.launch(new Intent(app, PowerUpActivity.class));
        View screen2 = waitForScreen(experiment, PowerUpFragment2.class).getView();
        waitFor(() -> text(screen2, R.id.txt_right_value).length() > 0);
        assertEquals("$99.99", text(screen2, R.id.txt_right_value));

        // An empty stored value gives PowerUpFragment, and "0" is written back in its place.
        stored.putString("androidUpsellUI", "");
        waitForScreen((FragmentActivity) StartDriver.launch(new Intent(app, PowerUpActivity.class)), PowerUpFragment.class);
        assertEquals("0", stored.getString("androidUpsellUI", ""));

        // the 7-day trial screen, when started, offers the trial at its price and ends unpaid too
        FragmentActivity trial = (FragmentActivity) StartDriver.launch(
                new Intent(app, ModularScreenActivity.class).putExtra("EXTRA_DATA", "SevenDayTrialHome"));
        View screen3 = waitForScreen(trial, SevenDayTrialFragment.class).getView();
        // Waits until the trial button's text includes the price before tapping it.
        waitFor(() -> text(screen3, R.id.rbtn_try).contains("59.99"));
        screen3.findViewById(R.id.rbtn_try).performClick();
        idle();
        assertFalse(AppHelper.isCurrentSubscriptionActive(new PremiumCache(app)));

        // the presenter factory gives the paywall's presenter too
        assertTrue(PresenterFactory.newPresenter(org.alsanix.app.mvp.powerup.SubscriptionPresenter.class, app) instanceof SubscriptionPresenterImpl);
    }
}
