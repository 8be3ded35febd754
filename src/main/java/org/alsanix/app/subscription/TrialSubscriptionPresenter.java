/*
 * Presents a trial subscription paywall for one fixed subscription product. loadContent builds the
 * decline button and the description on defaultScheduler. On the main thread it shows the
 * description and calls onInitialized with the billing helper's SKU details, which builds the
 * priced purchase button and hands both buttons to the view. subscribe shows a progress dialog and
 * launches the purchase flow for that same product, opening the success screen only when the
 * helper then reports a matching purchase. View updates are skipped whenever no view is attached.
 */
package org.alsanix.app.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.PromoBanner;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;

/**
 * The current implementation of the SubscriptionPresenter to display trial options.
 */
public class TrialSubscriptionPresenter extends BasePresenter<SubscriptionView> implements SubscriptionPresenter
{
    /**
     * Shared billing helper. loadContent's result handler reads the SKU details from it to price
     * the purchase button.
     */
    private final SubscriptionBillingHelper subsHelper;

    /**
     * Decline button, rebuilt on the background thread by every loadContent before onInitialized
     * passes it to the view.
     */
    private PromoBanner noButton;
    /**
     * Purchase button, built only when onInitialized finds the trial SKU. Until then it stays
     * null, and showButtons receives null for it.
     */
    private PromoBanner purchaseButton;

    /**
     * Class constructor that provides necessary classes for the basics of user interactions.
     *
     * @param context common application context
     */
    public TrialSubscriptionPresenter(Context context)
    {
        super(context, null);

        subsHelper = SubscriptionBillingHelper.getInstance();
    }

    private void disableOptions()
    {
        if (isViewAttached())
            getView().disableOptions();
    }

    /**
     * Each of these private view helpers forwards only while a view is attached, so billing
     * callbacks that finish after the screen closed do nothing.
     */
    private void hideProgressDialog()
    {
        if (isViewAttached())
            getView().hideProgressDialog();
    }

    private void openAccount()
    {
        if (isViewAttached())
            getView().openAccount();
    }

    private void openHighFive()
    {
        if (isViewAttached())
            getView().openHighFive();
    }

    private void showError(final int error, final int title)
    {
        if (isViewAttached())
            getView().showError(error, title);
    }

    private void showProgressDialog(final int message)
    {
        if (isViewAttached())
            getView().showProgressDialog(message);
    }

    @Override
    public void loadContent()
    {
        //Execute any processes in a background thread.
        addDisposable(Single.fromCallable(() -> {
            noButton = new PromoBanner();
            ViewHelper.setActionButtonText(
                context, noButton, context.getString(R.string.temp_seven_trial_no_button), null,
                null);
            ViewHelper.styleActionButton(context, noButton, ModularModalContent.ButtonColors.WHITE,
                                         null);

            // The description string becomes the Single's value, which is delivered to the
            // main-thread subscriber.
            return context.getString(R.string.temp_sever_trial_desc);
        }).subscribeOn(defaultScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(content -> {
            if (isViewAttached())
            {
                getView().showDescription(content);
                // Prices are read from whatever SKU details the billing helper already holds.
                // onInitialized runs here only when a view is attached.
                onInitialized(subsHelper.getSkuDetails());
            }
        }, AppHelper::reportError));
    }

    @Override
    public void notifyPurchaseResponse(int requestCode, int resultCode, Intent data)
    {
    }

    public void onInitialized(List<SkuDetails> skus)
    {
        // Any SKU other than the trial product is ignored. If several details carry that SKU, the
        // last one builds the button.
        for (SkuDetails detail : skus)
        {
            if (detail.getSku().equals("sbt_all_ages_yearly_seven_trial_subscription"))
            {
                purchaseButton = new PromoBanner();
                ViewHelper.setActionButtonText(
                    context, purchaseButton,
                    context.getString(R.string.temp_seven_trial_price_button_line1),
                    context.getString(R.string.temp_seven_trial_price_button_line2), detail.getPrice());
                purchaseButton.setProductId("sbt_all_ages_yearly_seven_trial_subscription");
                // Styled blue and given a buy-product deep-link action, unlike the white decline
                // button.
                ViewHelper.styleActionButton(context, purchaseButton,
                                             ModularModalContent.ButtonColors.BLUE, "sbtapp://dl-buyproduct");
            }
        }

        if (isViewAttached())
            getView().showButtons(purchaseButton, noButton);
    }

    @Override
    public void subscribe(Activity activity)
    {
        // Fetches the helper again through getInstance instead of using the field.
        SubscriptionBillingHelper subsHelper = SubscriptionBillingHelper.getInstance();
        showProgressDialog(R.string.power_up_progress_finishing_dialog);
        subsHelper.launchPurchaseFlow("sbt_all_ages_yearly_seven_trial_subscription", activity,
                                      new io.reactivex.observers.DisposableSingleObserver<Purchase>()
                                      {
                                          @Override
                                          public void onError(Throwable e)
                                          {
                                              hideProgressDialog();
                                              // A cancellation is recognised by the error message
                                              // equalling the USER_CANCELED code's name and gets
                                              // no error dialog. Every other failure shows the
                                              // subscription data error.
                                              boolean cancelled = Objects.equals(e.getMessage(),
                                                                                 SubscriptionBillingHelper.BillingResponseCode.USER_CANCELED.name());
                                              if (!cancelled)
                                              {
                                                  showError(R.string.error_subscription_data_text,
                                                               R.string.error_subscription_data_title);
                                              }
                                              // Each outcome disposes this one-shot observer once
                                              // handled.
                                              dispose();
                                          }

                                          @Override
                                          public void onSuccess(Purchase purchase)
                                          {
                                              hideProgressDialog();
                                              // The success screen opens only if the helper can
                                              // then return a purchase for the trial SKU.
                                              // Otherwise the dialog just closes.
                                              Purchase p = subsHelper.getPurchaseBySku(
                                                  "sbt_all_ages_yearly_seven_trial_subscription");

                                              if (p != null)
                                              {
                                                  openHighFive();
                                              }

                                              dispose();
                                          }
                                      });
    }
}
