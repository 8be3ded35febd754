/*
 * Exercises the date rules behind AppHelper's premium checks, meaning subscription expiry and the
 * free-trial window with its grace day, plus its e-mail format check. Every date is placed a set
 * number of days from the current time.
 */
package org.alsanix.app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.alsanix.app.sbtapi.model.user.Subscription;
import org.junit.Test;

/** The premium decision every gate of the app rests on. */
public class AppHelperTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Formats now plus a fractional day count with DateUtils; the cast truncates, so -0.5 gives a
     * time 43,200,000 ms before now.
     */
    private static String inDays(double days) {
        return DateUtils.formatDate(System.currentTimeMillis() + (long) (days * DAY));
    }

    @Test
    public void subscriptionIsActiveUntilItsExpiryDate() {
        Subscription subscription = new Subscription();
        // A null subscription and one with no expiry date both count as inactive.
        assertFalse(AppHelper.isSubscriptionActive(null));
        assertFalse(AppHelper.isSubscriptionActive(subscription));

        subscription.setExpiryDate(inDays(3));
        assertTrue(AppHelper.isSubscriptionActive(subscription));
        subscription.setExpiryDate(inDays(-0.5));
        assertFalse(AppHelper.isSubscriptionActive(subscription));
        // An expiry date that cannot be parsed counts as inactive, and the check does not throw.
        subscription.setExpiryDate("not a date");
        assertFalse(AppHelper.isSubscriptionActive(subscription));
    }

    @Test
    public void freeTrialRunsFromItsStartToADayAfterItsEnd() {
        Subscription subscription = new Subscription();
        assertFalse(AppHelper.isInFreeTrial(null));
        assertFalse(AppHelper.isInFreeTrial(subscription));

        subscription.setFreeTrialStartsAt(inDays(-6));
        subscription.setFreeTrialEndsAt(inDays(1));
        assertTrue(AppHelper.isInFreeTrial(subscription));

        // a day of grace after the end
        subscription.setFreeTrialEndsAt(inDays(-0.5));
        // An end half a day past still falls inside the grace day, while the next case, an end 1.5
        // days past, falls outside it.
        assertTrue(AppHelper.isInFreeTrial(subscription));
        subscription.setFreeTrialEndsAt(inDays(-1.5));
        assertFalse(AppHelper.isInFreeTrial(subscription));

        // not yet started
        subscription.setFreeTrialStartsAt(inDays(1));
        subscription.setFreeTrialEndsAt(inDays(8));
        assertFalse(AppHelper.isInFreeTrial(subscription));

        // no start date: only the end counts
        subscription.setFreeTrialStartsAt(null);
        // With the start cleared, the end eight days ahead is enough on its own to make the trial
        // active.
        assertTrue(AppHelper.isInFreeTrial(subscription));
    }

    @Test
    public void emailNeedsADomainWithATopLevelPartOfTwoLettersOrMore() {
        assertTrue(AppHelper.isValidEmail("anna.berg@mail.online"));
        assertFalse(AppHelper.isValidEmail("anna@berg"));
    }
}
