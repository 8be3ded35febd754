/*
 * Holds the promotion screen's views, from the loading overlay and scrolling content to the price,
 * trial and legal texts and the action button, and inflates R.layout.fragment_promotion into a
 * binding. The three-argument inflate supplies the library's default component to the
 * four-argument one. That one calls ViewDataBinding.inflateInternal, which builds the tree and
 * runs the concrete subclass constructor that assigns these fields.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class FragmentPromotionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flProgressLoading;

  @NonNull
  public final TextView freeTrial;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final Button actionButton;

  /**
   * Each view is assigned once. The fields are final, so a binding never points to a different
   * view after construction.
   */
  protected FragmentPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flProgressLoading, TextView freeTrial, RelativeLayout contentLayout,
      NestedScrollView scrollContent, TextView priceTxt, TextView privacyPolicy, TextView text3, TextView termsOfUse,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgressLoading = flProgressLoading;
    this.freeTrial = freeTrial;
    this.contentLayout = contentLayout;
    this.scrollContent = scrollContent;
    this.priceTxt = priceTxt;
    this.privacyPolicy = privacyPolicy;
    this.text3 = text3;
    this.termsOfUse = termsOfUse;
    this.actionButton = actionButton;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Mirrors LayoutInflater.inflate: a non-null root supplies layout parameters, and attachToRoot
    // decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the concrete binding class returned is the
    // library's choice for that id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotion, root, attachToRoot, component);
  }
}
