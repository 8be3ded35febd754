/*
 * Shows one category's episodes through an EpisodeListPresenter. onCreateView builds the
 * presenter, attaches this view and asks it to load the category unwrapped from the arguments. The
 * presenter answers through showLoading, hideLoading, showEpisodes, showTitle and loadFinished.
 * Filtering goes out to FilterActivity carrying the presenter's current FilterValues, and the
 * returned values come back through onActivityResult into presenter.filter. Episode taps go to the
 * presenter, which calls back episodeSelected to open the detail screen.
 */
package org.alsanix.app.view.fragment.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.adapter.EpisodeAdapter;
import org.alsanix.app.adapter.EpisodeListener;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.decoration.FullWidthDividerItemDecoration;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.timer.EpisodeListPresenter;
import org.alsanix.app.timer.EpisodeListView;
import org.alsanix.app.view.activity.explore.FilterActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.fragment.BaseFragment;

/**
 * The episodes of a theme (the category in EXTRA_DATA), filtered by the filter screen, with the
 * upgrade row for free users. A session or variation deep link opens its episode from here.
 */
public class ActivitiesListFragment extends BaseFragment implements EpisodeListView, EpisodeListener {

    /**
     * The request code that onActivityResult uses to recognise the filter screen's result.
     */
    private static final int FILTER_REQUEST = 97;

    /**
     * Created in onCreateView; it stays null if that creation failed, which is why onDestroyView
     * checks it.
     */
    EpisodeListPresenter presenter;

    @BindView(R.id.rv_free_or_full_content)
    RecyclerView recyclerFreeOrFullContent;
    @BindView(R.id.rv_premium_content)
    RecyclerView recyclerPremiumContent;
    @BindView(R.id.txt_free_content)
    TextView txtFreeContent;
    @BindView(R.id.cv_free_content)
    CardView cvFreeContent;
    @BindView(R.id.txt_premium_content)
    TextView txtPremiumContent;
    @BindView(R.id.txt_empty_state)
    TextView emptyState;
    @BindView(R.id.cv_premium_content)
    CardView cvPremiumContent;
    @BindView(R.id.btn_buy_premium)
    Button buyPremium;
    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    @BindView(R.id.rl_list_content)
    RelativeLayout rlListContent;

    @Override
    protected void setupViews() {
        pendingAction = "Explore Category Screen";
        // Without this the options menu callbacks are not called, so the filter item would never
        // be added.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activities_list;
    }

    @Override
    public boolean hasPremiumSubscription() {
        return presenter.hasPremiumSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The list is configured before the presenter loads, so if the load calls showEpisodes
        // straight away the adapter lands on a list that already has its layout manager.
        recyclerFreeOrFullContent.setLayoutManager(ViewHelper.createVerticalLayoutManager(getContext()));
        recyclerFreeOrFullContent.addItemDecoration(new FullWidthDividerItemDecoration(R.drawable.img_episode_divider, getContext()));
        recyclerFreeOrFullContent.setNestedScrollingEnabled(false);

        // Any failure while creating the presenter, attaching it or unwrapping the category ends
        // in logout. After a restore (savedInstanceState not null), a fixed message is recorded
        // instead of the actual exception.
        try {
            presenter = PresenterFactory.newPresenter(EpisodeListPresenter.class, getContext());
            presenter.attachView(this);

            EpisodeCategory category = Parcels.unwrap(getArguments().getParcelable("EXTRA_DATA"));
            presenter.loadContent(category);
        } catch (Exception exc) {
            if (savedInstanceState != null)
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            else
                FirebaseCrashlytics.getInstance().recordException(exc);

            activity.logout();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.explore_filter_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the filter item falls through to the default handling.
        if (item.getItemId() != R.id.menu_filter) {
            return super.onOptionsItemSelected(item);
        }

        Bundle extras = new Bundle();
        // The current filters are wrapped with Parceler, so the filter screen opens with the
        // selections already applied.
        extras.putParcelable("EXTRA_DATA", Parcels.wrap(presenter.getFilterValues()));
        DeepLinks.startActivityFromFragment(this, FilterActivity.class, shouldShowToolbar(), FILTER_REQUEST, extras);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for the filter request is applied; a cancelled filter screen
        // leaves the list as it was. The chosen filters are logged before the presenter applies
        // them.
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            FilterValues filterValues = Parcels.unwrap(data.getParcelableExtra("EXTRA_DATA"));
            AnalyticsTracker.getInstance().logFilters(filterValues, shouldShowToolbar());
            presenter.filter(filterValues);
        }
    }

    /**
     * Opens the upgrade screen; onDismissed routes here as well.
     */
    public void premiumButtonEvent() {
        DeepLinks.startActivityFromFragment(this, PowerUpActivity.class, shouldShowToolbar(), 95, null);
    }

    @Override
    public void onDismissed() {
        premiumButtonEvent();
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        presenter.selectEpisode(episode);
    }

    @Override
    public void showEpisodes(List<Episode> episodes) {
        recyclerFreeOrFullContent.setAdapter(new EpisodeAdapter(episodes, this, AppLocale.enUS));
        // The empty-state text shows only when the list is empty and a filter is active. For
        // example, zero episodes with no filter gives GONE.
        emptyState.setVisibility(episodes.isEmpty() && presenter.isFiltered() ? View.VISIBLE : View.GONE);
    }

    /**
     * The episode id is not passed on: the detail screen opens with request code 0 and no extras.
     */
    @Override
    public void episodeSelected(String episodeId) {
        DeepLinks.startActivityFromFragment(this, ActivityDetailActivity.class, shouldShowToolbar(), 0, null);
    }

    /**
     * The spinner and the list content are never shown together: showLoading hides the list and
     * hideLoading restores it.
     */
    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        rlListContent.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        rlListContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinished() {
        // Only session and variation links open an episode here. For a variation link, each
        // variation of the found episode is marked selected only if it is the same object the link
        // resolves to, compared by reference. Every other variation is deselected, including all
        // of them when no variation is found.
        if (DeepLinks.isMeditationSessionLink() || DeepLinks.isVariationLink()) {
            Optional<Episode> episode = DeepLinks.findEpisode(getContext());
            if (episode.isPresent() && DeepLinks.isVariationLink()) {
                Optional<Variation> variation = DeepLinks.findVariation(getContext());
                for (Variation other : episode.get().getVariations()) {
                    other.setSelected(variation.isPresent() && other == variation.get());
                }
            }
            // The link is cleared before the episode is selected, and whether or not an episode
            // was found.
            DeepLinks.clearDeepLink();
            if (episode.isPresent()) {
                presenter.selectEpisode(episode.get());
            }
        } else if (DeepLinks.isMeditationLink()) {
            DeepLinks.clearDeepLink();
        }
    }

    @Override
    public void showTitle(String title) {
        activity.showTitleWithBack(title, false);
    }
}
