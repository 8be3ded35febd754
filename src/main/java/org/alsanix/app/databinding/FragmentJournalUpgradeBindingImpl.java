/*
 * Supplies the concrete views for the static upgrade layout: eight binding slots, with the root at
 * index 0 and seven views found by id at indexes 1 to 7. It observes nothing and binds no
 * variables, so invalidateAll only marks one bit and executeBindings merely clears it.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class FragmentJournalUpgradeBindingImpl extends FragmentJournalUpgradeBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The index order here differs from the constructor's parameter order; the constructor
        // picks each view by index, so the first paragraph is index 4 and its label is index 3.
        viewsWithIds.put(R.id.heading_check_out_journaling, 1);
        viewsWithIds.put(R.id.journalIntroImg, 2);
        viewsWithIds.put(R.id.label_journal_for_your_health, 3);
        viewsWithIds.put(R.id.journalParagraph1, 4);
        viewsWithIds.put(R.id.label_writer_unblocks, 5);
        viewsWithIds.put(R.id.journalParagraph2, 6);
        viewsWithIds.put(R.id.rbtn_journal_upgrade_button, 7);
    }
    // variables
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public FragmentJournalUpgradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                includes, viewsWithIds));
    }
    private FragmentJournalUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots. The casts follow the id table above, so bindings[4] and
        // bindings[6] go to the paragraph fields and bindings[3] and bindings[5] to the labels.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (org.alsanix.app.sbtviews.RoundedButton) bindings[7]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag used during mapping.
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
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags clears the pending state, so hasPendingBindings returns false after a
        // pass; no view is written.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
