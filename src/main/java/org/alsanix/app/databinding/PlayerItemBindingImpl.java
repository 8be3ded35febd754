/*
 * Binds a JourneyItem video to a list item. setVideo stores it and raises dirty bit 0x1,
 * invalidateAll raises 0x2, and executeBindings then writes the item's title into the title
 * TextView and loads its thumbnail URL as a rounded image. The views and the mVideo field are
 * inherited from ViewDayVideoItemBinding, which receives the root, title, thumbnail and play
 * button from the mapped array. A null video or null thumbnail sets the text or image input to
 * null instead of failing.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.BR;
import org.alsanix.app.R;

public class PlayerItemBindingImpl extends ViewDayVideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the play button is found by id; root, title and thumbnail are located through
        // binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playButton, 3);
    }

    public PlayerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private PlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout is slot 0 and the play button slot 3; title and thumbnail take
        // 1 and 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Tags are cleared on the root and the two views that carry expressions; the play button's
        // tag is left alone.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; together with 0x1 it forms the 0x3 mask
                // checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVideo(@Nullable org.alsanix.app.model.journey.JourneyDays.JourneyItem Video) {
        // The field is set before the bit, so a pass that is already scheduled reads the new item.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the video variable
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.video is recognised and other ids return false; an object of another type for
        // BR.video throws ClassCastException.
        if (BR.video == variableId) {
            setVideo((org.alsanix.app.model.journey.JourneyDays.JourneyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets a setVideo during the pass schedule a
        // fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoTitle = null;
        org.alsanix.app.model.journey.JourneyDays.JourneyItem video = mVideo;
        java.lang.String videoThumbnailUrl = null;
        org.alsanix.app.model.journey.JourneyDays.JourneyItem.Thumbnail videoThumbnail = null;

        // Either bit recomputes both title and thumbnail; there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null video leaves both title and thumbnail null.
                if (video != null) {
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.thumbnail
                    videoThumbnail = video.getThumbnail();
                }


                // Example: a video with a title but a null thumbnail gives the title text and
                // passes a null URL to loadRoundedImage.
                if (videoThumbnail != null) {
                    // read video.thumbnail.url
                    videoThumbnailUrl = videoThumbnail.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written on every pass, so a cleared video blanks the title and passes
            // a null URL to the image loader.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
            org.alsanix.app.adapter.BindingAdaptersKt.loadRoundedImage(this.thumbnail, videoThumbnailUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
