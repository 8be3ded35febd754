package org.alsanix.app.view.activity.reminder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.view.activity.ModularActivity;
import org.alsanix.app.view.fragment.reminder.WantReminderFragment;

/**
 * The reminders flow (the reminder deep links, the "RemindersFlow" modular screens and the session's
 * end): suggests a daily reminder, then lets the user pick its time.
 */
public class ReminderFlowActivity extends ModularActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Marks the flow as shown on every creation, before any screen of it appears.
    new CommonPreferences(this).putBoolean("REMINDERS_FLOW_DISPLAYED", true);

    // There is no savedInstanceState check, so after recreation the flow starts over at
    // WantReminderFragment.
    Fragment fragment = Fragment.instantiate(this, WantReminderFragment.class.getName(), null);
    DeepLinks.replaceContent(this, fragment, "root_fragment", false);
  }
}
