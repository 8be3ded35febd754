/*
 * Collects a post-session check-in: a physical and a mental rating, each picked in a CardGroup
 * from the same string options, plus a list of emotions chosen on SelectEmotionsActivity. Emotion
 * picks come back through onActivityResult to the presenter, which sends the list back through
 * showSelectedEmotions. The finish button appears only once emotions and both ratings are set.
 * Tapping it passes both selected indices to the presenter, whose dataLogged callback reports
 * RESULT_OK and leaves the screen. The presenter is created in onCreate and detached in onDestroy.
 */
package org.alsanix.app.view.activity.session;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.breather.PostSessionContract;
import org.alsanix.app.breather.PostSessionView;
import org.alsanix.app.adapter.EmotionListener;
import org.alsanix.app.adapter.SelectedEmotionAdapter;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.sbtviews.card_group.CardGroup;
import org.alsanix.app.view.activity.AbstractToolbarActivity;
import org.alsanix.app.view.activity.emotion.SelectEmotionsActivity;

public class PostFinitoActivity extends AbstractToolbarActivity
		implements RadioGroup.OnCheckedChangeListener, EmotionListener, PostSessionView {

	/**
	 * Request code that onActivityResult checks to recognise results from SelectEmotionsActivity.
	 */
	private static final int SELECTED_EMOTIONS_REQUEST = 98;

	private SelectedEmotionAdapter selectedEmotionsAdapter;

	@BindView(R.id.rbtn_post_add_emotions)
	RoundedButton addEmotions;
	@BindArray(R.array.check_in_radio_options)
	String[] radioOptions;
	@BindView(R.id.bbtn_post_boxed_finished)
	BoxedRoundedButton boxedFinisehd;
	@BindView(R.id.rv_selected_emotions)
	RecyclerView selectedEmotions;
	@BindView(R.id.cg_post_mentally_options)
	CardGroup mentallyOptions;
	@BindView(R.id.cg_post_physically_options)
	CardGroup physicallyOptions;

	PostSessionContract presenter;

	@OnClick(R.id.rbtn_post_add_emotions)
	public void addEmotionsButtonEvent() {
		// Opens the emotion picker with no preselected emotions, in POST_CHECK_IN mode and with
		// the current flowMode.
		DeepLinks.startActivityWithFlow(this, SelectEmotionsActivity.class, flowMode,
				SELECTED_EMOTIONS_REQUEST, false,
				DeepLinks.createEmotionsBundle(null, SelectEmotionsActivity.POST_CHECK_IN));
	}

	@Override
	public void dataLogged() {
		// Replaces the RESULT_CANCELED set in onCreate, so the caller learns that the check-in was
		// logged.
		setResult(RESULT_OK);
		DeepLinks.finishWithTransition(this);
	}

	@OnClick(R.id.bbtn_post_boxed_finished)
	public void finishedButtonEvent() {
		// Each index is that CardGroup's current choice; the button is only shown when both are
		// above -1, as updateSubmitButton checks.
		presenter.logPostFinitoData(physicallyOptions.getSelectedIndex(),
				mentallyOptions.getSelectedIndex());
	}

	@Override
	protected void initViews() {
		pendingRoute = "Post Check-in Screen";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECTED_EMOTIONS_REQUEST && resultCode == RESULT_OK) {
			// The picker returns the chosen emotions as a Parcels-wrapped list under "EXTRA_DATA";
			// the presenter stores it and answers through showSelectedEmotions.
			List<Emotion> output = Parcels.unwrap(data.getParcelableExtra("EXTRA_DATA"));
			presenter.setSelectedEmotions(output);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both CardGroups report here, so any rating change re-checks whether the finish button
		// may show.
		updateSubmitButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_post_finito);
		try {
			presenter = PresenterFactory.newPresenter(PostSessionContract.class, this);
			presenter.attachView(this);
		} catch (Exception ex) {
			if (savedInstanceState != null) {
				FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
			} else {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
			logout();
		}

		setTitleRes(R.string.post_toolbar_title);
		showCloseIcon();
		setupOptions();

		// Default result, so leaving by the close icon or back reports a cancel unless dataLogged
		// runs first.
		setResult(RESULT_CANCELED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// presenter is null when creation failed in onCreate.
		if (presenter != null) {
			presenter.detachView();
		}
	}

	@Override
	public void onEmotionSelected(Emotion emotion) {
		// A null emotion means reopen the picker, passing the current selection so it starts
		// pre-filled. A non-null emotion is one the user removed, and the presenter updates the
		// list.
		if (emotion == null) {
			DeepLinks.startActivityWithFlow(this, SelectEmotionsActivity.class, flowMode,
					SELECTED_EMOTIONS_REQUEST, false,
					DeepLinks.createEmotionsBundle(selectedEmotionsAdapter.getSelectedEmotions(),
							SelectEmotionsActivity.POST_CHECK_IN));
		} else {
			presenter.removeSelectedEmotions(emotion);
		}
	}

	@Override
	public void showSelectedEmotions(List<Emotion> emotions) {
		// The button and visibility checks below both read the adapter's item count, so the
		// adapter must be updated first.
		selectedEmotionsAdapter.setSelectedEmotions(emotions);

		updateSubmitButton();
		updateEmotionsVisibility();
	}

	private void setupOptions() {
		LinearLayoutManager layoutManager = ViewHelper.createVerticalLayoutManager(this);
		selectedEmotions.setLayoutManager(layoutManager);
		// The activity is the adapter's EmotionListener, so taps on list items arrive in
		// onEmotionSelected.
		selectedEmotionsAdapter = new SelectedEmotionAdapter(this);
		selectedEmotions.setAdapter(selectedEmotionsAdapter);

		physicallyOptions.setOnCheckedChangeListener(this);
		// Options must be set before buildOptions builds the choices from them; both groups share
		// radioOptions, so equal indices mean the same option.
		physicallyOptions.setOptions(radioOptions);
		physicallyOptions.buildOptions();

		mentallyOptions.setOnCheckedChangeListener(this);
		mentallyOptions.setOptions(radioOptions);
		mentallyOptions.buildOptions();

		selectedEmotions.setNestedScrollingEnabled(false);
	}

	private void updateEmotionsVisibility() {
		// Shows either the add button or the list, never both. With 2 or more adapter items the
		// list is visible and the add button hidden; with 0 or 1 item the add button shows and the
		// list is hidden.
		if (selectedEmotionsAdapter.getItemCount() > 1) {
			addEmotions.setVisibility(View.GONE);
			selectedEmotions.setVisibility(View.VISIBLE);
		} else {
			addEmotions.setVisibility(View.VISIBLE);
			selectedEmotions.setVisibility(View.GONE);
		}
	}

	private void updateSubmitButton() {
		// Shown only when the adapter holds more than one item and both CardGroups have a
		// selection (index above -1). For example, 2 items with only the mental rating picked
		// leaves the button hidden with GONE.
		if (selectedEmotionsAdapter.getItemCount() > 1 && mentallyOptions.getSelectedIndex() > -1
				&& physicallyOptions.getSelectedIndex() > -1) {
			ViewHelper.showWithAnimation(boxedFinisehd, true);
		} else {
			ViewHelper.hideWithAnimation(boxedFinisehd, View.GONE, true);
		}
	}
}
