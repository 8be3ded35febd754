/*
 * Concrete binding for the episode player screen that looks up its views by id and hands them to
 * the abstract parent. It binds no variables, so its dirty flag only tracks whether a rebind has
 * been requested.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class EpisodePlayerBindingImpl extends EpisodePlayerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot in the array filled by mapBindings, and slot 0 is left for the root
    // layout, so the audio controls land in slot 2 and the video controls in slot 3.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.sep_player_controls_audio, 2);
    sViewsWithIds.put(R.id.sep_player_controls_video, 3);
    sViewsWithIds.put(R.id.iv_episode_presenter_illustration, 4);
  }

  private long mDirtyFlags = -1L;

  public EpisodePlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EpisodePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
    );
    // The root layout's tag is cleared first, and only then does setRootTag tie this binding to
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no variables to apply, running the bindings only clears the pending flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
