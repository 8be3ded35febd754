/*
 * Binds the offline-content RecyclerView into OfflineFragment's rvOfflineContent and nulls it in
 * unbind, which works once per binding and throws IllegalStateException when repeated.
 */
package org.alsanix.app.view.fragment.explore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
    this.target = target;

    target.rvOfflineContent = Utils.findRequiredViewAsType(source, R.id.rv_offline_content, "field 'rvOfflineContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOfflineContent = null;
  }
}
