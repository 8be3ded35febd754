/*
 * Holds typed references to the journeys TOC screen's views: header image, texts, star icon,
 * loading indicator, list, toolbar and collapsing toolbar. It also declares two binding variables,
 * a Journeys model and a JourneysTOCViewModel. Abstract setters in the subclass store each
 * variable, mark its dirty bit and queue a rebind; the getters here only return the stored values.
 * Either variable may be left null, in which case the views fed from it receive null or default
 * values.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.model.journey.Journeys;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModel;

public abstract class FragmentJourneysTocBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final AppCompatImageView journeyImage;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView tocDescription;

  @NonNull
  public final TextView journeyTitle;

  @NonNull
  public final TextView journeyPlaceholderTextTv;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView tocListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Feeds the description text and the header image URL. It is null until setJourney is called.
   */
  protected Journeys mJourney;

  /**
   * Feeds the placeholder visibility and the back-button text. It is null until setViewModel is
   * called.
   */
  protected JourneysTOCViewModel mViewModel;

  protected FragmentJourneysTocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView backButtonText, AppCompatImageView journeyImage,
      ImageView starIcon, TextView tocDescription, TextView journeyTitle,
      TextView journeyPlaceholderTextTv, ConstraintLayout headerLayout,
      AVLoadingIndicatorView progressBar, RecyclerView tocListView, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonText = backButtonText;
    this.journeyImage = journeyImage;
    this.starIcon = starIcon;
    this.tocDescription = tocDescription;
    this.journeyTitle = journeyTitle;
    this.journeyPlaceholderTextTv = journeyPlaceholderTextTv;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.tocListView = tocListView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public abstract void setJourney(@Nullable Journeys journey);

  @Nullable
  public Journeys getJourney() {
    return mJourney;
  }

  @Nullable
  public JourneysTOCViewModel getViewModel() {
    return mViewModel;
  }


  public abstract void setViewModel(@Nullable JourneysTOCViewModel viewModel);

  @NonNull
  public static FragmentJourneysTocBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJourneysTocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root itself.
    return inflateInternal(inflater, R.layout.fragment_journeys_toc, null, false, component);
  }
}
