/*
 * Prepares and drives the meditation detail screen. loadContent reads the selected episode from
 * the session, builds the variation list on defaultScheduler, and renders it on the main thread.
 * updateSelection, share, favorite, checkRateDialog and log all act on that state later.
 * selectedEpisode and currentVariation are the shared state: loadContent sets both, and
 * updateSelection replaces currentVariation. share and log use selectedEpisode without a null
 * check, so they assume loadContent has already run. Every view call is guarded by isViewAttached,
 * because results can arrive after the screen has gone.
 */
package org.alsanix.app.breather;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.api.LanguageUtils;
import org.alsanix.app.common.AnalyticsConstants;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.FavoriteUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.RatingHelper;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;

/**
 * Also serves as the FavoriteUtils callback passed to toggleFavorite, so onError and onFinish
 * below receive the result of favorite().
 */
public class MeditationDetailPresenterImpl extends BasePresenter<MeditationDetailView> implements MeditationDetailPresenter, FavoriteUtils.FavoriteCallback {

    /**
     * Stays null until loadContent runs; isFavorite and isPremiumOnly guard against that case.
     */
    private Episode selectedEpisode;
    /**
     * Set while the list is built, either from a preselected variation or from the setSelected
     * fallback, and later by updateSelection. It can stay null, and log then skips its event.
     */
    private Variation currentVariation;
    /**
     * True from favorite() until the toggle reports back through onError or onFinish; the view
     * reads it through isExecutingFavorite when it redraws the menu.
     */
    private boolean isExecutingFavorite;

