/*
 * Abstract binding for a premium prompt layout, holding its buy button and icon and an
 * EpisodeListener presenter. A static inflate creates the concrete binding from the layout
 * resource; a subclass supplies setPresenter and how the presenter is used.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.adapter.EpisodeListener;

public abstract class LayoutPremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBuyPremium;

  @NonNull
  public final ImageView ivMoreIconPremium;

  /**
   * Written by the subclass's setPresenter and read back by getPresenter; it stays null until set.
   */
  protected EpisodeListener mPresenter;

  protected LayoutPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBuyPremium, ImageView ivMoreIconPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyPremium = btnBuyPremium;
    this.ivMoreIconPremium = ivMoreIconPremium;
  }

  public abstract void setPresenter(@Nullable EpisodeListener presenter);

  @Nullable
  public EpisodeListener getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LayoutPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.layout_premium with the default binding component; the generic return of
    // inflateInternal is inferred as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
