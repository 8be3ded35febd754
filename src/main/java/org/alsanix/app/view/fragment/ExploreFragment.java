package org.alsanix.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.adapter.CategoryAdapter;
import org.alsanix.app.adapter.CategoryListener;
import org.alsanix.app.adapter.PosterAdapter;
import org.alsanix.app.adapter.PosterListener;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.sbtapi.model.content.ContentCard;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.ExploreBanner;
import org.alsanix.app.sbtapi.model.content.ExploreCarouselUpdate;
import org.alsanix.app.timer.ExploreMainPresenter;
import org.alsanix.app.timer.ExploreMainView;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.session.BreatherActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.alsanix.app.view.fragment.explore.ActivitiesListFragment;
import org.alsanix.app.view.fragment.explore.FavoritedFragment;
import org.alsanix.app.view.fragment.explore.OfflineFragment;
import org.alsanix.app.view.fragment.explore.RecentsFragment;
import org.alsanix.app.view.fragment.search.SearchFragment;

/**
 * The Explore tab: search, "your picks" (recents, favourites, downloads), two areas that show a
 * carousel or a banner, and the themes. The explore deep links open the page they name once the
 * themes are loaded.
 */
public class ExploreFragment extends BaseFragment implements ExploreMainView, CategoryListener, PosterListener {

    ExploreMainPresenter presenter;

    private View pbLoading;
    private RecyclerView rvThemes;
    private View llYourPicks;
    private View btnRecents;
    private View btnFavorites;
    private View btnDownloads;
    private View llCarouselArea1;
    private View llCarouselArea2;
    private TextView txtCarouselArea1;
    private TextView txtCarouselArea2;
    private ImageView ivBannerArea1;
    private ImageView ivBannerArea2;
    private PosterAdapter posterAdapter1;
    private PosterAdapter posterAdapter2;

    @Override
    protected void setupViews() {
        pendingAction = "Explore Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        try {
            presenter = PresenterFactory.newPresenter(ExploreMainPresenter.class, getContext());
            presenter.attachView(this);
        } catch (Exception exc) {
            FirebaseCrashlytics.getInstance().recordException(exc);
            activity.logout();
        }

        pbLoading = view.findViewById(R.id.pb_loading);
        rvThemes = view.findViewById(R.id.rv_themes);
        llYourPicks = view.findViewById(R.id.ll_your_picks);
        btnRecents = view.findViewById(R.id.btn_recents);
        btnFavorites = view.findViewById(R.id.btn_favorites);
        btnDownloads = view.findViewById(R.id.btn_downloads);
        llCarouselArea1 = view.findViewById(R.id.ll_carousel_area1);
        llCarouselArea2 = view.findViewById(R.id.ll_carousel_area2);
        txtCarouselArea1 = view.findViewById(R.id.txt_carousel_area1);
        txtCarouselArea2 = view.findViewById(R.id.txt_carousel_area2);
        ivBannerArea1 = view.findViewById(R.id.iv_banner_area1);
        ivBannerArea2 = view.findViewById(R.id.iv_banner_area2);

        rvThemes.setLayoutManager(ViewHelper.createVerticalLayoutManager(getContext()));
        rvThemes.setNestedScrollingEnabled(false);

