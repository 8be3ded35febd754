/*
 * Lists the user's favourited episodes through an EpisodeListPresenter2. The presenter is built
 * and attached in onCreateView. loadContent runs on every onStart, so the list is rebuilt each
 * time the fragment starts, and the presenter answers with showEpisodes. An episode tap goes to
 * the presenter, which calls episodeSelected to open the detail screen.
 */
package org.alsanix.app.view.fragment.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.adapter.EpisodeAdapter;
import org.alsanix.app.adapter.EpisodeListener;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.decoration.FullWidthDividerItemDecoration;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.timer.EpisodeListPresenter2;
import org.alsanix.app.timer.EpisodeListView2;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.fragment.BaseFragment;

/**
 * The episodes the user favourited and can play.
 */
public class FavoritedFragment extends BaseFragment implements EpisodeListView2, EpisodeListener {

    /**
     * Null if creation in onCreateView failed; onStart and onDestroyView check for that before
     * using it.
     */
    EpisodeListPresenter2 presenter;

    @BindView(R.id.rv_favorited_content)
    RecyclerView rvFavoritedContent;

    @Override
    protected void setupViews() {
        pendingAction = "Explore Favorites Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorited;
    }

    @Override
    public boolean hasPremiumSubscription() {
        return presenter.hasPremiumSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A failure here ends in logout. After a restore, a fixed message is recorded in place of
        // the actual exception.
        try {
            presenter = PresenterFactory.newPresenter(EpisodeListPresenter2.class, getContext());
            presenter.attachView(this);
        } catch (Exception exc) {
            if (savedInstanceState != null)
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            else
                FirebaseCrashlytics.getInstance().recordException(exc);

            activity.logout();
        }

        // Vertical layout with a full-width divider, and nested scrolling turned off for this
        // list.
        rvFavoritedContent.setLayoutManager(ViewHelper.createVerticalLayoutManager(getContext()));
        rvFavoritedContent.addItemDecoration(new FullWidthDividerItemDecoration(R.drawable.img_episode_divider, getContext()));
        rvFavoritedContent.setNestedScrollingEnabled(false);

        activity.showTitleResWithBack(R.string.favorited_toolbar_title, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than once in onCreateView fetches the current favourites each time
        // the fragment starts, for example after returning from the detail screen.
        if (presenter != null)
            presenter.loadContent();
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        presenter.selectEpisode(episode);
    }

    @Override
    public void showEpisodes(List<Episode> episodes) {
        // Each load replaces the adapter with a new one rather than updating the old one.
        rvFavoritedContent.setAdapter(new EpisodeAdapter(episodes, this, AppLocale.enUS));
    }

    @Override
    public void episodeSelected() {
        DeepLinks.startActivityFromFragment(this, ActivityDetailActivity.class, shouldShowToolbar(), 0, null);
    }
}
