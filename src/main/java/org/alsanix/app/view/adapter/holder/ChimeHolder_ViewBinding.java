/*
 * Fills the three bound view fields of a ChimeHolder from the row view by resource id, and sets
 * them back to null on unbind. Finding the views with findRequiredViewAsType makes a missing or
 * wrongly typed view fail right away, instead of leaving a null field.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class ChimeHolder_ViewBinding implements Unbinder {
  private ChimeHolder target;

  public ChimeHolder_ViewBinding(ChimeHolder target, View source) {
    this.target = target;

    target.txtChime = Utils.findRequiredViewAsType(source, R.id.txt_chime, "field 'txtChime'", TextView.class);
    target.ivChimeState = Utils.findRequiredViewAsType(source, R.id.iv_chime_state, "field 'ivChimeState'", ImageView.class);
    target.ivChimeDownload = Utils.findRequiredViewAsType(source, R.id.iv_chime_download, "field 'ivChimeDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChimeHolder target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtChime = null;
    target.ivChimeState = null;
    target.ivChimeDownload = null;
  }
}