        posterAdapter1 = new PosterAdapter(this);
        posterAdapter2 = new PosterAdapter(this);
        RecyclerView rvCarouselArea1 = view.findViewById(R.id.rv_carousel_area1);
        RecyclerView rvCarouselArea2 = view.findViewById(R.id.rv_carousel_area2);
        rvCarouselArea1.setLayoutManager(ViewHelper.createLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL));
        rvCarouselArea2.setLayoutManager(ViewHelper.createLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL));
        rvCarouselArea1.setAdapter(posterAdapter1);
        rvCarouselArea2.setAdapter(posterAdapter2);

        view.findViewById(R.id.btn_search).setOnClickListener(v -> openPage(SearchFragment.class, null));
        btnRecents.setOnClickListener(v -> openPage(RecentsFragment.class, null));
        btnFavorites.setOnClickListener(v -> openPage(FavoritedFragment.class, null));
        btnDownloads.setOnClickListener(v -> openPage(OfflineFragment.class, null));

        activity.showToolbar();
        activity.setTitleRes(R.string.title_explore);
        activity.hideBackArrow();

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
        if (presenter != null)
            presenter.loadContent();
    }

    private void openPage(Class<? extends Fragment> page, Bundle args) {
        DeepLinks.replaceContent(getActivity(), Fragment.instantiate(getActivity(), page.getName(), args),
                AppHelper.createUniqueFragmentTag(), false);
    }

    private void openDeepLink(String link) {
        DeepLinks.handleDeepLink(link, new DeepLinks.DeepLinkCallback() {
            @Override
            public void onHandled() {
            }

            @Override
            public void onUnhandled() {
            }

            @Override
            public void onPurchaseLink() {
                DeepLinks.startActivityFromFragment(ExploreFragment.this, PowerUpActivity.class, shouldShowToolbar(), 95, null);
            }
        }, getContext());
    }

    private void showBanner(ImageView bannerView, ExploreBanner banner) {
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setContentDescription(banner.getCaption());
        bannerView.setOnClickListener(v -> openDeepLink(banner.getDeeplink()));
        Glide.with(bannerView.getContext())
                .load(banner.getHero())
                .into(bannerView);
    }

    @Override
    public void showThemes(List<EpisodeCategory> categories) {
        rvThemes.setAdapter(new CategoryAdapter(categories, this));
    }

    @Override
    public void updateYourPicksSection(boolean hasRecent, boolean hasFavorites, boolean hasDownloadedSessions) {
        btnRecents.setVisibility(hasRecent ? View.VISIBLE : View.GONE);
        btnFavorites.setVisibility(hasFavorites ? View.VISIBLE : View.GONE);
        btnDownloads.setVisibility(hasDownloadedSessions ? View.VISIBLE : View.GONE);
        llYourPicks.setVisibility(hasRecent || hasFavorites || hasDownloadedSessions ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCarouselArea1(ExploreCarouselUpdate update) {
        ivBannerArea1.setVisibility(View.GONE);
        llCarouselArea1.setVisibility(View.VISIBLE);
        txtCarouselArea1.setText(update.getName());
        posterAdapter1.setPosters(update.getRealSlots());
    }

    @Override
    public void showCarouselArea2(ExploreCarouselUpdate update) {
        ivBannerArea2.setVisibility(View.GONE);
        llCarouselArea2.setVisibility(View.VISIBLE);
        txtCarouselArea2.setText(update.getName());
        posterAdapter2.setPosters(update.getRealSlots());
    }

    @Override
    public void showBannerArea1(ExploreBanner banner) {
        llCarouselArea1.setVisibility(View.GONE);
        showBanner(ivBannerArea1, banner);
    }

    @Override
    public void showBannerArea2(ExploreBanner banner) {
        llCarouselArea2.setVisibility(View.GONE);
        showBanner(ivBannerArea2, banner);
    }

    @Override
    public void hideArea1() {
        llCarouselArea1.setVisibility(View.GONE);
        ivBannerArea1.setVisibility(View.GONE);
    }

    @Override
    public void hideArea2() {
        llCarouselArea2.setVisibility(View.GONE);
        ivBannerArea2.setVisibility(View.GONE);
    }

    @Override
    public void initload() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinished(List<EpisodeCategory> categories) {
        pbLoading.setVisibility(View.GONE);

        if (DeepLinks.isMeditationLink() || DeepLinks.isMeditationSessionLink() || DeepLinks.isVariationLink()) {
            // The category's list opens the episode of a session or variation link
            Optional<EpisodeCategory> category = DeepLinks.findEpisodeCategory(categories);
            if (category.isPresent()) {
                onCategorySelected(category.get());
            } else {
                DeepLinks.clearDeepLink();
            }
        } else if (DeepLinks.isDeepLink("sbtapp://dl-offline")) {
            DeepLinks.clearDeepLink();
            openPage(OfflineFragment.class, null);
        } else if (DeepLinks.isDeepLink("sbtapp://dl-mostRecent")) {
            DeepLinks.clearDeepLink();
            openPage(RecentsFragment.class, null);
        } else if (DeepLinks.isDeepLink("sbtapp://dl-favorited")) {
            DeepLinks.clearDeepLink();
            openPage(FavoritedFragment.class, null);
        } else if (DeepLinks.isDeepLink("sbtapp://dl-meditationtimer")) {
            DeepLinks.clearDeepLink();
            DeepLinks.startActivityFromFragment(this, TimerActivity.class, shouldShowToolbar(), 0, null);
        } else if (DeepLinks.isDeepLink("sbtapp://dl-breathingtimer")) {
            DeepLinks.clearDeepLink();
            DeepLinks.startActivityFromFragment(this, BreatherActivity.class, shouldShowToolbar(), 0, null);
        }
    }

    @Override
    public void onCategorySelected(EpisodeCategory category) {
        AnalyticsTracker.getInstance().logExploreCategoryVisited(category.getName(), category.getCode(),
                presenter.hasPremiumSubscription());

        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DATA", Parcels.wrap(category));
        openPage(ActivitiesListFragment.class, args);
    }

    @Override
    public void onPosterSelected(ContentCard contentCard) {
        openDeepLink(contentCard.getDeeplink());
    }
}
