/*
 * Turns a ModularModalContent definition into an HTML page plus up to three subscription buttons,
 * and handles purchases started from those buttons. loadContent first builds the buttons on the
 * calling thread, pricing them from the SKU details held by SubscriptionBillingHelper. On
 * defaultScheduler it then fills an asset HTML template with rendered markdown, JS and CSS. On the
 * main thread it loads the page and shows the buttons. The button fields, html and
 * modModDefinition are shared by these steps, so loadContent has to run before the buttons are
 * used.
 */
package org.alsanix.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.commonsware.cwac.anddown.AndDown;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.model.PromoBanner;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;

public class ModularModalPresenterImpl extends BasePresenter<ModularModalView> implements ModularModalPresenter {

    /**
     * Each button is null when the definition lacks it, and showButtons hides the matching view
     * slot for null.
     */
    private PromoBanner firstButton;
    private PromoBanner secondButton;
    private PromoBanner thirdButton;
    /**
     * Set by loadContent. Every create*Button method dereferences it, so they cannot run before a
     * definition is loaded.
     */
    private ModularModalContent modModDefinition;
    /**
     * The finished page. It is written on the background thread and read on the main thread once
     * the Single completes.
     */
    private String html;

    public ModularModalPresenterImpl(Context context) {
        super(context, null);
    }

    /**
     * Creates a promo banner that defines the first subscription button on the modal.
     */
    private void createFirstButton(String price) {

        // Clearing first leaves the field null when the definition has no first button.
        // updateSkuDisplay relies on that null to find buttons still to build.
        firstButton = null;

        if (modModDefinition.hasFirstButton()) {

            firstButton = new PromoBanner();

            // price is null for a button built without matching SKU details.
            ViewHelper.setActionButtonText(context, firstButton, modModDefinition.getFirstButtonTitle(), modModDefinition.getFirstButtonSubtitle(), price);

            firstButton.setProductId(modModDefinition.getFirstButtonSubscriptionProduct());
            ViewHelper.styleActionButton(context, firstButton, modModDefinition.getFirstButtonType(), modModDefinition.getFirstButtonAction());
        }
    }

    /**
     * Creates a promo banner that defines the second subscription button on the modal.
     */
    private void createSecondButton(String price) {

        // Follows the first button's pattern: the field is cleared, then rebuilt only if the
        // definition declares a second button.
        secondButton = null;

        if (modModDefinition.hasSecondButton()) {

            secondButton = new PromoBanner();

            ViewHelper.setActionButtonText(context, secondButton, modModDefinition.getSecondButtonTitle(), modModDefinition.getSecondButtonSubtitle(), price);

            secondButton.setProductId(modModDefinition.getSecondButtonSubscriptionProduct());
            ViewHelper.styleActionButton(context, secondButton, modModDefinition.getSecondButtonType(), modModDefinition.getSecondButtonAction());
        }
    }

    /**
     * Creates a promo banner that defines the third subscription button on the modal.
     */
    private void createThirdButton(String price) {

        thirdButton = null;

        if (modModDefinition.hasThirdButton()) {

            thirdButton = new PromoBanner();

            ViewHelper.setActionButtonText(context, thirdButton, modModDefinition.getThirdButtonTitle(), modModDefinition.getThirdButtonSubtitle(), price);

            thirdButton.setProductId(modModDefinition.getThirdButtonSubscriptionProduct());
            ViewHelper.styleActionButton(context, thirdButton, modModDefinition.getThirdButtonType(), modModDefinition.getThirdButtonAction());
        }
    }

    /**
     * Hide all buttons that have subscription products defined for them.
     */
    private void disableOptions() {
        if (!isViewAttached()) {
            return;
        }

        if (thirdButton != null && thirdButton.getProductId() != null)
            getView().hideThirdButton();

        if (secondButton != null && secondButton.getProductId() != null)
            getView().hideSecondButton();

        if (firstButton != null && firstButton.getProductId() != null)
            getView().hideFirstButton();
    }


    /**
     * Like the other private view wrappers, this does nothing when no view is attached, so
     * callbacks arriving after detach are dropped.
     */
    private void hideProgressDialog() {
        if (isViewAttached()) {
            getView().hideProgressDialog();
        }
    }

    private void openHighFive() {
        if (isViewAttached()) {
            getView().openHighFive();
        }

    }

    /**
     * Displays all buttons that are configured for display.
     * Buttons that are not configured will remain hidden.
     */
    private void showButtons() {
        // Slots are updated in third, second, first order. Each slot is either shown or hidden, so
        // buttons from an earlier definition do not linger.
        if (!isViewAttached()) {
            return;
        }

        // Third Button
        if (thirdButton != null)
            getView().showThirdButton(thirdButton);
        else
            getView().hideThirdButton();

        // Second Button
        if (secondButton != null)
            getView().showSecondButton(secondButton);
        else
            getView().hideSecondButton();

        // Primary Button
        if (firstButton != null)
            getView().showFirstButton(firstButton);
        else
            getView().hideFirstButton();

    }

    private void showError(int messageResId, int titleResId) {
        if (isViewAttached()) {
            getView().showError(messageResId, titleResId);
        }
    }

    private void showProgressDialog(int messageResId) {
        if (isViewAttached()) {

            getView().showProgressDialog(messageResId);
        }
    }

