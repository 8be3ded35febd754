/*
 * Final check-in screen: lists the episodes the shared presenter recommends and offers timer and
 * breather shortcuts. onCreateView sets up the list and asks the presenter to load
 * recommendations. The presenter answers through showEpisodes, which replaces the loader with the
 * list. Picking an episode ends the wizard through the presenter and logs an analytics event;
 * wizardEnded then opens the activity detail screen. A null selection makes the presenter load
 * episodes again instead.
 */
package org.alsanix.app.view.fragment.check_in;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.checkin.CheckInPresenter;
import org.alsanix.app.checkin.CheckInView;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.adapter.EpisodeAdapter;
import org.alsanix.app.adapter.EpisodeListener;
import org.alsanix.app.decoration.FullWidthDividerItemDecoration;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.activity.session.BreatherActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.alsanix.app.view.fragment.CheckInFragment;

public class CheckInRecommendedFragment extends CheckInStepFragment implements CheckInView, EpisodeListener {
    /**
     * A new adapter replaces this one on every showEpisodes call.
     */
    EpisodeAdapter episodeAdapter;
    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    @BindView(R.id.rv_recommended_activities)
    RecyclerView recyclerRecommendedActivities;
    @BindView(R.id.txt_self_guided_activities)
    TextView txtSelfGuidedActivities;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_in_recommended;
    }

    @OnClick
    public void breatherButtonEvent() {
        // The breather screen opens with request code 0 and the fragment's toolbar setting.
        DeepLinks.startActivityFromFragment(this, BreatherActivity.class, this.shouldShowToolbar(), 0, null);
    }

    @Override
    public boolean hasPremiumSubscription() {
        // The answer comes straight from the presenter, so a presenter must be set when the
        // adapter asks.
        return this.presenter.hasPremiumSubscription();
    }

    @Override
    protected void setupViews() {
        this.pendingAction = "Pre Check-in Screen 'Results'";
    }

    @Override
    protected boolean initPresenter(boolean restoring) {
        if (super.initPresenter(restoring)) {
            this.presenter = null;
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Invalid recommendations!"));
            this.activity.logout();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Unlike the loading step, this menu is inflated every time, with no condition.
        inflater.inflate(R.menu.recommended_fragment, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayoutManager layoutManager = ViewHelper.createVerticalLayoutManager(this.getContext());
        this.recyclerRecommendedActivities.setLayoutManager(layoutManager);
        this.recyclerRecommendedActivities.addItemDecoration(new FullWidthDividerItemDecoration(R.drawable.img_episode_divider, this.getContext()));
        this.recyclerRecommendedActivities.setNestedScrollingEnabled(false);
        CheckInPresenter checkInPresenter = this.presenter;
        // Recommendations are requested only when a presenter exists, so without one the loader
        // stays up and the list stays empty.
        if (checkInPresenter != null) {
            checkInPresenter.loadRecommendations();
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_skip_back) {
            return super.onOptionsItemSelected(item);
        } else {
            // Skipping back resets the content to a new root check-in fragment with no presenter.
            DeepLinks.replaceContent(this.getActivity(), newFragment(null, CheckInFragment.class), "root_fragment", false);
            return true;
        }
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        if (episode == null) {
            // A null episode does not end the wizard; it asks the presenter to load episodes with
            // the flag false.
            this.presenter.loadEpisodes(false);
        } else {
            this.presenter.finishWizard(episode);
            // The event is logged as name and value pairs, and the plan field is "Free" when the
            // episode has free content, otherwise "Premium".
            AnalyticsTracker.getInstance().logEvent2("Selected Activity", this.shouldShowToolbar(), "Activity Code", episode.getCode(), "Activity Name", episode.getName(), "Free / Premium", episode.hasFreeContent() ? "Free" : "Premium");
        }

    }

    @Override
    public void showEpisodes(List<Episode> episodes) {
        // The adapter is built with a fixed US English locale and this fragment as its selection
        // listener.
        this.episodeAdapter = new EpisodeAdapter(episodes, this, AppLocale.enUS);
        this.recyclerRecommendedActivities.setAdapter(this.episodeAdapter);
        // The loading indicator is hidden and the list is shown only once episodes arrive.
        this.pbLoading.setVisibility(8);
        this.recyclerRecommendedActivities.setVisibility(0);
    }

    @OnClick
    public void timerButtonEvent() {
        DeepLinks.startActivityFromFragment(this, TimerActivity.class, this.shouldShowToolbar(), 0, null);
    }

    @Override
    public void updateToolbarTitle() {
        // The recommended-results title is shown, with the same false flag the first step passes.
        this.activity.showTitleResWithBack(R.string.check_in_step_recommended_results_toolbar_title, false);
    }

    @Override
    public void wizardEnded() {
        // The detail screen opens with request code 0, after the presenter has been told which
        // episode was picked.
        DeepLinks.startActivityFromFragment(this, ActivityDetailActivity.class, this.shouldShowToolbar(), 0, null);
    }
}
