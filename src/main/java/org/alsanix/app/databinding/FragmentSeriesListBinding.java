/*
 * Declares the series list screen's description text, loading indicator and RecyclerView together
 * with a SeriesListViewModel variable, and inflates the fragment_series_list layout. The abstract
 * setViewModel is where a subclass stores the model. getViewModel only reads the protected field,
 * so it returns null until a model is set.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.view.fragment.journeys.SeriesListViewModel;

public abstract class FragmentSeriesListBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView seriesRecyclerView;

  @Bindable
  protected SeriesListViewModel mViewModel;

  protected FragmentSeriesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentDescription, AVLoadingIndicatorView progressBar, RecyclerView seriesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDescription = contentDescription;
    this.progressBar = progressBar;
    this.seriesRecyclerView = seriesRecyclerView;
  }

  public abstract void setViewModel(@Nullable SeriesListViewModel viewModel);

  @Nullable
  public SeriesListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true and root is non-null, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view gets no parent layout params.
    return ViewDataBinding.<FragmentSeriesListBinding>inflateInternal(inflater, R.layout.fragment_series_list, root, attachToRoot, component);
  }
}
