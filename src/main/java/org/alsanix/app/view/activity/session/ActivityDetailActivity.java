/*
 * The presenter loads the episode and calls updateContent, which fills the views, stores
 * premiumOnly and installs a variations adapter that reports taps back to the presenter. Start
 * shows the premium snackbar, or logs and opens PlayerActivity. The menu reads favourite state
 * from the presenter each time it is invalidated. Share may first wait for a storage permission,
 * and a SHARE_REQUEST result leads to the rate dialog check. A failure to create the presenter
 * logs out.
 */
package org.alsanix.app.view.activity.session;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.adapter.ActivityDetailAdapter;
import org.alsanix.app.adapter.VariationListener;
import org.alsanix.app.breather.MeditationDetailPresenter;
import org.alsanix.app.breather.MeditationDetailView;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

/**
 * The selected episode's detail: title, type, description and image, and its variations by
 * language and presenter with their lengths. Start plays the selected variation; favourite and
 * share are in the toolbar.
 */
public class ActivityDetailActivity extends AbstractToolbarActivity implements MeditationDetailView, VariationListener {

    /**
     * Only an activity result with this code triggers checkRateDialog.
     */
    private static final int SHARE_REQUEST = 93;

    MeditationDetailPresenter presenter;

    private ImageView image;
    private TextView title;
    private TextView type;
    private TextView description;
    private RecyclerView variations;
    private Button start;
    /**
     * Set by updateContent; it stays false until content has loaded.
     */
    private boolean premiumOnly;

    @Override
    protected void initViews() {
        pendingRoute = "Activity Detail Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        showBackArrow(false);
        clearTitle();

        image = findViewById(R.id.iv_detail_image);
        title = findViewById(R.id.txt_detail_title);
        type = findViewById(R.id.txt_detail_type);
        description = findViewById(R.id.txt_detail_description);
        variations = findViewById(R.id.rv_detail_variations);
        start = findViewById(R.id.btn_detail_start);
        variations.setLayoutManager(ViewHelper.createVerticalLayoutManager(this));
        start.setOnClickListener(v -> startSession());

        try {
            presenter = PresenterFactory.newPresenter(MeditationDetailPresenter.class, this);
            presenter.attachView(this);
            presenter.loadContent();
        } catch (Exception ex) {
            // After a restore, a generic message is recorded instead of the exception; in both
            // cases the user is logged out.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            logout();
        }
    }

    private void startSession() {
        // Premium-only episodes stop here with the snackbar, before anything is logged.
        if (premiumOnly) {
            showPremiumSnack();
            return;
        }
        // Logged before PlayerActivity starts; flowMode comes from the base activity and the
        // presenter's current meditation goes into the bundle.
        presenter.log();
        DeepLinks.startActivityWithFlow(this, PlayerActivity.class, flowMode, 0, false,
                DeepLinks.createLogMeditationBundle(presenter.getCurrentMeditation()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.session_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favorite = menu.findItem(R.id.menu_favorite);
        // With a null presenter the item shows unchecked and disabled. It is also disabled while a
        // favourite request runs, so a second tap can't start another.
        favorite.setChecked(presenter != null && presenter.isFavorite());
        favorite.setEnabled(presenter != null && !presenter.isExecutingFavorite());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_favorite) {
            presenter.favorite();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            // When the check returns false, nothing is shared here; onRequestPermissionsResult
            // shares once the presenter's requested permission is granted.
            if (presenter.checkRequestExternalStoragePremission()) {
                presenter.share();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, or a denial leaves sharing
        // off.
        if (requestCode == presenter.getRequestedPermission() && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SHARE_REQUEST) {
            presenter.checkRateDialog();
        }
    }

    @Override
    public void loadFinished() {
        // Invalidating makes onPrepareOptionsMenu read the favourite state again.
        invalidateOptionsMenu();
    }

    @Override
    public void updateMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void showPremiumSnack() {
        Snackbar.make(variations, R.string.detail_premium_snack, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShare(ShareHelper shareHelper) {
        shareHelper.shareFromActivity(this);
    }

    @Override
    public void updateContent(String sessionId, String titleText, String typeText, String descriptionText,
                              List<VariationItem> items, String imageUrl, boolean premiumOnly, int openSessionButton) {
        this.premiumOnly = premiumOnly;
        title.setText(titleText);
        type.setText(typeText);
        description.setText(descriptionText);
        // openSessionButton is a string resource id, so the int overload of setText resolves it.
        start.setText(openSessionButton);
        Glide.with(this).load(imageUrl).into(image);
        // A new adapter is made on each call, with this activity as its VariationListener.
        variations.setAdapter(new ActivityDetailAdapter(items, this));
    }

    @Override
    public void updateContent(List<VariationItem> items) {
        // Redraws the adapter set by the full updateContent; getAdapter() is null before that has
        // run.
        variations.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showError(int message) {
        AlertHelper.showErrorAlert(message, this);
    }

    @Override
    public void onVariationSelected(Variation variation) {
        // The cast needs the adapter installed by updateContent. The presenter gets the adapter's
        // details and the chosen variation.
        presenter.updateSelection(((ActivityDetailAdapter) variations.getAdapter()).getDetails(), variation);
    }

    @Override
    public boolean hasPremiumSubscription() {
        return presenter.hasPremiumSubscription();
    }
}
