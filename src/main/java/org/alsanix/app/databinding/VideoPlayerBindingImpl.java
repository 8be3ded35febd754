/*
 * Binds a video item's title and rounded thumbnail from the journeyItem field held by the parent
 * VideoPlayerBinding2. invalidateAll sets a dirty bit and schedules executeBindings. That pass
 * takes and clears the flags under the lock, then reads the item outside the lock and writes the
 * title and thumbnail URL into the views. A null item or null thumbnail still writes null values:
 * the title is cleared and loadRoundedImage receives a null URL.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.alsanix.app.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the play button is found by id. Slots 0 to 2 go to the root, title and thumbnail
        // views found through their binding tags, so the id gets slot 3.
        sViewsWithIds.put(R.id.playButton, 3);
    }
    // bit 0: video changed, bit 1: invalidateAll
    private long mDirtyFlags = -1;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a flag raised while the
        // views are being set survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null checks and getters below all see the same item.
        org.alsanix.app.model.journey.JourneyDays.JourneyItem video = journeyItem;
        org.alsanix.app.model.journey.JourneyDays.JourneyItem.Thumbnail videoThumbnail = null;
        // video != null
        boolean videoJavaLangObjectNull = false;
        // video.thumbnail != null
        boolean videoThumbnailJavaLangObjectNull = false;
        // video.title
        java.lang.String videoTitle = null;
        // video.thumbnail.url
        java.lang.String videoThumbnailUrl = null;

        // Mask 0x3 tests both bits. The initial -1 has every bit set, so the first pass always
        // binds, and invalidateAll's 2 passes the test too.
        if ((dirtyFlags & 0x3L) != 0) {

            videoJavaLangObjectNull = (video) != (null);
            if (videoJavaLangObjectNull) {


                videoTitle = video.getTitle();
                videoThumbnail = video.getThumbnail();

                // A null thumbnail leaves videoThumbnailUrl null while the title is still taken.
                videoThumbnailJavaLangObjectNull = (videoThumbnail) != (null);
                if (videoThumbnailJavaLangObjectNull) {


                    videoThumbnailUrl = videoThumbnail.getUrl();
                }
            }
        }
        // Same mask as above, so whatever was computed is written in the same pass. With a null
        // item, both views receive null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, videoTitle);
            org.alsanix.app.adapter.BindingAdaptersKt.loadRoundedImage(this.imageView, videoThumbnailUrl);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 2 sets only bit 1, which the 0x3 mask in executeBindings accepts.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId
) {
        return false;
    }

    private VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                );
            // Clears the tags of the three views found by tag; the play button at slot 3 was found
            // by id and is left alone.
            this.itemLayout.setTag(null);
            this.titleText.setTag(null);
            this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
}
