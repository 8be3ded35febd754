/*
 * Declares the journal-item binding from the day-journal-item layout. It exposes two LinearLayout
 * containers, a title TextView and a RoundedButton. No data variables are declared here, so
 * callers set text, children and listeners on these fields themselves.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class ViewJourneyDayJournalItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TextView journalItemTitle;

  @NonNull
  public final RoundedButton newEntryButton;

  /**
   * Each view arrives already located by the subclass; this constructor just stores it.
   */
  protected ViewJourneyDayJournalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, LinearLayout fragmentContainer,
      TextView journalItemTitle, RoundedButton newEntryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.journalItemTitle = journalItemTitle;
    this.newEntryButton = newEntryButton;
  }

  @NonNull
  public static ViewJourneyDayJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so both overloads share one inflation path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJourneyDayJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<ViewJourneyDayJournalItemBinding>inflateInternal(inflater, R.layout.view_journey_day_journal_item, null, false, component);
  }
}
