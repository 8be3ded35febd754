package org.alsanix.app.view.activity.session;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.breather.PlayerPresenter;
import org.alsanix.app.breather.PlayerView2;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

/**
 * Plays the selected variation of the selected episode through PlayerService: its controls and,
 * for audio, the presenter's illustration. At the end it opens the finish screen with the logged
 * meditation.
 */
public class PlayerActivity extends AbstractToolbarActivity implements PlayerView2 {

    PlayerPresenter presenter;

    private PlayerView playerView;
    private ImageView illustration;
    private View loading;

    @Override
    protected void initViews() {
        pendingRoute = "Player Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);
        showBackArrow(true);

        playerView = findViewById(R.id.pv_player);
        illustration = findViewById(R.id.iv_player_illustration);
        loading = findViewById(R.id.pb_player_loading);

        try {
            presenter = PresenterFactory.newPresenter(PlayerPresenter.class, this);
            presenter.attachView(this);
            presenter.setIsJourneyOrEssential(getIntent().getBooleanExtra("EXTRA_DATA2", false));
            presenter.loadContent(Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DATA")));
        } catch (Exception ex) {
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            logout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stop();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.session_menu, menu);
        menu.findItem(R.id.menu_share).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_favorite).setChecked(presenter != null && presenter.isFavorite());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_favorite) {
            presenter.favorite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void blockRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void changeBackgroundColor() {
        runOnUiThread(() -> findViewById(R.id.ll_player).setBackgroundColor(
                ContextCompat.getColor(this, R.color.player_journey_background)));
    }

    @Override
    public void loadFinished(SimpleExoPlayer player, Episode.MediaType type) {
        playerView.setPlayer(player);
        invalidateOptionsMenu();
    }

    @Override
    public void loadRunning(String programName, String lessonName, Episode.MediaType mediaType, Object[] frankenstein) {
        setToolbarTitle(programName);
        if (mediaType != Episode.MediaType.VIDEO) {
            Glide.with(this).load(lessonName).into(illustration);
        }
        flowArgs = frankenstein;
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void playbackFinished(LogMeditationRequest currentMeditation) {
        DeepLinks.startActivityWithFlow(this, FinitoActivity.class, flowMode, 0, false,
                DeepLinks.createLogMeditationBundle(currentMeditation));
        DeepLinks.finishWithTransition(this);
    }

    @Override
    public void showError(int errorResource) {
        AlertHelper.showErrorAlert(errorResource, this);
    }

    @Override
    public void stopLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void updateMenu() {
        invalidateOptionsMenu();
    }
}
