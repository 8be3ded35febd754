/*
 * Declares a journal entry card with title and subtitle text and a JournalEntry item variable, and
 * inflates the view_journal_entry_item layout. setItem is left to a subclass, which stores the
 * item; getItem returns the stored field, which is null until set.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.journal.model.JournalEntry;

public abstract class ViewJournalEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @Bindable
  protected JournalEntry item;

  protected ViewJournalEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setItem(@Nullable JournalEntry item);

  @Nullable
  public JournalEntry getItem() {
    return item;
  }

  @NonNull
  public static ViewJournalEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers pass only inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJournalEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The typed generic call returns the binding as ViewJournalEntryItemBinding without a cast at
    // the call site.
    return ViewDataBinding.<ViewJournalEntryItemBinding>inflateInternal(inflater, R.layout.view_journal_entry_item, root, attachToRoot, component);
  }
}
