/*
 * Binds the single favorited-content RecyclerView into FavoritedFragment at construction and nulls
 * it in unbind; unbind works once per binding, and a repeat call throws IllegalStateException.
 */
package org.alsanix.app.view.fragment.explore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class FavoritedFragment_ViewBinding implements Unbinder {
  private FavoritedFragment target;

  public FavoritedFragment_ViewBinding(FavoritedFragment target, View source) {
    this.target = target;

    target.rvFavoritedContent = Utils.findRequiredViewAsType(source, R.id.rv_favorited_content, "field 'rvFavoritedContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoritedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavoritedContent = null;
  }
}
