/*
 * Binds the journal list layout, whose only dynamic part is the included add-journal view: the
 * first pass, and any later invalidateAll, hides it with GONE. The child binding is registered as
 * contained, its lifecycle owner and invalidation follow this binding's, and every pass here ends
 * by running the child's pending bindings. dirtyFlags uses bit 0x2 for a full invalidation and bit
 * 0x1 for a change reported by the included binding.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.alsanix.app.R;

public class FragmentJournalListBindingImpl extends FragmentJournalListBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Five binding slots; slot 0, the root, hosts the included layout, whose binding lands at
        // index 1.
        includes = new IncludedLayouts(5);
        includes.setIncludes(
            0, new String[] {"view_add_journal"},
            new int[] {1}, new int[] {R.layout.view_add_journal});
        viewsWithIds = new SparseIntArray();
        // The indicator, recycler and button ids map to indexes 2, 3 and 4, and the constructor's
        // casts must match these.
        viewsWithIds.put(R.id.progressBar, 2);
        viewsWithIds.put(R.id.recycler_view, 3);
        viewsWithIds.put(R.id.rbtn_new_journal_entry, 4);
    }
    // variables
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentJournalListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }
    private FragmentJournalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (org.alsanix.app.databinding.ViewAddJournalBinding) bindings[1]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[2]
                , (org.alsanix.app.sbtviews.RoundedButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                );
        // Marks the child as contained, so its rebind requests go to this binding and run within
        // this binding's pass.
        setContainedBinding(this.emptyJournal);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the -1 start value, leaving only 0x2,
                // which executeBindings turns into hiding the include.
                dirtyFlags = 0x2L;
        }
        emptyJournal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, since this binding's pass executes it.
        if (emptyJournal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets LiveData inside the included layout be observed with the same owner.
        emptyJournal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((org.alsanix.app.databinding.ViewAddJournalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeChanged(ViewAddJournalBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is not tested in executeBindings; it only keeps
                        // hasPendingBindings true and triggers a pass, which still runs the
                        // child's bindings.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // set by invalidateAll(): the included add-journal layout starts hidden
            this.emptyJournal.getRoot().setVisibility(View.GONE);
        }
        // Runs on every pass, so the child catches up even when none of this binding's flags was
        // set.
        ViewDataBinding.executeBindingsOn(emptyJournal);
    }
}
