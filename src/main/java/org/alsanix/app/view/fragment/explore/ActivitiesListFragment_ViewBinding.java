/*
 * Looks up each view ActivitiesListFragment needs in the inflated layout and assigns it to the
 * matching fragment field, failing at once if an id is absent or has the wrong type. The
 * buy-premium button also gets a click listener that forwards to the fragment's
 * premiumButtonEvent. unbind undoes all of this: it nulls the fields, detaches that listener and
 * drops the target, so it works once per binding and a second call throws.
 */
package org.alsanix.app.view.fragment.explore;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class ActivitiesListFragment_ViewBinding implements Unbinder {
  private ActivitiesListFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the fragment's buyPremium field
   * has been nulled.
   */
  private View premiumButtonView;

  public ActivitiesListFragment_ViewBinding(final ActivitiesListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerFreeOrFullContent = Utils.findRequiredViewAsType(source, R.id.rv_free_or_full_content, "field 'recyclerFreeOrFullContent'", RecyclerView.class);
    target.recyclerPremiumContent = Utils.findRequiredViewAsType(source, R.id.rv_premium_content, "field 'recyclerPremiumContent'", RecyclerView.class);
    target.txtFreeContent = Utils.findRequiredViewAsType(source, R.id.txt_free_content, "field 'txtFreeContent'", TextView.class);
    target.cvFreeContent = Utils.findRequiredViewAsType(source, R.id.cv_free_content, "field 'cvFreeContent'", CardView.class);
    target.txtPremiumContent = Utils.findRequiredViewAsType(source, R.id.txt_premium_content, "field 'txtPremiumContent'", TextView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.txt_empty_state, "field 'emptyState'", TextView.class);
    target.cvPremiumContent = Utils.findRequiredViewAsType(source, R.id.cv_premium_content, "field 'cvPremiumContent'", CardView.class);
    // Fetched as a plain View so the same reference serves both the cast into buyPremium and the
    // listener registration below.
    view = Utils.findRequiredView(source, R.id.btn_buy_premium, "field 'buyPremium' and method 'premiumButtonEvent'");
    target.buyPremium = Utils.castView(view, R.id.btn_buy_premium, "field 'buyPremium'", Button.class);
    premiumButtonView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap does not run
    // premiumButtonEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.premiumButtonEvent();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", AVLoadingIndicatorView.class);
    target.rlListContent = Utils.findRequiredViewAsType(source, R.id.rl_list_content, "field 'rlListContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitiesListFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFreeOrFullContent = null;
    target.recyclerPremiumContent = null;
    target.txtFreeContent = null;
    target.cvFreeContent = null;
    target.txtPremiumContent = null;
    target.emptyState = null;
    target.cvPremiumContent = null;
    target.buyPremium = null;
    target.pbLoading = null;
    target.rlListContent = null;

    // The anonymous listener captures the fragment, so removing it stops the button from keeping
    // the fragment reachable.
    premiumButtonView.setOnClickListener(null);
    premiumButtonView = null;
  }
}
