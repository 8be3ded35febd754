/*
 * Mental check-in step: a radio choice of how the user feels mentally. On creation it asks the
 * shared presenter for any stored answer and preselects it. Next logs the selected index, and skip
 * logs -1. Moving to the emotions step happens only when the presenter calls nextStep.
 */
package org.alsanix.app.view.fragment.check_in;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.OnClick;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.DeepLinks;

public class CheckInStep3Fragment extends AbstractCheckInRadioStepFragment {

    @BindArray(R.array.check_in_mentally_option_images)
    TypedArray mentallyOptionImages;

    @Override
    protected void setupViews() {
        this.pendingAction = "Pre Check-in Screen 'Mentally'";
    }

    @OnClick
    public void nextButtonEvent() {
        // Only logs the selection; moving on waits for the presenter's nextStep callback.
        this.presenter.logMentallyState(checkinOptions.getSelectedIndex());
    }

    @Override
    public void nextStep() {
        // The same presenter instance goes to the emotions step, keeping the earlier answers it
        // holds.
        DeepLinks.replaceContent(this.getActivity(),
                newFragment(presenter, CheckInStep4Fragment.class),
                AppHelper.createUniqueFragmentTag(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs first because it sets up and attaches the presenter. A null presenter means
        // creation failed, and restoring is skipped.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (this.presenter != null)
            this.presenter.checkMentallyState();
        return result;
    }

    @Override
    public void showMentallyState(int mentallyState) {
        // Callback for checkMentallyState; it selects the stored option.
        this.checkinOptions.setSelected(mentallyState);
    }

    @OnClick
    public void skipButtonEvent() {
        // Skipping logs -1 instead of an option index.
        this.presenter.logMentallyState(-1);
    }

    @Override
    protected TypedArray getImageArray() {
        return mentallyOptionImages;
    }

    @Override
    protected int getDefaultImageResId() {
        return R.drawable.img_brain_meh;
    }

    @Override
    protected int getTitleResId() {
        return R.string.checkin_mentally;
    }

    @Override
    protected int getAnalyticsNameResId() {
        return R.string.checkin_step3_title;
    }
}
