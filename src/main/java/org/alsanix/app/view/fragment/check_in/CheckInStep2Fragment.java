/*
 * Physical check-in step: a radio choice of how the user feels physically. On creation it asks the
 * shared presenter for any stored answer and shows it. Next sends the selected index to the
 * presenter, and skip sends -1. Moving to the mentally step happens only when the presenter calls
 * nextStep.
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

public class CheckInStep2Fragment extends AbstractCheckInRadioStepFragment {

    @BindArray(R.array.check_in_physically_option_images)
    TypedArray physicallyOptionImages;

    @Override
    protected void setupViews() {
        this.pendingAction = "Pre Check-in Screen 'Physically'";
    }

    @OnClick
    public void nextButtonEvent() {
        // Only logs the selection; navigation waits for the presenter to call nextStep.
        this.presenter.logPhysicallyState(checkinOptions.getSelectedIndex());
    }

    @Override
    public void nextStep() {
        // Passes this same presenter on, so answers stored in it carry over to the next step.
        DeepLinks.replaceContent(this.getActivity(),
                newFragment(presenter, CheckInStep3Fragment.class),
                AppHelper.createUniqueFragmentTag(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first: it creates or keeps the presenter and attaches this view. If
        // presenter creation failed it stays null, and no state is restored.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (this.presenter != null)
            this.presenter.checkPhysicallyState();
        return result;
    }

    @Override
    public void showPhysicallyState(int physicallyState) {
        // The presenter answers checkPhysicallyState through this callback, which preselects that
        // option.
        this.checkinOptions.setSelected(physicallyState);
    }

    @OnClick
    public void skipButtonEvent() {
        // Skipping logs -1 in place of a selected index.
        this.presenter.logPhysicallyState(-1);
    }

    @Override
    protected TypedArray getImageArray() {
        return physicallyOptionImages;
    }

    @Override
    protected int getDefaultImageResId() {
        return R.drawable.img_man_meh;
    }

    @Override
    protected int getTitleResId() {
        return R.string.checkin_physically;
    }

    @Override
    protected int getAnalyticsNameResId() {
        return R.string.checkin_step2_title;
    }
}
