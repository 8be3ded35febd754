/*
 * Base binding for the mini audio player layout, holding typed references to the player view and
 * its title text. Both inflate methods inflate R.layout.view_audio_player_mini without a parent
 * and return the binding made for that layout. The one-argument form supplies the default binding
 * component.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.view.widgets.media.SBTMiniAudioPlayerView;

public abstract class ViewAudioPlayerMiniBinding extends ViewDataBinding {
  @NonNull
  public final SBTMiniAudioPlayerView audioPlayer;

  @NonNull
  public final TextView audioTitle;

  protected ViewAudioPlayerMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SBTMiniAudioPlayerView audioPlayer, TextView audioTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayer = audioPlayer;
    this.audioTitle = audioTitle;
  }

  @NonNull
  public static ViewAudioPlayerMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAudioPlayerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_audio_player_mini, null, false, component);
  }
}
