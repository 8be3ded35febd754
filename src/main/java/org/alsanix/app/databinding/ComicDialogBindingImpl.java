/*
 * Concrete binding for the comic dialog. It finds five views by id plus the root MotionLayout,
 * passes them to the abstract parent in its constructor's order, and schedules one binding pass.
 * No variables are bound, so invalidateAll, executeBindings and hasPendingBindings only set, clear
 * and read a pending flag under the object's lock.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.R;

public class ComicDialogBindingImpl extends ComicDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The resource id's name differs from the parent's closeButton field. The slot number, not
        // the name, links them in the constructor.
        sViewsWithIds.put(R.id.cdialogCloseButton, 1);
        sViewsWithIds.put(R.id.mainContentScrollView, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        // Slots 4 and 5 become the images and thumbnails RecyclerViews respectively.
        sViewsWithIds.put(R.id.dcomic_images_rv, 4);
        sViewsWithIds.put(R.id.dcomic_thumbnail_rv, 5);
    }
    // -1 until the first binding pass; 1 after invalidateAll
    private long mDirtyFlags = -1;

    public ComicDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 and the five ids above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass amounts to marking the binding clean.
            mDirtyFlags = 0;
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
                mDirtyFlags = 1;
        }
        // Runs after the lock is released, so the scheduled pass can take the lock and find the
        // flag set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and ignores both.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId
) {
        return false;
    }

    private ComicDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // Arguments follow the parent's parameter order, not slot order. Slot 2, the scroll
            // view, goes last, and slot 0 serves as motionRoot.
            super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (MotionLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ScrollView) bindings[2]
                );
            // The root gets no private field here, because the parent's motionRoot already holds
            // it, so its tag is cleared through that field.
            this.motionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
}
