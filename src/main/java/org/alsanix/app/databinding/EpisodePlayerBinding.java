/*
 * Abstract view holder for an episode player screen: it keeps public final references to an
 * illustration image, the root relative layout, separate audio and video player views and a
 * toolbar. A generated subclass finds these views and passes them into the constructor, and
 * callers then read the fields directly.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class EpisodePlayerBinding extends ViewDataBinding {
  public final ImageView presenterIllustration;

  public final RelativeLayout rootLayout;

  public final PlayerView audioPlayerView;

  public final PlayerView videoPlayerView;

  public final Toolbar toolbar;

  protected EpisodePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView presenterIllustration, RelativeLayout rootLayout, PlayerView audioPlayerView,
      PlayerView videoPlayerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presenterIllustration = presenterIllustration;
    this.rootLayout = rootLayout;
    this.audioPlayerView = audioPlayerView;
    this.videoPlayerView = videoPlayerView;
    this.toolbar = toolbar;
  }

}
