/*
 * Base binding for a journey comic screen. It exposes two RecyclerViews for full images and
 * thumbnails, a MotionLayout, a LinearLayout content container and a ScrollView. It holds no
 * variables, and the constructor only stores the views. inflate inflates
 * R.layout.view_journey_comic with no parent, and the one-argument form supplies the default
 * binding component.
 */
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

public abstract class ViewJourneyComicBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView comicImagesRv;
    @NonNull
    public final RecyclerView comicThumbnailRv;
    @NonNull
    public final MotionLayout motionRoot;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ScrollView mainContentScrollView;

    /**
     * Subclasses must pass the views in parameter order. The two RecyclerViews share a type, so
     * swapping them would still compile and would bind the wrong lists.
     */
    protected ViewJourneyComicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView comicImagesRv
        , RecyclerView comicThumbnailRv
        , MotionLayout motionRoot
        , LinearLayout contentContainer
        , ScrollView mainContentScrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicImagesRv = comicImagesRv;
        this.comicThumbnailRv = comicThumbnailRv;
        this.motionRoot = motionRoot;
        this.contentContainer = contentContainer;
        this.mainContentScrollView = mainContentScrollView;
    }
    @NonNull
    public static ViewJourneyComicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewJourneyComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is detached, so the caller must add the returned root to its own hierarchy.
        return (ViewJourneyComicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_journey_comic, null, false, component);
    }
}
