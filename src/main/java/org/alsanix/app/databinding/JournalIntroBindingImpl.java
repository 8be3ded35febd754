/*
 * Binds a three-view layout (container, image and rounded button) to the fields of
 * ViewAddJournalBinding, with no data variables. The constructor maps views into slots, tags the
 * root and queues a rebind; dirtyFlags marks whether a rebind is pending, and executeBindings
 * clears it without setting any view values.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class JournalIntroBindingImpl extends ViewAddJournalBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array: slot 0 is the root container, 1 the
        // image and 2 the button, matching the casts in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.journalIntroImg, 1);
        viewsWithIds.put(R.id.rbtn_new_journal_entry, 2);
    }
    // variables
    private long dirtyFlags = -1;


    public JournalIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the size of that array, one slot per view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includes, viewsWithIds));
    }
    private JournalIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (org.alsanix.app.sbtviews.RoundedButton) bindings[2]
                );
        this.journalLayoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark work pending; any nonzero value makes
                // hasPendingBindings report true.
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
        // The flags are read and reset under the lock, so an invalidateAll arriving afterwards
        // sets a fresh bit rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
