package org.alsanix.app.view.activity.power_up;

import android.os.Bundle;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.view.activity.AbstractToolbarActivity;
import org.alsanix.app.view.fragment.account.PowerAccountFragment;

/**
 * Creates an account, or signs in to one, during a purchase (the paywall screens open it with
 * request 94); answers RESULT_OK once the user is signed in.
 */
public class PowerAccountActivity extends AbstractToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        // Only on first creation; after recreation the fragment manager restores "root_fragment",
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            DeepLinks.replaceContent(this, new PowerAccountFragment(), "root_fragment", false);
        }
    }

    @Override
    protected void initViews() {
    }
}
