/*
 * Emotions step of the check-in. The user opens a picker activity, and the list it returns is
 * handed to the shared presenter. The presenter pushes emotions back through showSelectedEmotions,
 * which fills the adapter and switches between an empty state and a list with a find-activities
 * button. Find activities and skip tell the presenter to log or not log the emotions. The move to
 * the loading screen happens when the presenter calls nextStep. While a fragment transaction is in
 * progress, both view creation and the pending action are skipped.
 */
package org.alsanix.app.view.fragment.check_in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.adapter.EmotionListener;
import org.alsanix.app.adapter.SelectedEmotionAdapter;
import org.alsanix.app.view.activity.emotion.SelectEmotionsActivity;

public class CheckInStep4Fragment extends CheckInStepFragment implements EmotionListener {

    @BindView(R.id.rbtn_checkin_step4_add_emotions)
    RoundedButton addEmotions;
    @BindView(R.id.iv_step4_emotions)
    ImageView emotionsImage;
    @BindView(R.id.btn_checkin_skip_button)
    Button skipButton;
    @BindView(R.id.bbtn_check_in_boxed_find_activities)
    BoxedRoundedButton boxedFindActivities;
    @BindView(R.id.rv_selected_emotions)
    RecyclerView recyclerSelectedEmotions;
    private SelectedEmotionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_in_step_4;
    }

    @Override
    protected void sendPendingAction() {
        // Matches onCreateView, which builds only a blank placeholder while a transaction runs.
        if (!DeepLinks.isFragmentTransactionInProgress()) {
            super.sendPendingAction();
        }
    }

    @OnClick
    public void addEmotionsButtonEvent() {
        // 98 is the request code for picking emotions
        DeepLinks.startActivityFromFragment(this, SelectEmotionsActivity.class,
                shouldShowToolbar(), 98,
                DeepLinks.createEmotionsBundle(null, SelectEmotionsActivity.PRE_CHECK_IN));
    }

    @Override
    protected void setupViews() {
        this.pendingAction = "Pre Check-in Screen 'Emotionally'";
    }

    @Override
    public void nextStep() {
        // The loading screen gets the same presenter and so keeps all collected answers.
        DeepLinks.replaceContent(this.getActivity(),
                newFragment(presenter, CheckInLoadingFragment.class),
                AppHelper.createUniqueFragmentTag(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super reattaches this fragment as the presenter's view before the new list is handed
        // over. Other request codes and a cancelled picker leave the selection unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 98 &&
                resultCode == Activity.RESULT_OK) {
            // The picker returns its list wrapped with Parceler under EXTRA_DATA; unwrap restores
            // the List<Emotion>.
            List<Emotion> result = Parcels.unwrap(data.getParcelableExtra("EXTRA_DATA"));
            this.presenter.setSelectedEmotions(result);
        }
    }

    @OnClick
    public void findActivitiesButtonEvent() {
        this.presenter.logEmotions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns early without calling super. No layout is inflated, no presenter is set up, and
        // the bound view fields stay unset.
        if (DeepLinks.isFragmentTransactionInProgress()) {
            return new View(this.getContext());
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayoutManager layoutManager = ViewHelper.createVerticalLayoutManager(getContext());

        recyclerSelectedEmotions.setLayoutManager(layoutManager);

        // The adapter reports taps back through onEmotionSelected on this fragment.
        adapter = new SelectedEmotionAdapter(this);
        recyclerSelectedEmotions.setAdapter(adapter);

        this.activity.showTitleResWithBack(R.string.checkin_step4_title, false);

        // Asks for emotions already held, so a recreated screen shows them again through
        // showSelectedEmotions.
        if (this.presenter != null) {
            this.presenter.checkSelectedEmotions();
        }
        return view;
    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        // A null emotion reopens the picker preloaded with the adapter's current selection. A
        // non-null one asks the presenter to remove that emotion.
        if (emotion == null) {
            DeepLinks.startActivityFromFragment(this, SelectEmotionsActivity.class,
                    shouldShowToolbar(), 98,
                    DeepLinks.createEmotionsBundle(adapter.getSelectedEmotions(),
                            SelectEmotionsActivity.PRE_CHECK_IN));
        } else {
            this.presenter.removeSelectedEmotions(emotion);
        }
    }

    @Override
    public void showSelectedEmotions(List<Emotion> emotions) {
        adapter.setSelectedEmotions(emotions);
        updateEmotionsVisibility();
    }

    private void updateEmotionsVisibility() {
        // With an item count of 2 or more, the add button, image and skip are hidden and the list
        // and find-activities button are shown. A count of 0 or 1 restores the empty state and
        // hides find-activities.
        if (adapter.getItemCount() > 1) {
            addEmotions.setVisibility(View.GONE);
            emotionsImage.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            recyclerSelectedEmotions.setVisibility(View.VISIBLE);
            ViewHelper.showWithAnimation(boxedFindActivities, true);
        } else {
            addEmotions.setVisibility(View.VISIBLE);
            emotionsImage.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.VISIBLE);
            recyclerSelectedEmotions.setVisibility(View.GONE);
            ViewHelper.hideWithAnimation(boxedFindActivities, View.GONE, false);
        }
    }

    @OnClick
    public void skipButtonEvent() {
        this.presenter.notLogEmotions();
    }
}