    public MeditationDetailPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance());
    }

    /**
     * Returns true only when the selected category's code is "cat-es-lang", ignoring case. A
     * missing category, or a null or empty code, gives false.
     */
    private boolean checkForSpanishCategory() {
        EpisodeCategory category = session.getSelectedCategory();

        if (category == null) {
            return false;
        }

        String code = category.getCode();

        if (!(code == null || code.isEmpty())) {
            return "cat-es-lang".equalsIgnoreCase(code);
        }

        return false;
    }

    //region Create pre-requisites functions
    private void createMeditation() {
        // Marks the meditation as shared before the inherited create call uses it; on finish, the
        // change is pushed with updateMeditation and no callback.
        PresenterCallback callback = new PresenterCallback() {
            @Override
            public void beforeExecute() {
                currentMeditation.getMeditationsAttributes().setWasShared(true);
            }

            @Override
            public void onFinish() {
                updateMeditation(null);
            }
        };

        createMeditation(callback);
    }

    private void createSession() {
        // Stamps the logged session's start and end with the current time. onFinish then chains
        // into createMeditation, so the shared meditation is created only after its session.
        PresenterCallback callback = new PresenterCallback() {
            @Override
            public void beforeExecute() {
                LogSessionRequest request = session.getRequestBody();
                request.getLoggedSession().setStartedAt(DateUtils.nowIsoWithMillis());
                request.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
            }

            @Override
            public void onFinish() {
                createMeditation();
            }
        };

        createSession(callback);
    }
    //endregion

    //region Methods to share execution
    private ShareHelper executeShare() {
        // Runs off the main thread through share(). The share text takes the episode name and the
        // selected variation's length.
        ShareHelper shareHelper = ShareHelper.create(ShareHelper.ShareType.MEDITATION, context);
        shareHelper.setMeditationName(selectedEpisode.getName());
        shareHelper.setMeditationCount(currentVariation.getLength());

        // A new session needs its session record first; otherwise a meditation is added to the
        // existing session.
        if (session.isNewSession()) {
            createSession();
        } else {
            createMeditation();
        }

        return shareHelper;
    }
    //endregion

    //region Methods to update selection execution
    private List<VariationItem> updateSelectionExecution(List<VariationItem> items, Variation selectedItem) {
        // Clears the flag on every variation and sets it only where the id matches the chosen one.
        // The same list is changed in place and returned, so the view can redraw it directly.
        for (VariationItem item : items) {
            for (Variation variation : item.getVariations()) {
                boolean isSelected = variation.getId().equals(selectedItem.getId());
                variation.setSelected(isSelected);
                if (isSelected) {
                    currentVariation = variation;
                }
            }
        }

        return items;
    }

    /**
     * Public and takes a one-element array so VariationApplier can flag, from outside this lambda
     * chain, that a preselected variation exists. The last selected variation it sees becomes
     * current. The variation is returned unchanged so the call fits inside map.
     */
    public Variation keepSelectedVariation(boolean[] hasSelected, Variation variation) {
        if (variation.isSelected()) {
            hasSelected[0] = true;
            currentVariation = variation;
        }

        return variation;
    }
    //endregion

    //region  Methods to load content execution
    private List<VariationItem> loadContentExecution() {
        // Builds the flat list the view shows: for each language, a type 1 header row, then type 2
        // rows, one per presenter, each holding that presenter's variations in that language.
        List<Variation> variations = selectedEpisode.getVariations();
        selectedEpisode.getLocale().booleanValue();
        List<VariationItem> result = new ArrayList<>();
        // Array rather than a boolean so the VariationApplier instances can set it.
        boolean[] hasSelected = {false};

        // Copied before sorting so the shared SUPPORTED_LANGUAGES list is not reordered; the
        // current language's section comes first.
        List<String> languages = new ArrayList<>(LanguageUtils.SUPPORTED_LANGUAGES);
        LanguageUtils.sortCurrentLanguageFirst(languages);

        for (String loc : languages) {
            List<VariationItem> currentVariations = Stream.of(variations)
                    .filter(model -> model.getLocale().equals(loc))
                    .groupBy(item -> item.getPresenter())
                    .map(entry -> {
                        // Groups whose presenter code does not resolve become null and are
                        // filtered out just below, so their variations never appear.
                        Optional<Presenter> presenterFound = EpisodeUtils.findContentById(entry.getKey(), contentManager);

                        if (presenterFound.isPresent()) {
                            // Variations within a presenter row run from shortest to longest.
                            List<Variation> subList = Stream.of(entry.getValue())
                                    .map(new VariationApplier(this, hasSelected))
                                    .sortBy(item -> item.getLength())
                                    .collect(Collectors.toList());

                            return new VariationItem(presenterFound, subList, 2, loc);
                        } else {
                            return null;
                        }
                    })
                    .filter(model -> model != null)
                    .sortBy(VariationItem::getPremiumCount)
                    .collect(Collectors.toList());

            // A header is added only when the language has at least one presenter row. After the
            // final sort, rows are ordered by presenter name.
            if (currentVariations.size() > 0) {
                currentVariations = Stream.of(currentVariations)
                        .sortBy(item -> item.getPresenter().get().getName())
                        .collect(Collectors.toList());

                result.add(new VariationItem(LanguageUtils.toLanguageContent(loc, true), 1, loc));

                result.addAll(currentVariations);
            }
        }

        // If no variation came preselected, the first eligible one is chosen instead.
        if (!hasSelected[0]) {
            setSelected(result);
        }

        return result;
    }

    /**
     * Skips header rows and picks the first variation, in list order, that is not subscription
     * level 100 or that the user may open because they have premium. It marks that variation and
     * stops. If none qualifies, nothing is marked and currentVariation keeps its old value.
     */
    private void setSelected(List<VariationItem> items) {
        for (VariationItem element : items) {
            if (element.getType() != 1) {
                for (Variation variation : element.getVariations()) {
                    if (variation.getSubscriptionLevel() != 100 || hasPremiumSubscription()) {
                        variation.setSelected(true);
                        currentVariation = variation;
                        return;
                    }
                }
            }
        }
    }
    //endregion

    //region Presenter Contracts implementation
    @Override
    public void checkRateDialog() {
        // Configured for the share-meditation rating type with the stored authorization. The
        // dialog appears only if the user is eligible and the view is still attached when the
        // answer arrives. The status callback is ignored.
        RatingHelper rateHelper = RatingHelper.create(context, isIndependentFlow);
        rateHelper.configure(RatingHelper.RatingType.SHARE_MEDITATION, dataService, tokenRepository.load().getAuthorization(), getUserId(), defaultScheduler);
        rateHelper.checkEligibility(new RatingHelper.RatingCallback() {
            @Override
            public void isEligible(boolean isEligible) {
                if (isEligible && isViewAttached()) {
                    rateHelper.showRatingDialog();
                }
            }

            @Override
            public void statusCallback(RatingsResponse status) {
            }
        });
    }

    @Override
    public void favorite() {
        // The flag is set before the menu refresh so the view can draw the in-progress state;
        // onError and onFinish clear it.
        isExecutingFavorite = true;

        if (isViewAttached()) {
            getView().updateMenu();
        }

        addDisposable(FavoriteUtils.toggleFavorite(session, dataService, favoriteRepository, tokenRepository, this, isIndependentFlow));
    }

    @Override
    public boolean isExecutingFavorite() {
        return this.isExecutingFavorite;
    }

    @Override
    public boolean isFavorite() {
        return selectedEpisode != null && selectedEpisode.isFavorite();
    }

    @Override
    public boolean isPremiumOnly() {
        return selectedEpisode != null && !selectedEpisode.hasFreeContent();
    }

    @Override
    public void loadContent() {
        // Read here, on the calling thread, because the background work and the result handler
        // both use it.
        selectedEpisode = session.getSelectedEpisode2();

        MeditationDetailPresenterImpl presenter = this;

        addDisposable(Single.fromCallable(() -> presenter.loadContentExecution())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Differs from isPremiumOnly(): this value is true only when the episode has
                    // no free content and the user also lacks premium.
                    boolean isPremiumOnly = !selectedEpisode.hasFreeContent() && !hasPremiumSubscription();
                    String type = selectedEpisode.getEpisodeType();

                    // Picks the start button label by media type: AUDIO gives listen, VIDEO gives
                    // watch, IMAGE or SLIDESHOW gives display, and any other type keeps start.
                    int buttonTitle = R.string.session_boxed_start;

                    if (Episode.MediaType.AUDIO.toString().equals(type)) {
                        buttonTitle = R.string.session_boxed_listen;
                    } else if (Episode.MediaType.VIDEO.toString().equals(type)) {
                        buttonTitle = R.string.session_boxed_watch;
                    } else if (Episode.MediaType.IMAGE.toString().equals(type) || Episode.MediaType.SLIDESHOW.toString().equals(type)) {
                        buttonTitle = R.string.session_boxed_display;
                    }

                    if (isViewAttached()) {
                        // Null name or description fall back to an empty string.
                        String name = selectedEpisode.getName() != null ? selectedEpisode.getName() : "";
                        String description = selectedEpisode.getDescription() != null ? selectedEpisode.getDescription() : "";

                        // In the Spanish category, the esMX entry of the raw locale data replaces
                        // the name and description. Those values are used as they are, without the
                        // empty-string fallback above.
                        if (checkForSpanishCategory() && selectedEpisode.getLocalesRawData() != null) {
                            HashMap<String, HashMap<String, String>> localeRawData = selectedEpisode.getLocalesRawData();
                            if (localeRawData.containsKey(AppLocale.esMX.getLocale())) {
                                HashMap<String, String> localeSpecificData = localeRawData.get(AppLocale.esMX.getLocale());
                                if (localeSpecificData != null) {
                                    name = localeSpecificData.get("name");
                                    description = localeSpecificData.get("description");
                                }
                            }
                        }

                        getView().updateContent(selectedEpisode.getId(), name,
                                EpisodeUtils.episodeDetailTypeName(type, context, contentManager), description, result, selectedEpisode.getDetailScreenImage(), isPremiumOnly, buttonTitle);

                        getView().loadFinished();
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void log() {
        // Sends the event only when a variation is selected. The category name is null without a
        // category, and "Free / Premium" follows hasFreeContent.
        String sessionName = selectedEpisode.getName();

        if (currentVariation != null) {
            String templateCode = currentVariation.getPresenter();
            int length = currentVariation.getLength();

            EpisodeCategory category = session.getSelectedCategory();
            String categoryName = category != null ? category.getName() : null;

            // Properties are passed as alternating key and value arguments.
            AnalyticsTracker.getInstance().logEvent2("Selected Activity from Detail Screen", isIndependentFlow,
                    "Activity Code", selectedEpisode.getCode(),
                    "Activity Name", sessionName,
                    "Activity Length", length,
                    "Activity Language", currentVariation.getLanguage(),
                    "Category", categoryName,
                    "Free / Premium", selectedEpisode.hasFreeContent() ? "Free" : "Premium",
                    ((AnalyticsConstants.Property) null).key, templateCode);
        }
    }
    //endregion

    //region FavoriteUtils.FavoriteCallback Implementation
    @Override
    public void onError() {
        // Clears the in-progress flag first so the menu redraws in its normal state, then shows
        // the generic error.
        isExecutingFavorite = false;
        if (isViewAttached()) {
            getView().updateMenu();
            getView().showError(R.string.default_error_message);
        }
    }

    @Override
    public void onFinish() {
        isExecutingFavorite = false;

        if (isViewAttached())
            getView().updateMenu();
    }
    //endregion

    //region Methods exposed
    @Override
    public void share() {
        MeditationDetailPresenterImpl presenter = this;
        // executeShare runs on defaultScheduler, including starting the session or meditation
        // creation; the share sheet is shown on the main thread.
        addDisposable(Single.fromCallable(() -> presenter.executeShare())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached())
                        getView().showShare(result);
                }));
    }

    @Override
    public void updateSelection(List<VariationItem> items, Variation selectedItem) {
        // Level 100 marks premium variations. A non-subscriber who picks one sees the snack bar,
        // and the selection stays as it was. A null level is treated as not premium.
        if (selectedItem.getSubscriptionLevel() != null && selectedItem.getSubscriptionLevel() == 100 && !hasPremiumSubscription()) {
            if (isViewAttached()) {
                getView().showPremiumSnack();
            }
        } else {
            // Marks the new selection off the main thread, then redraws only the list.
            addDisposable(Single.fromCallable(() -> updateSelectionExecution(items, selectedItem))
                    .subscribeOn(defaultScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (isViewAttached())
                            getView().updateContent(result);
                    }, AppHelper::reportError));
        }
    }
    //endregion
}
