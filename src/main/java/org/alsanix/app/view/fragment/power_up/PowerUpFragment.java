/*
 * Runs a subscription upsell screen that shows three purchase cards (left, right and a highlighted
 * popular one), promotional content, a policy text, and restore and continue buttons. onCreateView
 * registers the fragment as the activity's result listener, builds a SubscriptionPresenterImpl
 * from the subscription values in the arguments, attaches it and has it load content. The
 * presenter then calls back into showContent, showSubscriptionOptions, disableOptions, the
 * progress dialog methods, the alerts and the navigation methods. Card clicks restyle the cards
 * and report the choice, and continue asks the presenter to purchase. Activity results are
 * forwarded to the presenter, which can then open the account or high-five screen.
 */
package org.alsanix.app.view.fragment.power_up;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.powerup.SubscriptionPresenter;
import org.alsanix.app.mvp.powerup.SubscriptionPresenterImpl;
import org.alsanix.app.mvp.powerup.SubscriptionView;
import org.alsanix.app.model.SubscriptionOption;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.markdown.MarkdownView;
import org.alsanix.app.view.activity.ActivityResultListener;
import org.alsanix.app.view.activity.power_up.PowerAccountActivity;
import org.alsanix.app.view.fragment.BaseFragment;

public class PowerUpFragment extends BaseFragment implements SubscriptionView, ActivityResultListener {

    @BindView(R.id.bbtn_power_up_continue)
    BoxedRoundedButton bbtnPowerUpContinue;
    @BindView(R.id.btn_power_up_restore)
    Button btnPowerUpRestore;
    @BindView(R.id.cl_power_up_purchase_option_popular)
    ConstraintLayout clpowerUpPurchaseOptionPopular;
    @BindView(R.id.iv_power_up)
    ImageView ivPowerUp;
    @BindView(R.id.ll_power_up_purchase_option_left)
    LinearLayout llpowerUpPurchaseOptionLeft;
    @BindView(R.id.ll_power_up_purchase_option_right)
    LinearLayout llpowerUpPurchaseOptionRight;
    @BindView(R.id.mv_power_up_policy_text)
    MarkdownView mvPowerUpPolicyText;
    @BindView(R.id.mv_power_up_text)
    MarkdownView mvPowerUpText;
    @BindView(R.id.rl_power_up_content)
    RelativeLayout rlPowerUpContent;
    @BindView(R.id.txt_left_footer)
    TextView txtLeftFooter;
    @BindView(R.id.txt_left_title)
    TextView txtLeftTitle;
    @BindView(R.id.txt_left_value)
    TextView txtLeftValue;
    @BindView(R.id.txt_popular_footer)
    TextView txtPopularFooter;
    @BindView(R.id.txt_popular_full_value)
    TextView txtPopularFullValue;
    @BindView(R.id.txt_popular_title)
    TextView txtPopularTitle;
    @BindView(R.id.txt_power_up_title)
    TextView txtPowerUpTitle;
    @BindView(R.id.txt_right_footer)
    TextView txtRightFooter;
    @BindView(R.id.txt_right_title)
    TextView txtRightTitle;
    @BindView(R.id.txt_right_value)
    TextView txtRightValue;

    /**
     * Created in onCreateView; stays null if that construction throws, which onDestroyView checks
     * for.
     */
    SubscriptionPresenter presenter;

