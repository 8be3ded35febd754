/*
 * Holds typed references to the journal screen's views and the journal view model, and inflates
 * the activity_journeys_journal layout. The view fields are final and filled once by the subclass
 * constructor from the mapped view tree. The view model is stored by the subclass's setViewModel,
 * which also queues a rebind. Callers inflate first, then call setViewModel; LiveData values are
 * observed only once a lifecycle owner is set on the binding.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModel;

public abstract class ActivityJourneysJournalBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton deleteEntryButton;

  @NonNull
  public final RoundedButton btnNext;

  @NonNull
  public final RoundedButton btnPrevious;

  @NonNull
  public final RoundedButton btnSave;

  @NonNull
  public final Guideline horizontalGuide30;

  @NonNull
  public final TextView journalTitle;

  @NonNull
  public final ViewPager2 journalViewPager;

  @NonNull
  public final TextView subtitleTextTv;

  /**
   * Null until setViewModel runs. executeBindings reads it under a null check, so a null model
   * leaves the title and subtitle text null.
   */
  protected JourneysJournalViewModel mViewModel;

  protected ActivityJourneysJournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageButton deleteEntryButton, RoundedButton btnNext,
      RoundedButton btnPrevious, RoundedButton btnSave, Guideline horizontalGuide30,
      TextView journalTitle, ViewPager2 journalViewPager, TextView subtitleTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.deleteEntryButton = deleteEntryButton;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.horizontalGuide30 = horizontalGuide30;
    this.journalTitle = journalTitle;
    this.journalViewPager = journalViewPager;
    this.subtitleTextTv = subtitleTextTv;
  }

  public abstract void setViewModel(@Nullable JourneysJournalViewModel viewModel);

  @Nullable
  public JourneysJournalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityJourneysJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one was
    // installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJourneysJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must attach the returned
    // root, for example through setContentView.
    return inflateInternal(inflater, R.layout.activity_journeys_journal, null, false, component);
  }
}
