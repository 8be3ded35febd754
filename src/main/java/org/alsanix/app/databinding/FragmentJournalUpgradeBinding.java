/*
 * Holds the upgrade screen's fixed views (a heading, an intro image, two paragraphs, two labels
 * and an upgrade button) and inflates the layout into a binding. Nothing here is bound to data.
 * The constructor stores each view the subclass passes, and the inflate overloads differ only in
 * which binding component they use.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class FragmentJournalUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView headingCheckOut;

  @NonNull
  public final ImageView journalIntroImg;

  @NonNull
  public final TextView journalParagraph1;

  @NonNull
  public final TextView journalParagraph2;

  @NonNull
  public final TextView labelJournalForYourHealth;

  @NonNull
  public final TextView labelWriterUnblocks;

  @NonNull
  public final RoundedButton upgradeButton;

  /**
   * Five parameters are TextViews, so passing two of them in each other's place still compiles but
   * binds the wrong views; callers must follow this order.
   */
  protected FragmentJournalUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headingCheckOut, ImageView journalIntroImg, TextView journalParagraph1,
      TextView journalParagraph2, TextView labelJournalForYourHealth, TextView labelWriterUnblocks,
      RoundedButton upgradeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingCheckOut = headingCheckOut;
    this.journalIntroImg = journalIntroImg;
    this.journalParagraph1 = journalParagraph1;
    this.journalParagraph2 = journalParagraph2;
    this.labelJournalForYourHealth = labelJournalForYourHealth;
    this.labelWriterUnblocks = labelWriterUnblocks;
    this.upgradeButton = upgradeButton;
  }

  @NonNull
  public static FragmentJournalUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJournalUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_upgrade, root, attachToRoot, component);
  }
}
