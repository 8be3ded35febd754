/*
 * Fills the card and thumbnail fields of ViewComicThumbItemBinding from the inflated tree, with
 * the CardView as the root at slot 0 and the image at slot 1. The constructor clears the card's
 * tag, registers the root and calls invalidateAll. No variables are bound, so executeBindings only
 * resets the single dirty bit.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class ViewComicThumbItemBindingImpl extends ViewComicThumbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is taken by the root, so the only id entry maps the thumbnail image to slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comic_thumbimage, 1);
    }

    /**
     * Its initializer runs before the constructor body even though the field sits above the
     * constructors, so invalidateAll still sets the final value.
     */
    private long mDirtyFlags = -1L;

    public ViewComicThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the root plus the one id-mapped image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewComicThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag listed in the mapping below.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id without storing it or scheduling a rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
