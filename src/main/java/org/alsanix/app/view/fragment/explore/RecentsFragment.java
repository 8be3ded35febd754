/*
 * Shows two episode lists, recently played and recommended, from one SectionsPresenter.
 * onCreateView builds and attaches the presenter and configures both lists. onStart asks for
 * content each time, and showEpisodes fills both lists in one call. Selecting an episode goes to
 * the presenter, which answers by opening one of three screens: detail, breather or timer.
 */
package org.alsanix.app.view.fragment.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import org.alsanix.app.timer.SectionsPresenter;
import org.alsanix.app.timer.SectionsView;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.activity.session.BreatherActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.alsanix.app.view.fragment.BaseFragment;

/**
 * The episodes the user played last, and the most recently recommended ones.
 */
public class RecentsFragment extends BaseFragment implements SectionsView, EpisodeListener {

    /**
     * Null if creation in onCreateView failed; onStart and onDestroyView check for that before
     * using it.
     */
    SectionsPresenter presenter;

    @BindView(R.id.rv_last_content)
    RecyclerView rvLastContent;
    @BindView(R.id.rv_most_content)
    RecyclerView rvMostContent;
    @BindView(R.id.txt_last_content)
    TextView txtLastContent;
    @BindView(R.id.cv_most_content)
    CardView cvMostContent;
    @BindView(R.id.cv_last_content)
    CardView cvLastContent;
    @BindView(R.id.txt_most_content)
    TextView txtMostContent;

    @Override
    protected void setupViews() {
        pendingAction = "Explore Recents Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recents;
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
            presenter = PresenterFactory.newPresenter(SectionsPresenter.class, getContext());
            presenter.attachView(this);
        } catch (Exception exc) {
            if (savedInstanceState != null)
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            else
                FirebaseCrashlytics.getInstance().recordException(exc);

            activity.logout();
        }

        // Both lists get the same setup: vertical layout, full-width divider and nested scrolling
        // off.
        for (RecyclerView list : new RecyclerView[]{rvLastContent, rvMostContent}) {
            list.setLayoutManager(ViewHelper.createVerticalLayoutManager(getContext()));
            list.addItemDecoration(new FullWidthDividerItemDecoration(R.drawable.img_episode_divider, getContext()));
            list.setNestedScrollingEnabled(false);
        }

        activity.showTitleResWithBack(R.string.recents_toolbar_title, false);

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
        // Requesting content on every start means a return to this screen reloads both sections.
        if (presenter != null)
            presenter.loadContent();
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        presenter.selectEpisode(episode);
    }

    @Override
    public void showEpisodes(List<Episode> recentEpisodes, List<Episode> recommendedEpisodes) {
        // Each card hides when its list is empty. For example, no recent episodes and three
        // recommended leaves only the recommended card visible. Both adapters are still set, even
        // for an empty list.
        cvLastContent.setVisibility(recentEpisodes.isEmpty() ? View.GONE : View.VISIBLE);
        cvMostContent.setVisibility(recommendedEpisodes.isEmpty() ? View.GONE : View.VISIBLE);
        rvLastContent.setAdapter(new EpisodeAdapter(recentEpisodes, this, AppLocale.enUS));
        rvMostContent.setAdapter(new EpisodeAdapter(recommendedEpisodes, this, AppLocale.enUS));
    }

    /**
     * The three open methods differ only in the target activity; each passes request code 0 and no
     * extras.
     */
    @Override
    public void openDetailScreen() {
        DeepLinks.startActivityFromFragment(this, ActivityDetailActivity.class, shouldShowToolbar(), 0, null);
    }

    @Override
    public void openBreatherScreen() {
        DeepLinks.startActivityFromFragment(this, BreatherActivity.class, shouldShowToolbar(), 0, null);
    }

    @Override
    public void openTimerScreen() {
        DeepLinks.startActivityFromFragment(this, TimerActivity.class, shouldShowToolbar(), 0, null);
    }
}
