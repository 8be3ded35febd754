/*
 * Keeps the journal details screen's date and content text views in step with the view model's two
 * LiveData values. Changes arrive as bits in mDirtyFlags: setViewModel, invalidateAll and the
 * LiveData listeners each set a bit and request a rebind. executeBindings later takes and clears
 * the bits under the lock and refreshes only the text views whose mask matches. Each pass also
 * re-registers whichever LiveData the view model currently returns in local slots 0 and 1, so
 * swapping the view model moves the observers with it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.journal.model.JournalEntry;
import org.alsanix.app.view.fragment.journal.JournalDetailsViewModel;

public class FragmentJournalDetailsBindingImpl extends FragmentJournalDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the delete button's id to binding index 3; the root and the two text views are located
     * without an id entry, giving the four slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteEntryButton, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentJournalDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJournalDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the date LiveData and 1 for the journal LiveData, matching
        // the ids onFieldChange accepts.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageButton) bindings[3]
            );
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but it sits in both masks executeBindings tests (0xd and
                // 0xe), so both text views refresh.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable JournalDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in both masks, so a new view model rebinds date and content and
            // moves both LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JournalDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 and slot 1 sets 0x2. For a date change, 0x1 & 0xd is nonzero while
        // 0x1 & 0xe is zero, so only the date view is rewritten.
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change that lands during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JournalDetailsViewModel viewModel = mViewModel;
        String viewModelDateLiveDataGet = null;
        JournalEntry viewModelJournalGet = null;

        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.dateLiveData.getValue()
            LiveData<String> viewModelDateLiveData = viewModel != null ? viewModel.getDateLiveData() : null;
            updateLiveDataRegistration(0, viewModelDateLiveData);
            viewModelDateLiveDataGet = viewModelDateLiveData != null ? viewModelDateLiveData.getValue() : null;
            TextViewBindingAdapter.setText(this.dateText, viewModelDateLiveDataGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.journal.getValue().content
            LiveData<JournalEntry> viewModelJournal = viewModel != null ? viewModel.getJournal() : null;
            updateLiveDataRegistration(1, viewModelJournal);
            viewModelJournalGet = viewModelJournal != null ? viewModelJournal.getValue() : null;
            // A null view model, a null LiveData or a null entry all end in setText with null,
            // which clears the view's text.
            TextViewBindingAdapter.setText(this.contentText, viewModelJournalGet != null ? viewModelJournalGet.getContent() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dateLiveData
        flag 1 (0x2L): viewModel.journal
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
