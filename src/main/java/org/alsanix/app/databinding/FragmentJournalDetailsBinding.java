/*
 * Declares the typed view references and the view-model slot for the journal details layout, and
 * inflates that layout into a concrete binding. The subclass supplies the three views found during
 * inflation and implements setViewModel, which stores into mViewModel; getViewModel only reads
 * that field back.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.view.fragment.journal.JournalDetailsViewModel;

public abstract class FragmentJournalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageButton deleteEntryButton;

  /**
   * Holds whatever setViewModel last stored and stays null until then, in which case both bound
   * text views receive null text.
   */
  protected JournalDetailsViewModel mViewModel;

  protected FragmentJournalDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText, TextView dateText,
      ImageButton deleteEntryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.dateText = dateText;
    this.deleteEntryButton = deleteEntryButton;
  }

  public abstract void setViewModel(@Nullable JournalDetailsViewModel viewModel);

  @Nullable
  public JournalDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJournalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the parent supply layout parameters without
    // adding the view to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
