/*
 * Declares the search screen's bound views (free-content card, results list, search view) and the
 * EpisodeSearchViewModel variable that drives them, plus inflate helpers for the fragment_search
 * layout. Subclasses implement setViewModel so that a new model flags the binding dirty.
 * getViewModel returns whatever was last stored in the protected field, null until set.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.R;
import org.alsanix.app.view.fragment.search.EpisodeSearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final CardView freeContentCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @Bindable
  protected EpisodeSearchViewModel viewModel;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView freeContentCard, RecyclerView recyclerView, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeContentCard = freeContentCard;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  /**
   * In the subclass shown, a null model leaves the list with no data and the RecyclerView hidden.
   */
  public abstract void setViewModel(@Nullable EpisodeSearchViewModel viewModel);

  @Nullable
  public EpisodeSearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default data binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }
}