    /**
     * The dialog currently shown by showProgressDialog, or null when none is showing.
     */
    AlertDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_power_up;
    }

    private void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            // Resetting to null makes a repeated hideProgressDialog call do nothing.
            this.progressDialog = null;
        }
    }

    private void navigateToHighFive(HighFiveFragment highFiveFragment) {
        // A fresh unique tag on each call keeps successive HighFiveFragment instances from sharing
        // a tag.
        DeepLinks.replaceContent(getActivity(), highFiveFragment, AppHelper.createUniqueFragmentTag(), false);
    }

    @Override
    public void closeScreenAndOpenDefault() {
        FragmentActivity fm = getActivity();
        // Pops the back stack, then swaps in a new PowerUpFragment with no arguments under the
        // root_fragment tag. With no arguments, its presenter receives an empty subscription
        // values string.
        DeepLinks.popBackStackIfPossible(fm);
        Fragment f = Fragment
                .instantiate(getActivity(), PowerUpFragment.class.getName(), null);
        DeepLinks.replaceContent(fm, f, "root_fragment", false);
    }

    @OnClick
    public void continueClickEvent() {
        presenter.continueToPurchase(getActivity());
    }

    private String buildBulletPoints() {
        // Each entry of the upsellBulletPoints array becomes one paragraph. For example, two
        // entries produce a left-aligned div with two <p> lines, each starting with a colored plus
        // sign. Entries are inserted as-is, so any HTML in them is rendered.
        String[] bulletPoints = getResources().getStringArray(R.array.upsellBulletPoints);

        StringBuilder bulletPointsBuilder = new StringBuilder();

        bulletPointsBuilder.append("<div style='text-align: left;'>");
        for (String bulletPoint : bulletPoints) {
            bulletPointsBuilder.append("<p><font color='#6ECB98'>+</font>");
            bulletPointsBuilder.append(" ");
            bulletPointsBuilder.append(bulletPoint);
            bulletPointsBuilder.append("</p>");
            bulletPointsBuilder.append("\n");
        }
        bulletPointsBuilder.append("</div>");

        return bulletPointsBuilder.toString();
    }

    @Override
    public void disableOptions() {
        // All three cards are styled unselected, made non-clickable at 0.8 alpha and filled with
        // dashes, and the restore and continue buttons are hidden. showSubscriptionOptions later
        // restyles the cards, refills the texts and shows both buttons again.
        applyOptionStyle(false, llpowerUpPurchaseOptionRight);
        applyOptionStyle(false, llpowerUpPurchaseOptionLeft);
        applyPopularOptionStyle(false);

        llpowerUpPurchaseOptionRight.setClickable(false);
        llpowerUpPurchaseOptionRight.setAlpha(0.8F);

        llpowerUpPurchaseOptionLeft.setClickable(false);
        llpowerUpPurchaseOptionLeft.setAlpha(0.8F);

        clpowerUpPurchaseOptionPopular.setClickable(false);
        clpowerUpPurchaseOptionPopular.setAlpha(0.8F);

        txtLeftTitle.setText("-");
        txtRightTitle.setText("-");
        txtPopularTitle.setText("-");

        txtLeftFooter.setText("-");
        txtRightFooter.setText("-");
        txtPopularFooter.setText("-");

        txtLeftValue.setText("-");
        txtRightValue.setText("-");
        txtPopularFullValue.setText("-");

        // INVISIBLE keeps the restore button's space in the layout.
        btnPowerUpRestore.setVisibility(View.INVISIBLE);

        ViewHelper.hideWithAnimation(bbtnPowerUpContinue, View.GONE, false);
    }

    private void applyOptionStyle(boolean selected, ViewGroup container) {
        // Relies on the card's child order: children 0, 1 and 2 must be the title, value and
        // footer TextViews, or the casts fail or the wrong text is styled.
        applyOptionStyleViews(selected, (TextView) container.getChildAt(0), (TextView) container.getChildAt(1),
                (TextView) container.getChildAt(2), container);
    }

    /**
     * Sets the background, the three text colors and a height taken from the selected or
     * unselected dimension. The container's layout params must be LinearLayout.LayoutParams (its
     * parent must be a LinearLayout), or the cast below throws.
     */
    private void applyOptionStyleViews(boolean selected, TextView title, TextView value, TextView footer, View container) {
        int height;
        Context context = requireContext();
        if (selected) {
            container.setBackgroundResource(R.drawable.background_powerup_selected);
            title.setTextColor(ContextCompat.getColor(context, R.color.power_up_option_title_selected));
            value.setTextColor(ContextCompat.getColor(context, R.color.power_up_option_text_selected));
            footer.setTextColor(ContextCompat.getColor(context, R.color.power_up_option_text_selected));
            height = getResources().getDimensionPixelSize(R.dimen.powerup_selected_height);
        } else {
            container.setBackgroundResource(R.drawable.background_powerup_not_selected);
            title.setTextColor(ContextCompat.getColor(context, R.color.power_up_option_title_not_selected));
            value.setTextColor(ContextCompat.getColor(context, R.color.power_up_option_text_not_selected));
            footer.setTextColor(ContextCompat.getColor(context, R.color.power_up_option_text_not_selected));
            height = getResources().getDimensionPixelSize(R.dimen.powerup_unselected_height);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = height;
        // Setting the params again requests a new layout, so the height change takes effect.
        container.setLayoutParams(params);
    }

    private void applyPopularOptionStyle(boolean selected) {
        // The popular card's child order is fixed: 0 ribbon background, 1 ribbon text container, 2
        // value, 3 title, 4 footer, 5 ribbon text. Title and value are passed in the order the
        // styling method expects, which differs from their index order.
        View ribbonBackground = clpowerUpPurchaseOptionPopular.getChildAt(0);
        View ribbonTextContainer = clpowerUpPurchaseOptionPopular.getChildAt(1);
        View ribbonTexView = clpowerUpPurchaseOptionPopular.getChildAt(5);

        applyOptionStyleViews(selected, (TextView) clpowerUpPurchaseOptionPopular.getChildAt(3), (TextView) clpowerUpPurchaseOptionPopular.getChildAt(2),
                (TextView) clpowerUpPurchaseOptionPopular.getChildAt(4), clpowerUpPurchaseOptionPopular);
        // Only the popular card has a ribbon, shown when the card is selected; INVISIBLE keeps its
        // space so the card does not shift.
        if (selected) {
            ribbonBackground.setVisibility(View.VISIBLE);
            ribbonTextContainer.setVisibility(View.VISIBLE);
        } else {
            ribbonBackground.setVisibility(View.INVISIBLE);
            ribbonTextContainer.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onActivityResultDelivered(int requestCode, int resultCode, Intent data) {
        // The fragment only forwards the result; the presenter decides what requestCode and
        // resultCode mean. Results arrive here because onCreateView registered this fragment
        // through setResultListener.
        presenter.notifyPurchaseResponse(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // ignore
    }

    @Override
    public void hideProgressDialog() {
        FragmentActivity activity = getActivity();
        // Dismissal goes through runOnUiThread, so it also works when invoked off the UI thread.
        activity.runOnUiThread(this::dismissProgressDialog);
    }

    @Override
    protected void setupViews() {
        pendingAction = "Power Up Screen";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = super.onCreateView(inflater, container, savedInstanceState);

        // This registration is how activity results reach onActivityResultDelivered.
        activity.setResultListener(this);
        activity.hideToolbar();

        Bundle extras = this.getArguments();

        // Defaults to the empty string when there are no arguments. If arguments exist but lack
        // the key, getString returns null, and null is passed to the presenter.
        String subscriptionValues = "";
        if (extras != null) {
            subscriptionValues = extras.getString("FIREBASE_SUBSCRIPTION_VALUES");
        }


        try {
            this.presenter = new SubscriptionPresenterImpl(getContext(), subscriptionValues);
            presenter.attachView(this);
            // An exception from construction, attach or this first load leads to the same logging
            // and logout below.
            this.presenter.loadContent();
        } catch (Exception e) {
            // On restore a fixed message is logged instead of the caught exception.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            activity.logout();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }

    @Override
    public void openAccount() {
        // Request code 94, unlike the 0 used elsewhere, lets the returning result be told apart
        // from others.
        DeepLinks.startActivityFromFragment(this, PowerAccountActivity.class, shouldShowToolbar(), 94, null);
    }

    @Override
    public void openHighFive() {
        Activity activity = getActivity();
        HighFiveFragment highFiveFragment = new HighFiveFragment();

        // The fragment is created on the calling thread, but the transaction is posted to the UI
        // thread.
        activity.runOnUiThread(() -> navigateToHighFive(highFiveFragment));
    }

    @OnClick
    public void optionLifetimeClickEvent() {
        // Every click handler restyles all three cards so exactly one looks selected, then reports
        // the choice. Per showSubscriptionOptions, right is lifetime, left is monthly and popular
        // is yearly.
        applyOptionStyle(true, llpowerUpPurchaseOptionRight);
        applyOptionStyle(false, llpowerUpPurchaseOptionLeft);
        applyPopularOptionStyle(false);

        presenter.subscribeRight();
    }

    @OnClick
    public void optionMonthlyClickEvent() {
        applyOptionStyle(false, llpowerUpPurchaseOptionRight);
        applyOptionStyle(true, llpowerUpPurchaseOptionLeft);
        applyPopularOptionStyle(false);

        presenter.subscribeLeft();
    }

    @OnClick
    protected void optionYearlyButtonClickEvent() {
        // Reports the popular choice without restyling the cards, unlike optionYearlyClickEvent.
        presenter.subscribePopular();
    }

    @OnClick
    public void optionYearlyClickEvent() {
        applyOptionStyle(false, llpowerUpPurchaseOptionRight);
        applyOptionStyle(false, llpowerUpPurchaseOptionLeft);
        applyPopularOptionStyle(true);

        presenter.subscribePopular();
    }

    @OnClick
    public void retoreButtonClickEvent() {
        presenter.restorePurchases();
    }

    @Override
    public void showContent(String imageUrl, String title, String text, String policyText) {
        // Each element is hidden when its value is missing; the image needs a non-empty URL, while
        // the texts only need to be non-null.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(requireContext())
                    .load(imageUrl)
                    .into(ivPowerUp);
        } else {
            ivPowerUp.setVisibility(View.GONE);
        }
        if (text != null) {
            // text only decides visibility; the content shown comes from the bullet points
            // resource, not from text.
            String bulletPoints = buildBulletPoints();
            mvPowerUpText.setMarkdownContent(bulletPoints);
        } else {
            mvPowerUpText.setVisibility(View.GONE);
        }
        if (policyText != null) {
            mvPowerUpPolicyText.setMarkdownContent(policyText);
        } else {
            mvPowerUpPolicyText.setVisibility(View.GONE);
        }
        if (title != null) {
            txtPowerUpTitle.setText(title);
        } else {
            txtPowerUpTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorMessage, int errorTitle) {
        // A title of 0 is not a valid resource id, so it selects the alert without a title.
        if (errorTitle == 0) {
            AlertHelper.showErrorAlert(errorMessage, this.getActivity());
        } else {
            AlertHelper.showErrorAlertWithTitle(errorMessage, errorTitle, this.getActivity());
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void showProgressDialog(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the dialog hosts the view; this is the case the
        // InflateParams suppression covers.
        View content = inflater.inflate(R.layout.dialog_power_up_progress, null);
        TextView txtLoading = content.findViewById(R.id.txt_power_up_progress);

        txtLoading.setText(message);

        // Not cancelable, so only hideProgressDialog closes it; any earlier dialog reference in
        // the field is replaced.
        progressDialog = builder.setView(content).setCancelable(false).create();
        progressDialog.show();
    }

    @Override
    public void showSubscriptionOptions(SubscriptionOption monthlySubscription, SubscriptionOption yearlySubscription, SubscriptionOption lifetime) {
        // The popular card shows getFullValue, while the other two show getValue.
        txtLeftTitle.setText(monthlySubscription.getTitle());
        txtRightTitle.setText(lifetime.getTitle());
        txtPopularTitle.setText(yearlySubscription.getTitle());

        txtLeftFooter.setText(monthlySubscription.getFooter());
        txtRightFooter.setText(lifetime.getFooter());
        txtPopularFooter.setText(yearlySubscription.getFooter());

        txtLeftValue.setText(monthlySubscription.getValue());
        txtRightValue.setText(lifetime.getValue());
        txtPopularFullValue.setText(yearlySubscription.getFullValue());

        applyOptionStyle(false, llpowerUpPurchaseOptionRight);
        applyOptionStyle(false, llpowerUpPurchaseOptionLeft);
        // The popular card appears selected when options load; the presenter is not told here,
        // unlike in the card click handlers.
        applyPopularOptionStyle(true);

        // Reverses the continue button hide done in disableOptions.
        ViewHelper.showWithAnimation(bbtnPowerUpContinue, false);

        btnPowerUpRestore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarning(int errorMessage, int tittle) {
        AlertHelper.showInfoAlert(errorMessage, tittle, this.getActivity());
    }

    @OnClick
    public void topBackButtonClickEvent() {
        // Finishes the whole hosting activity, not just this fragment.
        DeepLinks.finishWithTransition(getActivity());
    }
}
