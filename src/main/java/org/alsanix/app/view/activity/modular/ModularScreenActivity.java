/*
 * Shows a SevenDayTrialFragment as the root content, passing along the EXTRA_DATA string from the
 * launching intent, and reports back navigation as enabled.
 */
package org.alsanix.app.view.activity.modular;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.view.activity.ModularActivity;
import org.alsanix.app.view.fragment.modular.SevenDayTrialFragment;

public class ModularScreenActivity extends ModularActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Requires the intent to carry extras; if the EXTRA_DATA key is absent, the result is null and
    // is forwarded unchanged to the fragment.
    String data = getIntent().getExtras().getString("EXTRA_DATA");

    Bundle parameters = new Bundle();
    parameters.putString("EXTRA_DATA", data);

    Fragment fragment =
        Fragment.instantiate(this, SevenDayTrialFragment.class.getName(), parameters);
    DeepLinks.replaceContent(this, fragment, "root_fragment", false);
  }

  @Override
  public boolean isBackEnabled() {
    return true;
  }
}
