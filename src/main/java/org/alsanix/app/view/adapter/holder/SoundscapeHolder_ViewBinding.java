/*
 * Connects SoundscapeHolder's four view fields to the views in a row layout by id and type, and
 * unbind later sets them back to null. A binding can be unbound once; a second unbind throws.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.alsanix.app.R;

public class SoundscapeHolder_ViewBinding implements Unbinder {
  private SoundscapeHolder target;

  @UiThread
  public SoundscapeHolder_ViewBinding(SoundscapeHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name is used in
    // the error raised when it does not.
    target.txtSoundscapeName = Utils.findRequiredViewAsType(source, R.id.txt_soundscape_name, "field 'txtSoundscapeName'", TextView.class);
    target.civSoundscapePreview = Utils.findRequiredViewAsType(source, R.id.civ_soundscape_preview, "field 'civSoundscapePreview'", CircleImageView.class);
    target.ivSoundscapeState = Utils.findRequiredViewAsType(source, R.id.iv_soundscape_state, "field 'ivSoundscapeState'", ImageView.class);
    target.ivSoundscapeDownload = Utils.findRequiredViewAsType(source, R.id.iv_soundscape_download, "field 'ivSoundscapeDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundscapeHolder target = this.target;
    // target is nulled before the fields are cleared, so any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSoundscapeName = null;
    target.civSoundscapePreview = null;
    target.ivSoundscapeState = null;
    target.ivSoundscapeDownload = null;
  }
}
