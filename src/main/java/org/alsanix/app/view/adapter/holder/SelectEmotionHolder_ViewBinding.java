/*
 * Fills the description text and the cell layout fields of a SelectEmotionHolder by resource id,
 * and nulls them on unbind. Each view is required to exist with the expected type.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class SelectEmotionHolder_ViewBinding implements Unbinder {
  private SelectEmotionHolder target;

  public SelectEmotionHolder_ViewBinding(SelectEmotionHolder target, View source) {
    this.target = target;

    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.cellEmotion = Utils.findRequiredViewAsType(source, R.id.rl_cell_emotion, "field 'cellEmotion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectEmotionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes this unbind one-shot; calling it again throws.
    this.target = null;

    target.txtDescription = null;
    target.cellEmotion = null;
  }
}
