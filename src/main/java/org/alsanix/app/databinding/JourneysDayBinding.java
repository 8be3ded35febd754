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

public abstract class JourneysDayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton jdBackButton;

  @NonNull
  public final ImageButton jdCloseButton;

  @NonNull
  public final ScrollView mainContentScrollView;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  protected JourneysDayViewModel mViewModel;

  protected JourneysDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ConstraintLayout contentContainer, TextView description,
      ImageButton jdBackButton, ImageButton jdCloseButton, ScrollView mainContentScrollView,
      AVLoadingIndicatorView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentContainer = contentContainer;
    this.description = description;
    this.jdBackButton = jdBackButton;
    this.jdCloseButton = jdCloseButton;
    this.mainContentScrollView = mainContentScrollView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable JourneysDayViewModel viewModel);

  @NonNull
  public static JourneysDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JourneysDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JourneysDayBinding>inflateInternal(inflater, R.layout.activity_journeys_day, null, false, component);
  }
}
