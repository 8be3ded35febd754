/*
 * Concrete binding for the author bottom sheet. It locates the root ConstraintLayout and three
 * child views by id, hands the children to the abstract parent's fields, and schedules a first
 * binding pass. The layout binds no variables, so the dirty flag only records whether a pass is
 * pending. invalidateAll sets the flag and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reads it in between.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class BottomsheetAboutAuthorBindingImpl extends BottomsheetAboutAuthorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the ids
        // take 1 to 3, and the constructor reads them back by the same numbers.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.authorName, 2);
        sViewsWithIds.put(R.id.authorBio, 3);
    }
    // -1 until the first binding pass; 1 after invalidateAll
    private long mDirtyFlags = -1;

    public BottomsheetAboutAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three ids mapped above. Any id missing from the
        // inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so the pass only resets the flag that hasPendingBindings reads.
        // The lock pairs with the write in invalidateAll.
        synchronized(this) {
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
        // Called after the flag is set, so both the scheduled pass and hasPendingBindings see
        // pending work.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for whatever id or value is passed.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId
) {
        return false;
    }

    private BottomsheetAboutAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageButton) bindings[1]
                );
            // The cast fails at construction if the layout's root is not a ConstraintLayout.
            this.mboundView0 = (ConstraintLayout) bindings[0];
            // Clears the root's tag once the lookup above has used it, leaving the tag free.
            this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the first pass is scheduled only after every field is assigned.
        invalidateAll();

    }
}
