package org.alsanix.app.view.activity.session;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.adapter.EpisodeAdapter;
import org.alsanix.app.adapter.EpisodeListener;
import org.alsanix.app.breather.ExplorePresenter;
import org.alsanix.app.breather.ExploreView;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.view.activity.AbstractToolbarActivity;
import org.alsanix.app.view.activity.reminder.ReminderFlowActivity;

/**
 * The end of a session (guided, timer or breather): the meditation handed in EXTRA_DATA is
 * logged as completed, the next episodes are offered with favourite, share and rate, then the
 * reminders flow or the post check-in (PostFinitoActivity).
 */
public class FinitoActivity extends AbstractToolbarActivity implements ExploreView, EpisodeListener {

    private static final int POST_CHECK_IN_REQUEST = 97;
    private static final int SHARE_REQUEST = 93;

    ExplorePresenter presenter;

    private TextView title;
    private RecyclerView episodes;

    @Override
    protected void initViews() {
        pendingRoute = "Finito Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finito);
        showCloseIcon();
        clearTitle();

        title = findViewById(R.id.txt_finito_title);
        episodes = findViewById(R.id.rv_finito_episodes);
        episodes.setLayoutManager(ViewHelper.createVerticalLayoutManager(this));

        try {
            presenter = PresenterFactory.newPresenter(ExplorePresenter.class, this);
            presenter.attachView(this);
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
        menu.findItem(R.id.menu_favorite).setChecked(presenter != null && presenter.isFavorite());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_favorite) {
            presenter.favorite();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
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
    public void episodeSelected() {
        DeepLinks.startActivityWithFlow(this, ActivityDetailActivity.class, flowMode, 0, false, null);
        DeepLinks.finishWithTransition(this);
    }

    @Override
    public void showContent(String text) {
        title.setText(getString(R.string.finito_title, text));
    }

    @Override
    public void showEpisodes(List<Episode> list) {
        episodes.setAdapter(new EpisodeAdapter(list, this, AppLocale.enUS));
    }

    @Override
    public void showError(int errorResource) {
        AlertHelper.showErrorAlert(errorResource, this);
    }

    @Override
    public void showRemindersFlow() {
        DeepLinks.startActivity(this, ReminderFlowActivity.class, true, false, null);
    }

    @Override
    public void updateMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void openBreatherScreen() {
        DeepLinks.startActivityWithFlow(this, BreatherActivity.class, flowMode, 0, false, null);
        DeepLinks.finishWithTransition(this);
    }

    @Override
    public void openTimerScreen() {
        DeepLinks.startActivityWithFlow(this, TimerActivity.class, flowMode, 0, false, null);
        DeepLinks.finishWithTransition(this);
    }

    @Override
    public void validateScreen() {
        if (presenter.getSession().hasPreSessionData()) {
            DeepLinks.startActivityWithFlow(this, PostFinitoActivity.class, flowMode, POST_CHECK_IN_REQUEST, false, null);
        }
    }

    @Override
    public void showShare(ShareHelper helper) {
        helper.shareFromActivity(this);
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        presenter.selectNewEpisode(episode);
    }

    @Override
    public boolean hasPremiumSubscription() {
        return presenter.hasPremiumSubscription();
    }
}
