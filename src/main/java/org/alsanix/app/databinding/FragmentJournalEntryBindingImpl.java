/*
 * Fills the journal entry editor's date text and content edit field from the add/edit view model's
 * date and content LiveData. setViewModel, invalidateAll and the two LiveData callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes the bits, reads and re-registers
 * whichever LiveData the masks select, and only afterwards writes the text, content field before
 * date. Slots 0 and 1 hold the date and content observers, and onFieldChange sends each slot to
 * its own handler.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.alsanix.app.BR;
import org.alsanix.app.view.fragment.journal.JournalAddEditViewModel;

public class FragmentJournalEntryBindingImpl extends FragmentJournalEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-only views: every mapped view is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentJournalEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentJournalEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at index 2 becomes journalContent and the view at index 1 becomes dateText; two
        // local field slots back the LiveData registrations.
        super(bindingComponent, root, 2
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.journalContent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in both 0xd and 0xe, so a full invalidation refreshes both
                // views.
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
    public void setViewModel(@Nullable JournalAddEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model (bit 0x4) re-reads and re-registers both LiveData, dropping the
            // observers on the old ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JournalAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelContentLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateLiveData(androidx.lifecycle.MutableLiveData<String> ViewModelDateLiveData, int fieldId) {
        // Only the whole-object change id marks the date dirty; any other id returns false, so no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentLiveData(androidx.lifecycle.MutableLiveData<String> ViewModelContentLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Content bit 0x2 is tested only by mask 0xe, so a content change leaves the
                    // date view untouched, because 0x2 & 0xd is zero.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDateLiveDataGet = null;
        JournalAddEditViewModel viewModel = mViewModel;
        LiveData viewModelDateLiveData = null;
        LiveData viewModelContentLiveData = null;
        String viewModelContentLiveDataGet = null;

        // 0xf covers all four bits, so this outer test only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.dateLiveData
                    viewModelDateLiveData = viewModel != null ? viewModel.getDateLiveData() : null;
                    // Registering here keeps the observer on the current LiveData; with a null
                    // view model, slot 0 is cleared.
                    updateLiveDataRegistration(0, viewModelDateLiveData);


                    // read viewModel.dateLiveData.getValue()
                    viewModelDateLiveDataGet = viewModelDateLiveData != null ? (String) viewModelDateLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.contentLiveData
                    viewModelContentLiveData = viewModel != null ? viewModel.getContentLiveData() : null;
                    // Same for slot 1 and the content LiveData; a null LiveData or a null value
                    // yields null text below.
                    updateLiveDataRegistration(1, viewModelContentLiveData);


                    // read viewModel.contentLiveData.getValue()
                    viewModelContentLiveDataGet = viewModelContentLiveData != null ? (String) viewModelContentLiveData.getValue() : null;
            }
        }
        // The writes use the same masks as the reads, so a view is written only when its value was
        // just read; otherwise viewModelContentLiveDataGet would still be null and would blank the
        // field.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.journalContent, viewModelContentLiveDataGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelDateLiveDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dateLiveData
        flag 1 (0x2L): viewModel.contentLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
