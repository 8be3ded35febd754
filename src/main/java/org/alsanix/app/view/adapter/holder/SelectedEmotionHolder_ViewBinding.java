/*
 * Connects the single rounded tag field of a SelectedEmotionHolder to its view by resource id and
 * clears it on unbind. A missing view or one of the wrong type fails during binding.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedTag;

public class SelectedEmotionHolder_ViewBinding implements Unbinder {
  private SelectedEmotionHolder target;

  public SelectedEmotionHolder_ViewBinding(SelectedEmotionHolder target, View source) {
    this.target = target;

    target.selectedEmotion = Utils.findRequiredViewAsType(source, R.id.tag_selected_emotion, "field 'selectedEmotion'", RoundedTag.class);
  }

  @Override
  public void unbind() {
    SelectedEmotionHolder target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedEmotion = null;
  }
}
