package org.alsanix.app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AppUtils;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.model.PromoBanner;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.presenter.ModularModalPresenter;
import org.alsanix.app.presenter.ModularModalView;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.power_up.PowerAccountActivity;

/**
 * A server-driven modal (ModMod) that ModularContentManager opens on its trigger screen: the
 * modal's HTML and up to three buttons. A button or a link in the page follows its sbtapp:// link:
 * a purchase link buys through the billing helper, a dismiss link closes the modal.
 */
public class ModModActivity extends AppCompatActivity implements ModularModalView {

    private WebView wvModMod;
    private RoundedButton rbtnFirst;
    private RoundedButton rbtnSecond;
    private RoundedButton rbtnThird;
    private AlertDialog progressDialog;

    ModularModalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_mod);

        wvModMod = findViewById(R.id.wv_mod_mod);
        rbtnFirst = findViewById(R.id.rbtn_mod_mod_first);
        rbtnSecond = findViewById(R.id.rbtn_mod_mod_second);
        rbtnThird = findViewById(R.id.rbtn_mod_mod_third);

        wvModMod.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PromoBanner link = new PromoBanner();
                link.setAction(url);
                followLink(link);
                return true;
            }
        });
        View.OnClickListener buttonListener = v -> followLink((PromoBanner) v.getTag());
        rbtnFirst.setOnClickListener(buttonListener);
        rbtnSecond.setOnClickListener(buttonListener);
        rbtnThird.setOnClickListener(buttonListener);

        try {
            presenter = PresenterFactory.newPresenter(ModularModalPresenter.class, this);
            presenter.attachView(this);
            ModularModalContent content = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DATA"));
            presenter.loadContent(content);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            AppUtils.closeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.notifyPurchaseResponse(requestCode, resultCode, data);
    }

    private void followLink(PromoBanner button) {
        String link = button.getAction();
        DeepLinks.handleDeepLink(link, new DeepLinks.DeepLinkCallback() {
            @Override
            public void onHandled() {
                AppUtils.closeActivity(ModModActivity.this);
            }

            @Override
            public void onUnhandled() {
                if (button.getProductId() != null) {
                    presenter.subscribe(button, false, ModModActivity.this);
                } else {
                    AppUtils.closeActivity(ModModActivity.this);
                }
            }

            @Override
            public void onPurchaseLink() {
                presenter.subscribe(button, DeepLinks.isSubscriptionPurchaseLink(link), ModModActivity.this);
            }
        }, this);
    }

    @Override
    public void loadUrl(String html) {
        wvModMod.loadDataWithBaseURL("file:///android_asset/mod_mod/", html, "text/html", "UTF-8", null);
    }

    @Override
    public void showFirstButton(PromoBanner button) {
        ViewHelper.bindButton(rbtnFirst, button);
    }

    @Override
    public void showSecondButton(PromoBanner button) {
        ViewHelper.bindButton(rbtnSecond, button);
    }

    @Override
    public void showThirdButton(PromoBanner button) {
        ViewHelper.bindButton(rbtnThird, button);
    }

    @Override
    public void hideFirstButton() {
        rbtnFirst.setVisibility(View.GONE);
    }

    @Override
    public void hideSecondButton() {
        rbtnSecond.setVisibility(View.GONE);
    }

    @Override
    public void hideThirdButton() {
        rbtnThird.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog(int messageResId) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_power_up_progress, null);
        ((TextView) dialogView.findViewById(R.id.txt_power_up_progress)).setText(messageResId);
        progressDialog = new AlertDialog.Builder(this, R.style.DialogTheme)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }

    @Override
    public void showError(int messageResId, int titleResId) {
        runOnUiThread(() -> AlertHelper.showErrorAlertWithTitle(messageResId, titleResId, this));
    }

    @Override
    public void openAccount() {
        DeepLinks.startActivityWithFlow(this, PowerAccountActivity.class, true, 94, false, null);
    }

    @Override
    public void openHighFive() {
        runOnUiThread(() -> {
            setResult(RESULT_OK);
            AppUtils.closeActivity(this);
        });
    }
}
