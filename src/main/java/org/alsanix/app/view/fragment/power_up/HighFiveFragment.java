/*
 * Shows a confirmation screen with a continue action and hides the toolbar. On continue, if
 * CommonPreferences holds no user email, it opens PowerAccountActivity. Otherwise it sets the
 * hosting activity's result to OK and finishes it with a transition.
 */
package org.alsanix.app.view.fragment.power_up;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.view.activity.power_up.PowerAccountActivity;
import org.alsanix.app.view.fragment.BaseFragment;

public class HighFiveFragment extends BaseFragment {

    private CommonPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Created here, so continueClickEvent depends on onCreateView having run first.
        preferences = new CommonPreferences(getContext());

        activity.hideToolbar();

        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high_five;
    }

    @OnClick
    public void continueClickEvent() {
        String email = this.preferences.getString("USER_EMAIL_KEY");
        // Null and empty both count as no account. With an empty string, for example, the account
        // screen opens and the hosting activity stays open.
        if (email == null || email.isEmpty()) {
            DeepLinks.startActivityFromFragment(this, PowerAccountActivity.class, shouldShowToolbar(), 0, null);
            return;
        }

        // The result is set before finishing so the caller receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        DeepLinks.finishWithTransition(getActivity());
    }

    @Override
    protected void setupViews() {
        pendingAction = "High Five Screen";
    }
}
