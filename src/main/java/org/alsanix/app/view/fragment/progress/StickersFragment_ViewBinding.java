/*
 * Binds the single RecyclerView of StickersFragment from its inflated layout and clears it again
 * on unbind. A missing or mistyped view throws IllegalStateException during construction, and a
 * second unbind throws as well.
 */
package org.alsanix.app.view.fragment.progress;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class StickersFragment_ViewBinding implements Unbinder {
  private StickersFragment target;

  @UiThread
  public StickersFragment_ViewBinding(StickersFragment target, View source) {
    this.target = target;

    target.rvStickersContent = Utils.findRequiredViewAsType(source, R.id.rv_stickers_content, "field 'rvStickersContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStickersContent = null;
  }
}
