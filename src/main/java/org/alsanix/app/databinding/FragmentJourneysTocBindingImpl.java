/*
 * Binds a Journeys model and a JourneysTOCViewModel to four views. The model supplies the header
 * image and description; the view model supplies the back-button text from an ObservableField and
 * the placeholder's visibility from a LiveData<Boolean>. Setters and the two observer callbacks OR
 * bits into mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears the mask, re-reads only the changed sources, re-registers observers on slots 0 and 1, and
 * writes the affected views. The two variables are independent: changing one never re-reads values
 * derived from the other.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.model.journey.Journeys;
import org.alsanix.app.adapter.BindingAdaptersKt;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModel;

public class FragmentJourneysTocBindingImpl extends FragmentJourneysTocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids of views with no binding expression to their slots. Slots 1 to 4 are the four
        // bound views, found by tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.mContainer, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.backButton, 8);
        sViewsWithIds.put(R.id.journeyTitle, 9);
        sViewsWithIds.put(R.id.iconStar, 10);
        sViewsWithIds.put(R.id.tocListView, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentJourneysTocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, four tagged views and eight views found by id. Each index must match
        // a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentJourneysTocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the LiveData<Boolean> and 1 for the ObservableField<String>.
        // collapsingToolbar is taken from slot 5, which the id map gives to R.id.toolbarTitle, and
        // headerLayout from slot 6, given to R.id.mContainer.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[8]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (AVLoadingIndicatorView) bindings[12]
            , (RecyclerView) bindings[11]
            , (Toolbar) bindings[7]
            , (CollapsingToolbarLayout) bindings[5]
            );
        // Clears the tags on the four bound views once their references are stored.
        this.backButtonText.setTag(null);
        this.journeyImage.setTag(null);
        this.tocDescription.setTag(null);
        this.journeyPlaceholderTextTv.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every write mask (0x19, 0x1a and 0x14), so a full invalidate
                // refreshes all four views.
                mDirtyFlags = 0x10L;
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
        // Checked in the order journey, then viewModel; any other id returns false.
        if (BR.journey == variableId) {
            setJourney((Journeys) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JourneysTOCViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is a LiveData and slot 1 an ObservableField. The casts rely on the slots
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelJourneyTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(LiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        // Only BR._all counts as a change from the LiveData slot; it sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJourneyTitle(ObservableField<java.lang.String> ViewModelJourneyTitle, int fieldId) {
        // A set on the ObservableField reports BR._all, which sets bit 0x2; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setJourney(@Nullable Journeys Model) {
        // Stored before the bit is set, so the queued pass reads the new model.
        this.mJourney = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.journey);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JourneysTOCViewModel ViewModel) {
        // Bit 0x8 is in both view-model masks. Setting a new view model therefore re-reads both
        // observed values and moves both registrations to the new instance's sources.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock; bits set by a concurrent setter trigger a
            // new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        LiveData<java.lang.Boolean> viewModelIsEmpty = null;
        Journeys model = mJourney;
        java.lang.String viewModelJourneyTitleGet = null;
        int viewModelIsEmptyGetNullableBooleanViewVISIBLEViewGONE = 0;
        java.lang.Boolean javaLangBooleanFalseJavaLangObjectNull = null;
        Journeys.Image model1Image = null;
        JourneysTOCViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelJourneyTitle = null;
        java.lang.String modelImageUrl = null;

        // 0x1b is the union of the two view-model masks; the model-only bit 0x4 is handled
        // separately below.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers the LiveData bit, the view model and full invalidate. Example: a
            // LiveData change gives 0x1 & 0x19 = 0x1, while setJourney alone gives 0x4 & 0x19 = 0
            // and skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.getPremiumLiveData();
                    }
                    // Points slot 0 at whatever getPremiumLiveData returned; with a null view
                    // model the slot is unregistered.
                    updateLiveDataRegistration(0, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.getValue()
                        javaLangBooleanFalseJavaLangObjectNull = viewModelIsEmpty.getValue();
                    }

                    // safeUnbox turns a null Boolean into false. A missing view model, LiveData or
                    // value therefore gives GONE, and only true gives VISIBLE.
                    boolean viewModelIsEmptyValue = ViewDataBinding.safeUnbox(javaLangBooleanFalseJavaLangObjectNull);
                    if ((dirtyFlags & 0x19L) != 0) {
                        dirtyFlags |= viewModelIsEmptyValue ? 0x40L : 0x20L;
                    }

                    // read ViewModel.isEmpty.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsEmptyGetNullableBooleanViewVISIBLEViewGONE = viewModelIsEmptyValue ? View.VISIBLE : View.GONE;
            }
            // 0x1a covers the ObservableField bit, the view model and full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.journeyTitle
                        viewModelJourneyTitle = viewModel.getActivityCountText();
                    }
                    // Uses updateRegistration rather than updateLiveDataRegistration because this
                    // source, from getActivityCountText, is an ObservableField.
                    updateRegistration(1, viewModelJourneyTitle);


                    if (viewModelJourneyTitle != null) {
                        // read viewModel.journeyTitle.get()
                        viewModelJourneyTitleGet = viewModelJourneyTitle.get();
                    }
            }
        }
        // 0x14 is the model bit plus full invalidate. Example: setJourney sets 0x4, and 0x4 & 0x14
        // = 0x4, so only the description and image URL are re-read.
        if ((dirtyFlags & 0x14L) != 0) {

                // A null model leaves both values null. The model's fields are not observed, so
                // edits inside the same Journeys object show only after setJourney or
                // invalidateAll.
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.image
                    model1Image = model.getImage();
                }


                // A null image object also yields a null URL.
                if (model1Image != null) {
                    // read model.image.url
                    modelImageUrl = model1Image.getUrl();
                }
        }
        // Each write uses the same mask as its read, so a view is set only from a value computed
        // in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.backButtonText, viewModelJourneyTitleGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Passes the URL to loadTopRoundedImage even when it is null.
            BindingAdaptersKt.loadTopRoundedImage(this.journeyImage, modelImageUrl);
            TextViewBindingAdapter.setText(this.tocDescription, modelDescription);
        }
        // Whenever this mask matches, the visibility was recomputed above, so the initial 0 is
        // never written from a stale state.
        if ((dirtyFlags & 0x19L) != 0) {

            this.journeyPlaceholderTextTv.setVisibility(viewModelIsEmptyGetNullableBooleanViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): viewModel.journeyTitle
        flag 2 (0x4L): model
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
