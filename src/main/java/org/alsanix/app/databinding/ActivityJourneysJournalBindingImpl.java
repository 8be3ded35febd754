/*
 * Binds the title and subtitle LiveData of the journal view model to two text views, tracking what
 * needs refreshing in a bit mask. Setters and LiveData callbacks OR bits into mDirtyFlags under
 * the instance lock and request a rebind. executeBindings then takes and clears the mask and
 * re-reads only the values whose own bit, the view-model bit or the full-invalidate bit is set. It
 * also re-points the two LiveData observer slots and writes the text, using the bit meanings
 * listed in the mapping comment at the end.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModel;

public class ActivityJourneysJournalBindingImpl extends ActivityJourneysJournalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to their slot in the bindings array.
        // Slots 1 and 2 are the two bound text views, found by tag rather than id, and slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_guide_30, 3);
        sViewsWithIds.put(R.id.btnClose, 4);
        sViewsWithIds.put(R.id.btnDeleteEntry, 5);
        sViewsWithIds.put(R.id.journalViewPager, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.btnPrevious, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-invalidate bit before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityJourneysJournalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 10-slot array. The private
        // constructor casts each slot to its field type, so these indices and the id map must stay
        // in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityJourneysJournalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the title LiveData and slot 1 for
        // the subtitle LiveData. These match the ids used in updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (RoundedButton) bindings[9]
            , (RoundedButton) bindings[8]
            , (RoundedButton) bindings[7]
            , (Guideline) bindings[3]
            , (TextView) bindings[1]
            , (ViewPager2) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the tags that marked the bound views, now that the references are held in fields.
        this.journalTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleTextTv.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Queues the first executeBindings, so the text views are set even if no view model is
        // ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 lies in both read masks, 0xd and 0xe, so it
                // alone forces both texts to refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means an executeBindings pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so generic callers of setVariable can tell the variable does
        // not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((JourneysJournalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration; unknown slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Only BR._all marks the title dirty; returning true tells the base class to request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        // Same handling as the title callback, but it sets the subtitle bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable JourneysJournalViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees bit 0x4 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. Bits set by a change that arrives during
            // this pass cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<String> viewModelSubtitle = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        JourneysJournalViewModel viewModel = mViewModel;

        // 0xf covers all four bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is the title, view-model and full-invalidate bits. Example: setViewModel
            // sets 0x4, and 0x4 & 0xd = 0x4, so the title is re-read; a subtitle-only change gives
            // 0x2 & 0xd = 0 and skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getSeriesTitle();
                    }
                    // Re-registers slot 0 on every re-read. This moves the observer to the new
                    // LiveData, or drops it when the model or its LiveData is null.
                    updateLiveDataRegistration(0, viewModelTitle);


                    // A null LiveData or a null value leaves the title text null.
                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            // Mask 0xe is the subtitle, view-model and full-invalidate bits; for example, 0x2 &
            // 0xe = 0x2 re-reads only the subtitle.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getFormattedDate();
                    }
                    // Slot 1 plays the same role for the subtitle LiveData that slot 0 plays for
                    // the title.
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
        }
        // Uses the same mask as the read above, so a view is written only when its value was just
        // computed.
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one.
            TextViewBindingAdapter.setText(this.journalTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleTextTv, viewModelSubtitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
