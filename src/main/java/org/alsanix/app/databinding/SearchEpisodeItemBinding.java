/*
 * Binds one search-result row for an Episode: a flow layout for time and language, two icons, the
 * row container and title, description and time texts. An Episode and an EpisodeListener are
 * stored as binding variables, each pushed in through an abstract setter that the concrete
 * subclass implements and read back through a plain getter. Rows come from the inflate factories,
 * where the three-argument form supplies the default binding component and forwards to the
 * four-argument form that inflates search_episode_item. A list adapter can inflate one binding per
 * row and rebind it by calling setEpisode with each new item.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.adapter.EpisodeListener;

public abstract class SearchEpisodeItemBinding extends ViewDataBinding {
    @NonNull
    public final FlowLayout timeLanguageLayout;
    @NonNull
    public final ImageView ivIconActivity;
    @NonNull
    public final ImageView ivIconPremiumFavorite;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView txtDescActivity;
    @NonNull
    public final TextView txtTimeActivity;
    @NonNull
    public final TextView txtTitleActivity;
    /**
     * Both variables start null and are read back by the getters; only subclass code can assign
     * them, so a getter returns null until its setter has run.
     */
    protected EpisodeListener mListener;
    protected Episode mEpisode;

    protected SearchEpisodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlowLayout timeLanguageLayout
        , ImageView ivIconActivity
        , ImageView ivIconPremiumFavorite
        , RelativeLayout itemLayout
        , TextView txtDescActivity
        , TextView txtTimeActivity
        , TextView txtTitleActivity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeLanguageLayout = timeLanguageLayout;
        this.ivIconActivity = ivIconActivity;
        this.ivIconPremiumFavorite = ivIconPremiumFavorite;
        this.itemLayout = itemLayout;
        this.txtDescActivity = txtDescActivity;
        this.txtTimeActivity = txtTimeActivity;
        this.txtTitleActivity = txtTitleActivity;
    }
    /**
     * Abstract, so the concrete subclass decides how the listener reaches the row views.
     */
    public abstract void setListener(@Nullable EpisodeListener listener);

    @Nullable
    public EpisodeListener getListener() {
        return mListener;
    }

    public abstract void setEpisode(@Nullable Episode episode);

    @Nullable
    public Episode getEpisode() {
        return mEpisode;
    }

    @NonNull
    public static SearchEpisodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component so callers pass only the inflater, parent and
        // attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchEpisodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because inflateInternal is given the search_episode_item layout id; a
        // null root leaves the row detached whatever attachToRoot says.
        return (SearchEpisodeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_episode_item, root, attachToRoot, component);
    }
}
