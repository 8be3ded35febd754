/*
 * Connects the day-journal-item layout to its binding by pulling the root ConstraintLayout and
 * four id-marked views out of mapBindings. The layout binds no expressions. Its single dirty flag
 * 0x1 is set by invalidateAll and cleared by executeBindings, with nothing else to do, and
 * hasPendingBindings reports whether that flag is still set.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class ViewJourneyDayJournalItemBindingImpl extends ViewJourneyDayJournalItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the constructor: 1 is the title, 2 the text
        // container, 3 the fragment container and 4 the button.
        sViewsWithIds.put(R.id.journalItemTitle, 1);
        sViewsWithIds.put(R.id.containerTextItem, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.newEntryButton, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewJourneyDayJournalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at slot 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewJourneyDayJournalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order, so the container
        // from slot 2 comes first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (RoundedButton) bindings[4]
            );
        // The root is kept here because the base class exposes no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags field initializer below, so the flags end as 0x1 rather
        // than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
