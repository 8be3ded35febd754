/*
 * Binds six RecentsFragment views: a RecyclerView, a CardView and a TextView each for the last and
 * the most content. Every lookup throws if its id is missing or the view has another type. unbind
 * clears all six fields and may run only once per binding.
 */
package org.alsanix.app.view.fragment.explore;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class RecentsFragment_ViewBinding implements Unbinder {
  private RecentsFragment target;

  public RecentsFragment_ViewBinding(RecentsFragment target, View source) {
    this.target = target;

    target.rvLastContent = Utils.findRequiredViewAsType(source, R.id.rv_last_content, "field 'rvLastContent'", RecyclerView.class);
    target.rvMostContent = Utils.findRequiredViewAsType(source, R.id.rv_most_content, "field 'rvMostContent'", RecyclerView.class);
    target.txtLastContent = Utils.findRequiredViewAsType(source, R.id.txt_last_content, "field 'txtLastContent'", TextView.class);
    target.cvMostContent = Utils.findRequiredViewAsType(source, R.id.cv_most_content, "field 'cvMostContent'", CardView.class);
    target.cvLastContent = Utils.findRequiredViewAsType(source, R.id.cv_last_content, "field 'cvLastContent'", CardView.class);
    target.txtMostContent = Utils.findRequiredViewAsType(source, R.id.txt_most_content, "field 'txtMostContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above. Nulling the fields
    // afterwards leaves the fragment holding none of these views.
    this.target = null;

    target.rvLastContent = null;
    target.rvMostContent = null;
    target.txtLastContent = null;
    target.cvMostContent = null;
    target.cvLastContent = null;
    target.txtMostContent = null;
  }
}
