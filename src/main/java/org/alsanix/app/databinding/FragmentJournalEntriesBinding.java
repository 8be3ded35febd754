/*
 * Exposes the header text view and the recycler view of the journal entries layout, and inflates
 * that layout on its own without a parent. The constructor only stores the views the subclass
 * passes in, and there is no view-model variable.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.R;

public abstract class FragmentJournalEntriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView journalsHeader;

  @NonNull
  public final RecyclerView rvJournals;

  protected FragmentJournalEntriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView journalsHeader, RecyclerView rvJournals) {
    super(_bindingComponent, _root, _localFieldCount);
    this.journalsHeader = journalsHeader;
    this.rvJournals = rvJournals;
  }

  @NonNull
  public static FragmentJournalEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's XML layout parameters are not applied; callers
    // attach the view themselves.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_entries, null, false, DataBindingUtil.getDefaultComponent());
  }
}
