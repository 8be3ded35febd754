/*
 * Holds typed references to the media player screen's play button and ExoPlayer PlayerView, and
 * inflates the activity_media_player layout. It declares no binding variables, so callers use it
 * only to reach those two views.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import org.alsanix.app.R;

public abstract class ActivityMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final PlayerView videoView;

  protected ActivityMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton playButton, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller attaches the returned root.
    return inflateInternal(inflater, R.layout.activity_media_player, null, false, component);
  }
}
