/*
 * Data binding class for the activity_journeys_day layout. It exposes the layout's views as final
 * fields and holds the JourneysDayViewModel whose state ActivityJourneysDayBindingImpl binds into
 * them. setViewModel is abstract; the implementation stores the model and schedules a rebind.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel;

public abstract class ActivityJourneysDayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton jdBackButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ScrollView mainContentScrollView;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  /**
   * Set only through setViewModel; getViewModel returns the value as last set, or null until then.
   */
  protected JourneysDayViewModel mViewModel;

  protected ActivityJourneysDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout contentContainer, TextView description,
      ImageButton jdBackButton, ImageButton closeButton, ScrollView mainContentScrollView,
      AVLoadingIndicatorView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentContainer = contentContainer;
    this.description = description;
    this.jdBackButton = jdBackButton;
    this.closeButton = closeButton;
    this.mainContentScrollView = mainContentScrollView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable JourneysDayViewModel viewModel);

  @Nullable
  public JourneysDayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityJourneysDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJourneysDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the layout's root becomes the binding root, and
    // the caller sets it as content itself.
    return ViewDataBinding.<ActivityJourneysDayBinding>inflateInternal(inflater, R.layout.activity_journeys_day, null, false, component);
  }
}
