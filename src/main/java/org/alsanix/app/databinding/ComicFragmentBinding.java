package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.R;

public abstract class ComicFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView comicImagesRecycler;
    @NonNull
    public final RecyclerView comicThumbnailsRecycler;
    @NonNull
    public final MotionLayout motionRoot;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ScrollView mainContentScrollView;

    protected ComicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView comicImagesRecycler
        , RecyclerView comicThumbnailsRecycler
        , MotionLayout motionRoot
        , LinearLayout contentContainer
        , ScrollView mainContentScrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicImagesRecycler = comicImagesRecycler;
        this.comicThumbnailsRecycler = comicThumbnailsRecycler;
        this.motionRoot = motionRoot;
        this.contentContainer = contentContainer;
        this.mainContentScrollView = mainContentScrollView;
    }
    @NonNull
    public static ComicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ComicFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_journey_comic, null, false, component);
    }
}
