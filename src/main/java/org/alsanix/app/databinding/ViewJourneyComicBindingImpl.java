/*
 * Binds the comic layout's views by mapping the root MotionLayout, a ScrollView, a LinearLayout
 * and two RecyclerViews into the base class's fields. It tracks a single dirty flag. The layout
 * has no variables, so a rebind only clears that flag, and hasPendingBindings reports true from
 * construction until the first executeBindings.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class ViewJourneyComicBindingImpl extends ViewJourneyComicBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Each layout id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // which is why the numbering here starts at 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mainContentScrollView, 1);
        viewsWithIds.put(R.id.contentContainer, 2);
        viewsWithIds.put(R.id.comic_images_rv, 3);
        viewsWithIds.put(R.id.comic_thumbnail_rv, 4);
    }
    // variables
    private long dirtyFlags = -1;

    public ViewJourneyComicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }
    private ViewJourneyComicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, since none are observed. The views
        // follow the base constructor's parameter order, not slot order, so the two lists in slots
        // 3 and 4 come before the root in slot 0.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ScrollView) bindings[1]
                );
        // Clears the root's layout tag before setRootTag links the root back to this binding and
        // invalidateAll schedules the first rebind.
        this.motionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks everything stale.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidateAll arriving during
        // this pass schedules another one. With no variables, nothing else needs updating.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
