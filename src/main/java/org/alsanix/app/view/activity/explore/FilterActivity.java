/*
 * The presenter holds the current FilterValues. It loads them from the incoming extra and calls
 * showOptions to render them. Each tap on a type, a presenter or one of three length toggles goes
 * back to the presenter. Apply returns the values with RESULT_OK and closes, and Reset clears them
 * and reloads so the screen redraws. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package org.alsanix.app.view.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.adapter.FilterAdapter;
import org.alsanix.app.adapter.FilterListener;
import org.alsanix.app.adapter.ThemeFilterAdapter;
import org.alsanix.app.adapter.ThemeFilterListener;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.presenter.FilterPresenter;
import org.alsanix.app.presenter.FilterView;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

/**
 * The filter of a theme's episodes: length, practice type and presenter. It starts from the
 * values in EXTRA_DATA and, on Apply, returns the chosen ones in EXTRA_DATA.
 */
public class FilterActivity extends AbstractToolbarActivity
        implements FilterView, FilterListener, ThemeFilterListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null if creation in onCreate fails; onDestroy checks for that.
     */
    FilterPresenter presenter;

    private RecyclerView rvTypes;
    private RecyclerView rvPresenters;
    private CompoundButton toggleUnder;
    private CompoundButton toggleBetween;
    private CompoundButton toggleOver;

    @Override
    protected void initViews() {
        pendingRoute = "Explore Filter Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter);
        showTitleResWithBack(R.string.filter_toolbar_title, false);

        rvTypes = findViewById(R.id.rv_filter_types);
        rvPresenters = findViewById(R.id.rv_filter_presenters);
        toggleUnder = findViewById(R.id.tgl_filter_under);
        toggleBetween = findViewById(R.id.tgl_filter_between);
        toggleOver = findViewById(R.id.tgl_filter_over);
        rvTypes.setLayoutManager(ViewHelper.createVerticalLayoutManager(this));
        rvPresenters.setLayoutManager(ViewHelper.createVerticalLayoutManager(this));

        // These lambdas read presenter only when clicked, after it has been assigned below.
        findViewById(R.id.btn_filter_apply).setOnClickListener(v -> {
            Intent data = new Intent();
            // Parceler wraps the values so they can travel in the Intent under the key this screen
            // was started with.
            data.putExtra("EXTRA_DATA", Parcels.wrap(presenter.getFilterValues()));
            setResult(RESULT_OK, data);
            finish();
        });
        findViewById(R.id.btn_filter_reset).setOnClickListener(v -> {
            presenter.reset();
            // Reloads with the reset values so showOptions redraws the lists and toggles.
            presenter.loadContent(presenter.getFilterValues());
        });

        try {
            presenter = PresenterFactory.newPresenter(FilterPresenter.class, this);
            presenter.attachView(this);

            FilterValues filterValues = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DATA"));
            presenter.loadContent(filterValues);
        } catch (Exception ex) {
            // After a restore, a generic message is recorded instead of the exception; in both
            // cases the user is logged out.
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
    public void showOptions(List<PracticeType> types, List<Presenter> presenters, boolean under, boolean over, boolean between) {
        rvTypes.setAdapter(new FilterAdapter(this, types));
        rvPresenters.setAdapter(new ThemeFilterAdapter(this, presenters));

        // Listeners come off so the setChecked calls below don't fire onCheckedChanged and send
        // the presenter toggles for values it already holds. They go back on afterwards for user
        // taps.
        for (CompoundButton toggle : new CompoundButton[]{toggleUnder, toggleBetween, toggleOver}) {
            toggle.setOnCheckedChangeListener(null);
        }
        // Parameters arrive as under, over, between, but each flag is matched to its own toggle
        // here.
        toggleUnder.setChecked(under);
        toggleBetween.setChecked(between);
        toggleOver.setChecked(over);
        for (CompoundButton toggle : new CompoundButton[]{toggleUnder, toggleBetween, toggleOver}) {
            toggle.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean checked) {
        // Only the three length toggles use this listener, so anything other than under or between
        // is the over toggle.
        if (toggle == toggleUnder) {
            presenter.underToggle(checked);
        } else if (toggle == toggleBetween) {
            presenter.betweenToggle(checked);
        } else {
            presenter.overToggle(checked);
        }
    }

    @Override
    public void onFilterSelected(PracticeType practiceType) {
        presenter.typeToggle(practiceType);
    }

    @Override
    public void onThemeSelected(Presenter presenter) {
        // The parameter shadows the field, hence this.presenter.
        this.presenter.presenterToggle(presenter);
    }
}
