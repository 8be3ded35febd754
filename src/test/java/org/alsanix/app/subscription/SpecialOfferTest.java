package org.alsanix.app.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.promotion.PromotionActivity;
import org.alsanix.app.view.fragment.promotion.PromotionFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job [Q]: the special-offer link opens the offer of Firebase's specialOffers with its price. */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferTest extends StartedApp {

    @Test
    public void theSpecialOfferLinkShowsItsOffer() {
        ActivityController<MainActivity> main = startApp();
        main.newIntent(new Intent(app, MainActivity.class).putExtra("EXTRA_DEEP_LINK", "sbtapp://dl-special-offer-1spring"));
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), opened.getComponent().getClassName());

        FragmentActivity offer = (FragmentActivity) StartDriver.launch(opened);
        View screen = waitForScreen(offer, PromotionFragment.class).getView();
        waitFor(() -> text(screen, R.id.price_txt).length() > 0);
        // the price as the store gives it, its symbol once
        assertEquals("$59.99 per year", text(screen, R.id.price_txt));
    }
}
