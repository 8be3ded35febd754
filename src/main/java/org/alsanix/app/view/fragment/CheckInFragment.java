/*
 * Builds the home check-in screen: it sets the background, cloud images and prompt according to
 * the time of day, logs the view, and routes the user each time the fragment starts. A subscribed
 * user may be sent straight into the first check-in step by a pending guide deep link, and may be
 * shown a pending dialog. Other users are sent to the PowerUpActivity upsell when the launch
 * tracker allows it. beginButtonEvent opens the step flow by wrapping the presenter and
 * CheckInStep1Fragment in a CheckInStepFragment under a fresh unique tag.
 */
package org.alsanix.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.AppUtils;
import org.alsanix.app.common.util.ToolbarUtils;
import org.alsanix.app.deeplink.AppLaunchTracker;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.fragment.check_in.CheckInStepFragment;
import org.alsanix.app.view.fragment.check_in.CheckInStep1Fragment;

public class CheckInFragment extends HiltBaseCheckInFragment {

    @BindView(R.id.sv_checkin_background)
    ScrollView svCheckinBackground;

    @BindView(R.id.txt_checkin_begin_description)
    TextView txtCheckinBeginDescription;

    @BindView(R.id.img_cloud_1)
    ImageView imgCloud1;

    @BindView(R.id.img_cloud_2)
    ImageView imgCloud2;

    @BindView(R.id.img_cloud_3)
    ImageView imgCloud3;

    AnalyticsTracker analytics2;

    AppLaunchTracker userManager;

    @OnClick
    public void beginButtonEvent() {
        AppUtils.showFragment(getActivity(),
                CheckInStepFragment.newFragment(
                        presenter, CheckInStep1Fragment.class),
                AppHelper.createUniqueFragmentTag(),
                false);
    }

    public void loadFinished() {
        // Runs from onStart, so these checks repeat each time the fragment becomes visible, not
        // only on first creation.
        if (AppUtils.isSubscribed()) {
            // The step flow opens only when consumeDeepLink returns true for the guide link.
            if (AppUtils.consumeDeepLink("sbtapp://dl-guide")) {
                beginButtonEvent();
            }
            if (!AppUtils.isDialogShowing() && !AppUtils.isDialogPending()) {
                AppUtils.showPendingDialog();
            }
        } else {
            launchPowerUp();
        }
    }

    @Override
    protected boolean initPresenter(boolean restoring) {
        return false;
    }

    private void launchPowerUp() {
        // Nothing is launched when the launch tracker says not to show the upsell. Otherwise the
        // variant is set to "0", BYPASS_VARIANT is passed as false and the result returns under
        // request code 95.
        if (userManager.shouldShowUpsell()) {
            userManager.setUpsellVariant("0");
            Bundle bundle = new Bundle();
            bundle.putBoolean("BYPASS_VARIANT", false);
            AppUtils.launchActivityForResult(this,
                    PowerUpActivity.class,
                    shouldShowToolbar(),
                    95,
                    bundle);
        }
    }

    @Override
    protected void setupViews() {

        pendingAction = "Home Screen";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ToolbarUtils.reset();

        analytics2 = AnalyticsTracker.getInstance();
        analytics2.logEvent2("Viewed Home", shouldShowToolbar());

        // Each creation of this view is counted as a launch by the launch tracker.
        userManager.trackLaunch();

        //Change the layout depending on the time of the day
        DateUtils.TimeOfDay timeOfDay = DateUtils.currentTimeOfDay();
        int background = 0;
        int cloud = 0;
        String beginHelpTxt = getString(R.string.checkin_begin_description);
        // For example, at NIGHT the night background and cloud are used and the night string fills
        // the description's format slot. Any other TimeOfDay value leaves background and cloud at
        // 0 and the description unformatted.
        switch (timeOfDay) {
            case NIGHT:
                background = R.drawable.background_home_night;
                cloud = R.drawable.img_could_night;
                beginHelpTxt = String.format(beginHelpTxt, getString(R.string.night));
                break;
            case DAY:
                background = R.drawable.background_home_day;
                cloud = R.drawable.img_could_day;
                beginHelpTxt = String.format(beginHelpTxt, getString(R.string.day));
                break;
            case MORNING:
                background = R.drawable.background_home_morning;
                cloud = R.drawable.img_could_morning;
                beginHelpTxt = String.format(beginHelpTxt, getString(R.string.morning));
                break;
        }

        svCheckinBackground.setBackgroundResource(background);
        // All three cloud views share the same drawable.
        imgCloud1.setImageResource(cloud);
        imgCloud2.setImageResource(cloud);
        imgCloud3.setImageResource(cloud);
        txtCheckinBeginDescription.setText(beginHelpTxt);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFinished();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_in;
    }
}
