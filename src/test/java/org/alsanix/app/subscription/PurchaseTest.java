/*
 * Records a yearly purchase with BillingClient before opening the paywall, so pressing continue
 * completes it. The test then follows the result: the HighFive screen appears, the server receives
 * a receipt, and PremiumCache holds the product and reports an active subscription. With the user
 * now premium, it checks three later paths. These are the account prompt after HighFive, More's
 * Premium leading to the membership screen that names the plan, and a premium series' first day
 * opening directly.
 */
package org.alsanix.app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.JourneysTest;
import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity;
import org.alsanix.app.view.activity.more.PremiumMembershipActivity;
import org.alsanix.app.view.activity.power_up.PowerAccountActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.fragment.power_up.HighFiveFragment;
import org.alsanix.app.view.fragment.power_up.PowerUpFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job [Q]: a purchase recorded on the billing stand-in by the test makes the user premium. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends StartedApp {
    /**
     * Product id of the yearly plan; it is both recorded as the purchase and compared with what
     * PremiumCache stores afterwards.
     */
    private static final String YEARLY = "sbt_all_ages_yearly_subscription";

    @Test
    public void aRecordedPurchaseMakesTheUserPremium() {
        MainActivity home = startApp().get();
        // Read before the purchase, so the server's receipts can be looked up for this user
        // further down.
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        assertFalse(AppHelper.isCurrentSubscriptionActive(new PremiumCache(app)));
        // Must be recorded before continue is pressed, so that the billing flow finds a purchase
        // to complete.
        BillingClient.recordPurchaseForTest(app, YEARLY);

        FragmentActivity paywall = (FragmentActivity) StartDriver.launch(new Intent(app, PowerUpActivity.class));
        View screen = waitForScreen(paywall, PowerUpFragment.class).getView();
        waitFor(() -> text(screen, R.id.txt_left_value).length() > 0);
        screen.<BoxedRoundedButton>findViewById(R.id.bbtn_power_up_continue).getButton().performClick();

        Fragment highFive = waitForScreen(paywall, HighFiveFragment.class);
        // Polls until the server holds a receipt before PremiumCache is read, so the cache is
        // checked only once the purchase has gone through.
        waitFor(() -> !server.receipts(userId).isEmpty());
        assertEquals(YEARLY, new PremiumCache(app).load().getProductId());
        assertTrue(AppHelper.isCurrentSubscriptionActive(new PremiumCache(app)));

        // a user without an email is asked for an account
        highFive.getView().findViewById(R.id.rbtn_high_fice_continue).performClick();
        // getNextStartedActivity only checks the recorded intent; PowerAccountActivity itself is
        // not launched.
        assertEquals(PowerAccountActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());

        // More's Premium now opens the membership, which shows the plan
        home.<BottomNavigationView>findViewById(R.id.main_navigation_view).setSelectedItemId(R.id.navigation_more);
        idle();
        home.findViewById(R.id.ll_more_premium).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PremiumMembershipActivity.class.getName(), opened.getComponent().getClassName());
        Activity membership = StartDriver.launch(opened);
        // For this product, the plan text must contain the word yearly.
        assertTrue(text(membership.getWindow().getDecorView(), R.id.txt_premium_membership_text).contains("yearly"));

        // premium content unlocks: the premium series' first day opens instead of the paywall
        home.<BottomNavigationView>findViewById(R.id.main_navigation_view).setSelectedItemId(R.id.navigation_journeys);
        // Runs pending work on the home activity so the Journeys tab has loaded before a series is
        // opened.
        StartDriver.run(home);
        Intent day = JourneysTest.openDay(JourneysTest.openSeries(home, "Rest and Restore").get(), 0);
        // The intent names JourneysDayActivity rather than the paywall, which shows the premium
        // series is now unlocked.
        assertEquals(JourneysDayActivity.class.getName(), day.getComponent().getClassName());
    }
}
