/*
 * Resolves the CardView root and its title TextView for ViewEssentialsUpsellBinding. No variables
 * or observables are bound, so invalidateAll and executeBindings only set and clear one pending
 * bit.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class ViewEssentialsUpsellBindingImpl extends ViewEssentialsUpsellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title is slot 1 and the card root slot 0, hence a two-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.essentialUpsellTitle, 1);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView titleCard;

    public ViewEssentialsUpsellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    /**
     * bindings[1] becomes the parent's title; bindings[0] is kept as titleCard.
     */
    private ViewEssentialsUpsellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.titleCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the card's tag after mapping; setRootTag then associates this binding with root.
        this.titleCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones flags with 0x1 and schedules a rebind.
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
        // Accepts any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to views; clearing the bit stops hasPendingBindings from
        // reporting true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
