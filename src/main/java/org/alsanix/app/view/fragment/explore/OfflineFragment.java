/*
 * Shows the offline episode list. onCreateView builds and attaches an ExplorePresenter, sets up
 * the RecyclerView and sets the toolbar title. Each onStart asks the presenter to load content,
 * and showEpisodes renders the result through a new EpisodeAdapter or leaves the screen when the
 * list is empty. A tapped episode is handed to the presenter. The open*Screen methods start the
 * breather, detail or timer activity when called through ExploreView, and the presenter is
 * detached in onDestroyView.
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
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.timer.ExplorePresenter;
import org.alsanix.app.timer.ExploreView;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.adapter.EpisodeAdapter;
import org.alsanix.app.adapter.EpisodeListener;
import org.alsanix.app.decoration.FullWidthDividerItemDecoration;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.activity.session.BreatherActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.alsanix.app.view.fragment.BaseFragment;

public class OfflineFragment extends BaseFragment implements ExploreView, EpisodeListener {

    /**
     * Set in onCreateView; onStart and onDestroyView check it for null before using it.
     */
    ExplorePresenter presenter;

    @BindView(R.id.rv_offline_content)
    RecyclerView rvOfflineContent;

    @Override
    protected void setupViews() {
        pendingAction = "Explore Offline Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline;
    }

    @Override
    public boolean hasPremiumSubscription() {
        return presenter.hasPremiumSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        try {
            presenter = PresenterFactory.newPresenter(ExplorePresenter.class, getContext());
            presenter.attachView(this);
        } catch (Exception exc) {
            // A non-null savedInstanceState means the fragment is being recreated, so a fixed
            // restore-error message is recorded instead of the raw exception.
            if (savedInstanceState != null)
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            else
                FirebaseCrashlytics.getInstance().recordException(exc);

            // Any failure in creating or attaching the presenter ends the session through the host
            // activity; the list setup below still runs afterwards.
            activity.logout();
        }

        rvOfflineContent.setLayoutManager(ViewHelper.createVerticalLayoutManager(getContext()));
        rvOfflineContent.addItemDecoration(new FullWidthDividerItemDecoration(R.drawable.img_episode_divider, getContext()));
        rvOfflineContent.setNestedScrollingEnabled(false);

        activity.showTitleResWithBack(R.string.offline_toolbar_title, false);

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
        // Runs on every start, so coming back from a launched session screen reloads the list.
        if (presenter != null)
            presenter.loadContent();
    }

    @Override
    public void openBreatherScreen() {
        // Each open*Screen method passes the current shouldShowToolbar value along with 0 and null
        // for the remaining arguments.
        DeepLinks.startActivityFromFragment(this, BreatherActivity.class, shouldShowToolbar(), 0, null);
    }

    @Override
    public void openDetailScreen() {
        DeepLinks.startActivityFromFragment(this, ActivityDetailActivity.class, shouldShowToolbar(), 0, null);
    }

    @Override
    public void openTimerScreen() {
        DeepLinks.startActivityFromFragment(this, TimerActivity.class, shouldShowToolbar(), 0, null);
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        presenter.selectEpisode(episode);
    }

    @Override
    public void showEpisodes(List<Episode> episodeList) {
        // If there are no episodes in the list we should leave this screen.
        if (episodeList.size() == 0 && getActivity()!= null)
            DeepLinks.popOrFinish(getActivity());

        // The adapter is still set after popOrFinish is requested, so an empty list is rendered
        // while the screen closes; episode text always uses AppLocale.enUS here.
        rvOfflineContent.setAdapter(new EpisodeAdapter(episodeList, this, AppLocale.enUS));
    }
}
