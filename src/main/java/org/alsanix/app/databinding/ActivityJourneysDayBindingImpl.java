/*
 * Binds the progress LiveData of JourneysDayViewModel to the layout: the ViewState's colour
 * becomes the background of contentContainer, and its title becomes the text of description.
 * Changes are tracked as bits in mDirtyFlags, which setViewModel, invalidateAll or a LiveData
 * change set. A later rebind runs executeBindings, which reads and clears those bits under the
 * instance lock. The single observed field, slot 0, is registered again on each bind to whatever
 * LiveData the current view model returns, so swapping the view model moves the observation with
 * it.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.adapter.BindingAdaptersKt;
import org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel;
import org.alsanix.app.view.activity.journeys_day.ViewState;

public class ActivityJourneysDayBindingImpl extends ActivityJourneysDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.jdBackButton, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.mainContentScrollView, 5);
        sViewsWithIds.put(R.id.contentContainer, 6);
    }

    public ActivityJourneysDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the highest index, 6, in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityJourneysDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: the progress LiveData in slot 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ScrollView) bindings[5]
            , (AVLoadingIndicatorView) bindings[2]
            );
        // Clears the tags that were used to find these views once mapping is done.
        this.container.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own forces a full rebind, because executeBindings tests all three
                // bits together.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id returns false, so the caller can tell
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((JourneysDayViewModel) variable);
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
                return onChangeViewModelData((LiveData<ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData<ViewState> ViewModelData, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the data dirty; other field ids are ignored and
            // return false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable JourneysDayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; the binding itself runs later, not inside this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change made during
            // the bind sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JourneysDayViewModel viewModel = mViewModel;
        LiveData<ViewState> fromViewModelData = null;
        String fromColor = null;
        String viewModelDataTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                fromViewModelData = viewModel.getProgress();
            }
            // Runs even with a null view model, which registers null and drops any earlier
            // observation in slot 0.
            updateLiveDataRegistration(0, fromViewModelData);

            ViewState viewModelDataValue = null;
            if (fromViewModelData != null) {
                viewModelDataValue = fromViewModelData.getValue();
            }
            // No view model, no LiveData, or no value yet all leave colour and title null, and the
            // two adapters then receive null.
            if (viewModelDataValue != null) {
                // read viewModelData.color
                fromColor = viewModelDataValue.getColor();
                // read viewModelData.title
                viewModelDataTitle = viewModelDataValue.getTitle();
            }
        }
        // Uses the same 0x7 mask as above, so any of the three flags refreshes both views
        // together.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.setBackgroundColor(this.contentContainer, fromColor);
            TextViewBindingAdapter.setText(
                    this.description, viewModelDataTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
