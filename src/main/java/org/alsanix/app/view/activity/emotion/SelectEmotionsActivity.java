/*
 * Shows a two-column grid of emotions for the chosen category tab, lets the user pick emotions and
 * hands the picks back to the calling screen. The activity is the view of an EmotionPresenter: tab
 * and item clicks go to the presenter, and the presenter calls back through updateContent,
 * refreshContent, loadFinished, updateToolbar, showDoneButton, hideDoneButton and showError.
 * Earlier picks arrive in the EXTRA_DATA extra and an origin code in EXTRA_DATA2. The done button
 * returns the presenter's current selection under EXTRA_DATA with RESULT_OK; otherwise the result
 * stays RESULT_CANCELED. Every click handler reads the presenter set in onCreate.
 */
package org.alsanix.app.view.activity.emotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.emotion.EmotionPresenter;
import org.alsanix.app.emotion.EmotionView;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.tab_with_indicator.EmotionsTabImageView;
import org.alsanix.app.sbtviews.tab_with_indicator.listener.IndexSelectionListener;
import org.alsanix.app.adapter.EmotionAdapter;
import org.alsanix.app.adapter.EmotionListener;
import org.alsanix.app.decoration.SpacingItemDecoration;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

public class SelectEmotionsActivity extends AbstractToolbarActivity implements EmotionView, IndexSelectionListener, EmotionListener {

    /**
     * Origin code compared with EXTRA_DATA2 in onCreate; a match sets the post check-in route
     * name.
     */
    public static int POST_CHECK_IN = 1;
    /**
     * Origin code for the pre check-in route name; it is checked before POST_CHECK_IN.
     */
    public static int PRE_CHECK_IN= 2;
    @BindView(R.id.ti_emotions)
    EmotionsTabImageView tabEmotions;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rv_emotions)
    RecyclerView recyclerEmotions;
    @BindView(R.id.ll_empty_state)
    LinearLayout emptyState;
    @BindView(R.id.bbtn_select_emotions_boxed_done)
    BoxedRoundedButton boxedDone;
    @BindView(R.id.ll_select_emotions_list)
    LinearLayout llSelectEmotionsList;
    @BindView(R.id.iv_select_emotions_5)
    ImageView ivSelectEmotions5;
    @BindView(R.id.iv_select_emotions_4)
    ImageView ivSelectEmotions4;
    @BindView(R.id.iv_select_emotions_3)
    ImageView ivSelectEmotions3;
    @BindView(R.id.iv_select_emotions_2)
    ImageView ivSelectEmotions2;
    @BindView(R.id.iv_select_emotions_1)
    ImageView ivSelectEmotions1;
    private EmotionAdapter adapter;
    /**
     * Stays null if creation in onCreate threw, which is why onDestroy checks it.
     */
    private EmotionPresenter presenter;

    /**
     * Called by the category tab with the tapped index; the presenter reloads the list for that
     * category.
     */
    @Override
    public void onIndexSelected(int index) {
        presenter.getListByCategory(index);
    }

    /**
     * The selection is wrapped with Parceler under the same EXTRA_DATA key the caller used to send
     * earlier picks. setResult must come before finishing, because the caller receives whatever
     * result is set when the activity finishes.
     */
    @OnClick
    public void doneButtonEvent() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", Parcels.wrap(presenter.getSelectedEmotions()));
        setResult(RESULT_OK, intent);
        DeepLinks.finishWithTransition(this);
        presenter.detachView();
    }

    @Override
    public void hideDoneButton() {
        ViewHelper.hideWithAnimation(boxedDone, View.GONE, false);
        // Makes the parent measure again so the space left by the hidden button is given back.
        boxedDone.getParent().requestLayout();
    }

    @Override
    public void loadFinished(int index) {
        tabEmotions.setEnabled(true);
        // A negative index leaves the tab selection as it is; 0 or more moves the tab to that
        // index.
        if (index > -1) {
            tabEmotions.setSelectionByIndex(index);
        }
        llLoading.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_emotions);

        showBackArrow(false);

        tabEmotions.setListener(this);
        // Disabled until loadFinished turns it on again, so categories cannot be switched while
        // the first load runs.
        tabEmotions.setEnabled(false);

        // Two items per row; the column gap comes from a dimension resource through
        // SpacingItemDecoration.
        final GridLayoutManager layout = new GridLayoutManager(this, 2);
        recyclerEmotions.setLayoutManager(layout);
        adapter = new EmotionAdapter(this);
        recyclerEmotions.setAdapter(adapter);
        final int columnDivider = getResources().getDimensionPixelSize(R.dimen.select_emotions_column_divider);
        recyclerEmotions.addItemDecoration(new SpacingItemDecoration(columnDivider));

        List<Emotion> previousSelections = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_DATA"));
        // Defaults to 0 when absent, which matches neither origin constant, so pendingRoute is not
        // set.
        int originType = getIntent().getIntExtra("EXTRA_DATA2", 0);

        //  Creates the emotion presenter.
        try {
            // Order matters: earlier selections are set and the view attached before loadContent
            // starts. Any failure is reported to Crashlytics, with a fixed message instead of the
            // exception when the activity is being restored, and the user is then logged out.
            presenter = (EmotionPresenter) PresenterFactory.newPresenter(EmotionPresenter.class, this);
            presenter.setPreviousSelections(previousSelections);
            presenter.attachView(this);
            presenter.loadContent();
        } catch (Exception e) {
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            logout();
        }

        if (originType == PRE_CHECK_IN) {
            pendingRoute = "Pre Check-in Screen 'Emotions Picker'";
        } else if (originType == POST_CHECK_IN) {
            pendingRoute = "Post Check-in Screen 'Emotions Picker'";
        }
        // Default result until the done button replaces it, so leaving any other way reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_select_emotion, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Null when presenter creation failed in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        presenter.select(emotion);
    }

    @Override
    public void refreshContent() {
        // Redraws every item from the adapter's current list without giving it a new one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDoneButton() {
        ViewHelper.showWithAnimation(boxedDone, false);
        boxedDone.getParent().requestLayout();
    }

    @Override
    public void showError() {
        // Shows the info alert whose title and message resources are for picking too many
        // emotions.
        AlertHelper.showInfoAlert(R.string.error_too_many_emotions_message, R.string.error_too_many_emotions_title, this);
    }

    @Override
    public void updateContent(List<Emotion> emotions) {
        // Hides the empty state and shows the grid before the adapter gets the new list.
        emptyState.setVisibility(View.GONE);
        recyclerEmotions.setVisibility(View.VISIBLE);
        adapter.setEmotions(emotions);
    }

    @Override
    public void updateToolbar(int emotion1, int emotion2, int emotion3, int emotion4, int emotion5, boolean haveSelection) {
        // With a selection, the title is cleared and the five image slots get the given drawable
        // resource ids, slot 1 from emotion1 up to slot 5 from emotion5. Without one, the default
        // title comes back and the whole icon strip is hidden.
        if (haveSelection) {
            setTitle("");
            llSelectEmotionsList.setVisibility(View.VISIBLE);
            ivSelectEmotions1.setImageResource(emotion1);
            ivSelectEmotions2.setImageResource(emotion2);
            ivSelectEmotions3.setImageResource(emotion3);
            ivSelectEmotions4.setImageResource(emotion4);
            ivSelectEmotions5.setImageResource(emotion5);
        } else {
            setTitle(R.string.select_emotions_title_toolbar);
            llSelectEmotionsList.setVisibility(View.GONE);
        }
    }
}
