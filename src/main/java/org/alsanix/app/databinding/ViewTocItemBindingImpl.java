/*
 * Builds the table-of-contents row binding by pulling eight views out of the inflated layout and
 * handing them to the base class in its parameter order. No variables are bound, so after
 * construction the one dirty flag 0x1 only tracks whether a rebind is pending. executeBindings
 * clears it and changes no view.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class ViewTocItemBindingImpl extends ViewTocItemBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow this order and must match the casts in the constructor; slot 0 is
        // the root layout.
        viewsWithIds.put(R.id.completedImage, 1);
        viewsWithIds.put(R.id.inCompletedImage, 2);
        viewsWithIds.put(R.id.dayCaption, 3);
        viewsWithIds.put(R.id.dayDescription, 4);
        viewsWithIds.put(R.id.dayDuration, 5);
        viewsWithIds.put(R.id.contentIcon, 6);
        viewsWithIds.put(R.id.buttonUpNext, 7);
    }
    // variables
    private long dirtyFlags = -1;
    public ViewTocItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                includes, viewsWithIds));
    }
    private ViewTocItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, so the button from slot 7 comes first and the
        // root from slot 0 comes last.
        super(bindingComponent, root, 0
                , (org.alsanix.app.sbtviews.RoundedButton) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
        // rootLayout is slot 0, the inflated root. Its tag is cleared before setRootTag links it
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost; after that, there is nothing to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
