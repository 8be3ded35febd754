/*
 * Keeps one FilterValues object as the filter state and pushes it to a FilterView. loadContent
 * adopts the supplied values, or builds or resets defaults when given null, on defaultScheduler.
 * Then, on the main thread, it passes the types, the presenters and the under, over and between
 * flags to showOptions if a view is attached. The boolean toggles write into the held values,
 * while the type and presenter toggles flip selection on the objects passed in.
 */
package org.alsanix.app.presenter;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;

public class FilterPresenterImpl extends BasePresenter<FilterView> implements FilterPresenter {

    /**
     * Null until loadContent has completed, and the boolean toggles dereference it, so they must
     * follow a finished load.
     */
    private FilterValues values;

    public FilterPresenterImpl(Context context) {
        super(context, null);
    }

    private void loadContentExecution(FilterValues values) {
        if (values == null) {
            reset();
        } else {
            this.values = values;
        }
    }

    public void betweenToggle(boolean between) {
        values.setBetween(between);
    }

    public FilterValues getFilterValues() {
        return this.values;
    }

    @Override
    public void loadContent(FilterValues filterValues) {
        // The load runs on defaultScheduler and the view update runs on the main thread. Errors go
        // to AppHelper.reportError and leave the view unchanged.
        addDisposable(Completable.fromAction(() ->
                        this.loadContentExecution(filterValues))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {

                            if (isViewAttached()) {
                                getView().showOptions(
                                        values.getTypes(),
                                        values.getPresenters(),
                                        values.isUnder(),
                                        values.isOver(),
                                        values.isBetween());
                            }
                        },
                        AppHelper::reportError));

    }

    public void overToggle(boolean over) {
        values.setOver(over);
    }

    public void presenterToggle(Presenter presenter) {
        presenter.toggleSelected();
    }

    public void reset() {
        // The lists are built only on the first call. Later calls keep the existing values object
        // and call resetValues on it.
        if (values == null) {
            values = new FilterValues();

            // Practice types are sorted by name. Presenters are narrowed by
            // EpisodeUtils.filterContent against the episodes and the premium-subscription flag.
            List<PracticeType> practiceTypes = Stream.of(contentManager.getPracticeTypes())
                    .sortBy(PracticeType::getName)
                    .collect(Collectors.toList());

            values.setTypes(practiceTypes);

            List<Presenter> presenters = EpisodeUtils.filterContent(
                    contentManager.getPresenters(),
                    contentManager.getEpisodes(),
                    this.hasPremiumSubscription()
            );
            values.setPresenters(presenters);

        } else {
            values.resetValues();
        }
    }

    public void typeToggle(PracticeType practiceType) {
        practiceType.toggleSelected();
    }

    public void underToggle(boolean under) {
        values.setUnder(under);
    }

}
