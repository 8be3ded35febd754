/*
 * Drives a three-option subscription upsell screen. loadContent runs setupView, which builds the
 * left, popular and right options from a comma-separated sku list, attaches title and footer
 * resources and fills prices from the billing helper's sku details. It then derives a per-month
 * price and a savings figure and pushes the options to the view on the UI thread, after which the
 * cached upsell screen is shown or the view is told to close. The subscribe* methods only record
 * the chosen sku; continueToPurchase launches the billing flow for it, and the flow's result
 * drives the progress dialog, the error dialog or the success screen.
 */
package org.alsanix.app.mvp.powerup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.annimon.stream.Optional;

import io.reactivex.observers.DisposableSingleObserver;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.alsanix.app.R;
import org.alsanix.app.common.TrialPeriodFormatter;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.SubscriptionOption;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.sbtapi.model.content.UiScreen;

public class SubscriptionPresenterImpl    extends BasePresenter<SubscriptionView>
                                            implements SubscriptionPresenter {

    private static final String YEARLY = "P1Y";

    private SubscriptionOption leftOption;
    private SubscriptionOption rightOption;
    private SubscriptionOption popularOption;

    /**
     * Number of months per billing period code, used as the divisor for the per-month price; a
     * period that is not a key here makes getByMonthValue return null.
     */
    private Map<String, Double> monthControl = new HashMap<String, Double>() {{
        put("P1Y", 12.0);
        put("P3M", 3.0);
        put("P6M", 6.0);
    }};

    /**
     * Pairs of {title, footer} string resources per sku id; setupView reads index 0 as the title
     * and index 1 as the footer for each of the three configured ids.
     */
    private final Map<String, int[]> titlesAndFooters = new HashMap<String, int[]>() {{

        put("sbt_all_ages_lifetime_subscription",    new int[]{R.string.power_up_lifetime_option_title, R.string.power_up_lifetime_option_footer});
        put("sbt_all_ages_monthly_subscription",     new int[]{R.string.power_up_monthly_option_title, R.string.power_up_monthly_option_footer});
        put("sbt_all_ages_yearly_subscription",      new int[]{R.string.power_up_yearly_option_title, R.string.power_up_yearly_option_footer});
        put("sbt_all_ages_semiannually_subscription",     new int[]{R.string.power_up_semiannually_option_title, R.string.power_up_semiannually_option_footer});
        put("sbt_all_ages_yearly_seven_trial_subscription",new int[]{R.string.power_up_yearly_trial_option_title, R.string.power_up_yearly_trial_option_footer});

    }};

    /**
     * Code point of the no-break space, treated like ordinary whitespace when deciding whether the
     * store's price string separates symbol and amount.
     */
    private static final int UNICODE_NB_SP =    160;

    private final SubscriptionBillingHelper subsHelper;
    /**
     * The yearly sku is preselected, so continueToPurchase can buy it without a tap, provided it
     * is one of the three loaded options.
     */
    private String selectedOption = "sbt_all_ages_yearly_subscription";

    /**
     * setupView takes the first three comma-separated ids in the order left, popular, right.
     */
    private String remoteConfigSubscriptionOptions = "";

    public SubscriptionPresenterImpl(final Context context){
        this(context, "");
    }

    public SubscriptionPresenterImpl(final Context context, final String remoteConfigSubscriptionOptions){
        super(context);
        this.remoteConfigSubscriptionOptions = remoteConfigSubscriptionOptions;
        this.subsHelper = SubscriptionBillingHelper.getInstance();
    }

    /**
     * setupView runs first, so the options are published even when the cached screen list is
     * missing.
     */
    private void executeLoad(){
        setupView();
        ContentListCache screenCache = new ContentListCache(context);
        List<UiScreen> screenList = screenCache.getList("UI_SCREEN");
        if (screenList != null) {
            Optional<UiScreen> upsellUIScreen = ViewHelper.findScreenByIdentifier(context, "upsellUIScreen");

            if(upsellUIScreen.isPresent()){
                UiScreen screen = upsellUIScreen.get();

                getView().showContent(screen.getFirstImage(), screen.getScreenTitle(), screen.getFirstContent(), screen.getSecondContent());
            }else{
                getView().closeScreenAndOpenDefault();
            }
        }
    }

    /**
     * Divides the period price by its month count and formats it to exactly two decimals, placing
     * the currency symbol on the same side as in value and keeping a space only if value has
     * whitespace or a no-break space next to the symbol. Example: price 60.00, "P1Y", value
     * "$60.00": symbol at index 0, index becomes 1, '6' is not a space, result "$5.00".
     */
    private String getByMonthValue(final double price,
                                   final String value,
                                   final String currencyCode,
                                   final String subscriptionPeriod){

        if(!monthControl.containsKey(subscriptionPeriod)){
            return null;
        }

        final double byMonth = price / monthControl.get(subscriptionPeriod);
        final Currency currency = Currency.getInstance(currencyCode);

        final NumberFormat margPrice = NumberFormat.getNumberInstance();
        margPrice.setCurrency(currency);
        margPrice.setMinimumFractionDigits(2);
        margPrice.setMaximumFractionDigits(2);

        String result;

        try {

            int index;
            String formattedString;

            // For a trailing symbol the character checked is the one just before it; for a leading
            // symbol it is the one just after it.
            if(value.endsWith(currency.getSymbol())){
                index = value.indexOf(currency.getSymbol()) - 1;
                formattedString = String.format("%s %s",
                        margPrice.format(byMonth),
                        currency.getSymbol());
            }else{
                index = value.indexOf(currency.getSymbol()) + currency.getSymbol().length();
                formattedString = String.format("%s %s",
                        currency.getSymbol(),
                        margPrice.format(byMonth));
            }

            if (!Character.isWhitespace(value.charAt(index)) &&
                    UNICODE_NB_SP != value.charAt(index)) {

                result = currency.getSymbol().concat(margPrice.format(byMonth));

            } else {

                result = formattedString;

            }

        }catch (Exception e){

            result = currency.getSymbol().concat(margPrice.format(byMonth));

        }

        return result;
    }

    /**
     * Set from the left option's price and the popular option's price respectively, and stay null
     * until a matching sku is seen.
     */
    private Double monthlySubValue;
    private Double yearlySubValue;
    /**
     * Reports the yearly price as a percentage of twelve monthly payments, truncated to an int.
     * Example: monthly 9.99 and yearly 59.99 give 5999 / 119.88 = 50.04, shown as "50".
     */
    private void savingsForYearlySubscription(){
        // Prices are unknown when the matching sku details were not loaded
        if(monthlySubValue == null || yearlySubValue == null)
            return;

        final double fullYearFees = monthlySubValue * 12;
        double savings = yearlySubValue * 100 / fullYearFees;

        if(isViewAttached())
            getView().showSavingsPercentage(String.valueOf((int) savings));
    }

    private void setupView(){

        // Each option needs a matching key in titlesAndFooters before the sku loop overwrites
        // values and, for the popular option, the footer.
        final String[] subscriptionOptions = remoteConfigSubscriptionOptions.split(",");

        leftOption = new SubscriptionOption(subscriptionOptions[0]);
        popularOption = new SubscriptionOption(subscriptionOptions[1]);
        rightOption = new SubscriptionOption(subscriptionOptions[2]);

        int[] s = titlesAndFooters.get(leftOption.getId());
        leftOption.setTitle(s[0]);
        leftOption.setFooter(s[1]);

        s = titlesAndFooters.get(rightOption.getId());
        rightOption.setTitle(s[0]);
        rightOption.setFooter(s[1]);

        s = titlesAndFooters.get(popularOption.getId());
        popularOption.setTitle(s[0]);
        popularOption.setFooter(s[1]);


        // Each sku detail fills at most one option, and a match clears that option's empty flag so
        // continueToPurchase will accept it.
        for (SkuDetails item : subsHelper.getSkuDetails()){

            if(item.getSku().equals(leftOption.getId())){
                isLeftEmpty = false;
                leftOption.setValue(item.getPrice());
                // substring(1) drops a one-character leading currency symbol and commas are
                // stripped, so "$1,199.99" parses as 1199.99.
                monthlySubValue = Double.valueOf(item.getPrice().substring(1).replaceAll(",", ""));
            }
            else if(item.getSku().equals(rightOption.getId())){
                isRightEmpty = false;
                rightOption.setValue(item.getPrice());
            }else if (item.getSku().equals(popularOption.getId())) {
                isPopularEmpty = false;
                double fees = Double.parseDouble(item.getPrice().substring(1).replaceAll(",", ""));
                String value = getByMonthValue(fees,
                        item.getOriginalPrice(),
                        item.getPriceCurrencyCode(),
                        item.getSubscriptionPeriod());
                yearlySubValue = Double.valueOf(item.getPrice().substring(1).replaceAll(",", ""));
                // value is non-null only when the period is in monthControl; the popular option
                // then shows the per-month price with the full price alongside and the half-off
                // footer.
                if(value != null){
                    // For a yearly period the full value is the stripped numeric price; for other
                    // periods it is the store's original price string.
                    if(YEARLY.equals(item.getSubscriptionPeriod()))
                        popularOption.setFullValue(item.getPrice().substring(1).replaceAll(",", ""));
                    else
                        popularOption.setFullValue(item.getOriginalPrice());

                    popularOption.setFooter(R.string.power_up_yearly_half_off);

                    final TrialPeriodFormatter formatter = new TrialPeriodFormatter();
                    popularOption.setFreeTrialPeriod(formatter.isOneWeekTrial(item.getFreeTrialPeriod()));
                    popularOption.setValue(value);
                } else {
                    // For an unmapped period the original price is shown as-is and no full value
                    // is set.
                    popularOption.setFullValue("");
                    popularOption.setValue(item.getOriginalPrice());
                }

            }
        }

        savingsForYearlySubscription();

        // The cast requires context to be an Activity; the view update is posted to that
        // Activity's UI thread.
        if(isViewAttached())
            ((Activity) context).runOnUiThread(() -> getView().showSubscriptionOptions(leftOption, popularOption, rightOption));
    }

    /**
     * Starts a purchase only when the selected id equals an option whose sku details were found
     * during setupView; otherwise a toast is shown.
     */
    @Override
    public void continueToPurchase(final Activity activity){

        if(selectedOption == null || selectedOption.isEmpty()){
            Toast.makeText(context, "No Subscriptions", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!isLeftEmpty && leftOption != null && selectedOption.equals(leftOption.getId())){
            subscribe(selectedOption, activity);
        }else if(!isPopularEmpty && popularOption != null && selectedOption.equals(popularOption.getId())){
            subscribe(selectedOption, activity);
        } else if(!isRightEmpty && rightOption != null && selectedOption.equals(rightOption.getId())){
            subscribe(selectedOption, activity);
        }else{
            Toast.makeText(context, "No Subscriptions", Toast.LENGTH_SHORT).show();
        }

    }

    public void disableOptions() {
        if(isViewAttached()) getView().disableOptions();
    }

    public void hideProgressDialog() {
        if(isViewAttached()) getView().hideProgressDialog();
    }

    @Override
    public void loadContent() {
        if(isViewAttached()){
            executeLoad();
        }
    }

    @Override
    public void notifyPurchaseResponse(int requestCode, int resultCode, Intent data) {
    }

    public void openHighFive() {
        if(isViewAttached()) getView().openHighFive();
    }

    @Override
    public void restorePurchases() {
        subsHelper.restorePurchases();
    }

    private void showProgressDialog(int message){
        if(isViewAttached()){
            getView().showProgressDialog(message);
        }
    }

    public void showError(int error, int title) {
        if(isViewAttached()) {
            getView().showError(error, title);
        }
    }

    public void showWarning(int error, int title) {
        if(isViewAttached())
            getView().showWarning(error, title);
    }

    /**
     * Shows a progress dialog and hands an observer to the billing helper's purchase flow.
     */
    private void subscribe(final String sku, Activity activity){
        final SubscriptionBillingHelper subsHelper = SubscriptionBillingHelper.getInstance();

        showProgressDialog(R.string.power_up_progress_finishing_dialog);

        subsHelper.launchPurchaseFlow(sku, activity, new DisposableSingleObserver<Purchase>() {

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                // A cancellation by the user arrives as an error whose message equals
                // USER_CANCELED's name and is dismissed silently; any other error shows the error
                // dialog.
                if(!(Objects.equals(e.getMessage(), SubscriptionBillingHelper.BillingResponseCode.USER_CANCELED.name()))){
                    showError(R.string.error_subscription_data_text, R.string.error_subscription_data_title);
                }
                this.dispose();
            }

            @Override
            public void onSuccess(Purchase info) {
                hideProgressDialog();

                // The success screen opens only if the helper now reports a purchase for this sku.
                if(subsHelper.getPurchaseBySku(sku) != null){
                    openHighFive();
                }

                this.dispose();
            }
        });

    }

    /**
     * All three start true and are cleared only in setupView, so a purchase is refused until sku
     * details for that option have been loaded.
     */
    private boolean isLeftEmpty = true, isPopularEmpty = true;
    private boolean isRightEmpty = true;
    @Override
    public void subscribeLeft() {
        if(!subsHelper.hasSkuDetails() || leftOption == null){
            Toast.makeText(context, "No Subscriptions", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedOption = leftOption.getId();
        }
    }

    @Override
    public void subscribeRight() {
        // Same rule as subscribeLeft, applied to the right option.
        if(!subsHelper.hasSkuDetails() || rightOption == null){
            Toast.makeText(context, "No Subscriptions", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedOption = rightOption.getId();
        }
    }

    @Override
    public void subscribePopular() {
        // Same rule as subscribeLeft, applied to the popular option.
        if(!subsHelper.hasSkuDetails() || popularOption == null){
            Toast.makeText(context, "No Subscriptions", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedOption = popularOption.getId();
        }



    }

}