    private void updateSkuDisplay() {
        /*
         * Populate the subscription buttons with their prices.
         */
        for (SkuDetails sku : SubscriptionBillingHelper.getInstance().getSkuDetails()) {
            if (sku.getSku().equals(modModDefinition.getFirstButtonSubscriptionProduct())) {
                createFirstButton(sku.getPrice());
            } else if (sku.getSku().equals(modModDefinition.getSecondButtonSubscriptionProduct())) {
                createSecondButton(sku.getPrice());
            } else if (sku.getSku().equals(modModDefinition.getThirdButtonSubscriptionProduct())) {
                createThirdButton(sku.getPrice());
            }
        }
        // Check for local-only buttons.
        if (firstButton == null)
            createFirstButton(null);
        if (secondButton == null)
            createSecondButton(null);
        if (thirdButton == null)
            createThirdButton(null);


        // Runs on the calling thread, so priced buttons are shown before the page HTML has been
        // built.
        showButtons();
    }

    public ModularModalContent getDefinition() {
        return this.modModDefinition;
    }

    public void loadContent(ModularModalContent def) {

        // Must be set before updateSkuDisplay, which reads the product ids and button definitions
        // from it.
        this.modModDefinition = def;

        updateSkuDisplay();

        addDisposable(Single.fromCallable(() -> {
                            /*
                             * construct modular modal
                             * read HTML template into string
                             */
                            StringBuilder htmlTemplate = new StringBuilder();

                            try {
                                InputStream is = context.getAssets().open("mod_mod/structure.html");
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                                String line;

                                // readLine strips line breaks, so the template is joined into a
                                // single line. An IOException is only printed, and the build goes
                                // on with whatever text was read.
                                while ((line = reader.readLine()) != null) {
                                    htmlTemplate.append(line);
                                }

                                reader.close();

                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }

                            html = htmlTemplate.toString();

                            // render the markdown content to HTML
                            String content = new AndDown().markdownToHtml(def.getMarkdownContent());

                            // replace tokens with content in html template and set
                            html = html.replace("--CONTENT--", content);

                            // A null JS or CSS part is replaced by an empty string, so the
                            // placeholder token never reaches the page. The same rule holds for
                            // the injected JS and CSS tokens below.
                            if (def.getModularModalJs() != null) {
                                html = html.replace("--JS_CUSTOM_CONTENT--", def.getModularModalJs());
                            } else {
                                html = html.replace("--JS_CUSTOM_CONTENT--", "");
                            }

                            if (def.getModularModalInjectedJs() != null) {
                                html = html.replace("--JS_INJECT_CUSTOM_CONTENT--", def.getModularModalInjectedJs());
                            } else {
                                html = html.replace("--JS_INJECT_CUSTOM_CONTENT--", "");
                            }

                            if (def.getModularModalCss() != null) {
                                html = html.replace("--CSS_CUSTOM_CONTENT--", def.getModularModalCss());
                            } else {
                                html = html.replace("--CSS_CUSTOM_CONTENT--", "");
                            }
                            // Without a subscription, build the buttons without prices.
                            if (!def.hasSubscription()) {
                                // Runs on the background thread and overwrites any priced buttons
                                // that updateSkuDisplay built, so all three buttons end up without
                                // prices.
                                createFirstButton(null);
                                createSecondButton(null);
                                createThirdButton(null);
                            }

                            // Always true, so the success handler always reaches showButtons when
                            // a view is attached.
                            return true;

                        }
                )
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        isDeleted -> {

                            if (isViewAttached()) {
                                // loadUrl is passed the finished HTML markup held in html.
                                getView().loadUrl(html);
                                if (isDeleted) {
                                    // Repeating showButtons lets buttons rebuilt without prices on
                                    // the background thread replace the ones shown earlier.
                                    showButtons();
                                }
                            }
                        },
                        AppHelper::reportError));

    }

    @Override
    public void notifyPurchaseResponse(int requestCode, int resultCode, Intent data) {


    }

    public void subscribe(final PromoBanner button, boolean isAction, final Activity activity) {
        // If we have a Modular Modal action, we use it over the product id.
        String productId = button.getProductId();
        // With isAction, the alias is the last dash-separated part of the button's action, and
        // getSkuForAlias maps it to a product id. For example, the action "buy-yearly" gives the
        // alias "yearly". An action with no dash is used whole.
        if (isAction) {
            String[] actionParts = button.getAction().split("-");
            productId = SubscriptionBillingHelper.getSkuForAlias(actionParts[actionParts.length - 1]);
        }

        // No product means we can't do anything.
        if (productId == null) {
            // A missing product is recorded in Crashlytics with the definition's content id, and
            // the method returns before any progress dialog opens.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format(Locale.getDefault(),
                    "ModMod %s with invalid product id.",
                    this.modModDefinition.getContentId())));
            return;
        }

        // Get the billing helper instance and launch the flow.
        final SubscriptionBillingHelper subsHelper = SubscriptionBillingHelper.getInstance();
        // Opened before the flow starts; each observer callback hides it again.
        showProgressDialog(R.string.power_up_progress_finishing_dialog);

        // A final copy is needed because productId is reassigned above, and the anonymous observer
        // can only capture effectively final locals.
        final String finalProductId = productId;
        subsHelper.launchPurchaseFlow(productId, activity, new DisposableSingleObserver<Purchase>() {
            @Override
            public void onError(Throwable e) {
                hideProgressDialog();

                // A cancellation by the user arrives as an error whose message is the
                // USER_CANCELED name, and it is passed over silently. Any other error shows the
                // subscription-data error.
                if (!Objects.equals(e.getMessage(), SubscriptionBillingHelper.BillingResponseCode.USER_CANCELED.name())) {
                    showError(R.string.error_subscription_data_text, R.string.error_subscription_data_title);
                }
                // Each callback disposes this observer once it has finished.
                dispose();
            }

            @Override
            public void onSuccess(Purchase purchase) {

                hideProgressDialog();

                // The high-five screen opens only if the helper now reports a purchase for the
                // requested product, not just because the flow succeeded.
                if (subsHelper.getPurchaseBySku(finalProductId) != null) {
                    openHighFive();
                }
                dispose();
            }
        });

    }

}
