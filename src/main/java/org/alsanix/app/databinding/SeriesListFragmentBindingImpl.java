/*
 * Connects a fragment layout's root ConstraintLayout, loading indicator, text view and
 * RecyclerView to the fields of FragmentSeriesListBinding, and holds a viewModel variable. The
 * public constructor walks the inflated tree once through mapBindings. The private constructor
 * casts the array slots into the parent's fields and then marks the binding dirty so a first
 * rebind is scheduled. setVariable routes BR.viewModel to setViewModel, while executeBindings only
 * clears the dirty flags, so no view is written from the view model here.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.view.fragment.journeys.SeriesListViewModel;

public class SeriesListFragmentBindingImpl extends FragmentSeriesListBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the three ids
     * take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.contentDescription, 2);
        sViewsWithIds.put(R.id.seriesRecyclerView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SeriesListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root plus the three id-mapped views, and no included layouts are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SeriesListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange returns false. Slots are cast as the id table says: 2 is the text, 1 the
        // progress indicator and 3 the list.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (AVLoadingIndicatorView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so the 0x2 set here replaces the
        // all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the bit the flag mapping below lists as null; flag 0 for
                // viewModel stays clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SeriesListViewModel ViewModel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((SeriesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
