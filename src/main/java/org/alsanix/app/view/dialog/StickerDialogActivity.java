/*
 * Shows one sticker in a dialog-style activity and lets the user share it. onCreate reads the
 * sticker Attributes and a screen name from the launching intent, builds a StickerSharePresenter,
 * attaches this activity as its view and asks it to load the content. The presenter then calls
 * back into showSticker and showShare. Share taps, permission results and the result for request
 * code 93 go back to the presenter. The activity closes on a tap on its root layout or outside its
 * window.
 */
package org.alsanix.app.view.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.AppUtils;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.presenter.StickerSharePresenter;
import org.alsanix.app.presenter.StickerShareView;
import org.alsanix.app.sbtapi.model.sticker.Attributes;

public class StickerDialogActivity extends AppCompatActivity implements StickerShareView {

    /**
     * Screen name taken from the EXTRA_DATA2 extra and logged to analytics when the activity is
     * destroyed.
     */
    private String extraData;

    @BindView(R.id.iv_dialog_sticker)
    ImageView ivDialogSticker;

    @BindView(R.id.txt_dialog_sticker_description)
    TextView txtDialogStickerDescription;

    @BindView(R.id.rl_dialog_sticker)
    RelativeLayout rlDialogSticker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 93 trigger the presenter's rate-dialog check.
        if (requestCode == 93) {
            presenter.checkRateDialog();
        }
    }

    StickerSharePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_sticker);
        ButterKnife.bind(this);

        // The extras are read without a null check, so the launching intent must carry extras,
        // with a Parceler-wrapped Attributes under EXTRA_DATA.
        Attributes attributes = (Attributes) Parcels.unwrap(getIntent().getExtras().getParcelable("EXTRA_DATA"));
        this.extraData = getIntent().getExtras().getString("EXTRA_DATA2");

        try {
            presenter = PresenterFactory.newPresenter(StickerSharePresenter.class, this);
            presenter.attachView(this);
            presenter.loadContent(attributes);
        } catch (Exception e) {
            // A failure while creating or loading the presenter is recorded to Crashlytics, then
            // the app is restarted. When the activity is being recreated from saved state, a fixed
            // message is recorded; otherwise the original exception is.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            AppUtils.restartApp(getApplicationContext());
        }

        // Lets a touch outside the dialog window finish the activity.
        setFinishOnTouchOutside(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detachView();
        AnalyticsTracker.getInstance().logScreen(extraData, this, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the presenter's waiting action only when the code matches the permission it
        // requested and the first result is a grant. An empty result array, as on a cancelled
        // request, does nothing.
        if (requestCode == presenter.getRequestedPermission()
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.executeWaiting();
        }
    }

    @Override
    protected void onResume() {
        AnalyticsTracker.getInstance().logScreen("Sticker Popup Screen", this, null);
        super.onResume();
    }

    @OnClick(R.id.ib_dialog_sticker_share)
    public void shareButtonClickEvent() {
        presenter.share();
    }

    @Override
    public void showShare(ShareHelper shareHelper) {
        shareHelper.shareFromActivity(this);
    }

    @Override
    public void showSticker(String text, int imageResId) {
        ivDialogSticker.setImageResource(imageResId);
        txtDialogStickerDescription.setText(text);
    }

    @OnClick(R.id.rl_dialog_sticker)
    public void tapClickEvent() {
        AppUtils.closeActivity(this);
    }

}
