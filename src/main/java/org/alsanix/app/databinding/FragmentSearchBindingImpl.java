/*
 * Connects the search screen's EpisodeSearchViewModel to its result list. Setting the model, or a
 * change to the model's episode LiveData, raises a dirty bit and schedules executeBindings. That
 * method reads the list from getEpisodes, re-registers the LiveData in observable slot 0, passes
 * the list to bindEpisodes and hides the RecyclerView when the list is null or empty. Dirty bits
 * are 0x1 for list changed, 0x2 for model replaced and 0x4 for full invalidation, and each pass
 * consumes all of them.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.BR;
import org.alsanix.app.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView in slot 1 has no entry here; mapBindings finds it by its binding tag,
        // while searchView and the card are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.cv_free_content, 3);
    }
    // views
    @NonNull
    private final NestedScrollView scrollRoot;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 1 reserves the single observable slot used for the episode LiveData.
     */
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // The RecyclerView carries a binding expression, so its tag is cleared like the root's.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it falls inside the 0x7 mask, so every binding
                // step runs.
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
    public void setViewModel(@Nullable org.alsanix.app.view.fragment.search.EpisodeSearchViewModel ViewModel) {
        // The field is written before the bit is raised, so the next pass reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled, and other ids return false so the caller knows nothing was
        // set; an object of another type for this id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((org.alsanix.app.view.fragment.search.EpisodeSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEpisodeList((androidx.lifecycle.MutableLiveData<java.util.List<org.alsanix.app.sbtapi.model.content.Episode>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEpisodeList(androidx.lifecycle.MutableLiveData<java.util.List<org.alsanix.app.sbtapi.model.content.Episode>> EpisodeList, int fieldId) {
        // Only BR._all marks the list dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass raises a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<org.alsanix.app.sbtapi.model.content.Episode>> viewModelSearchResults = null;
        boolean viewModelSearchResultsSizeInt0Boolean = false;
        org.alsanix.app.view.fragment.search.EpisodeSearchViewModel viewModel = this.viewModel;
        java.util.List<org.alsanix.app.sbtapi.model.content.Episode> viewModelSearchResultsGetValue = null;
        int viewModelSearchResultsSizeInt0ViewRecyclerViewGoneViewRecyclerViewVisible = 0;
        int viewModelSearchResultsSizeInt0 = 0;

        // Any of the three bits triggers a full recompute; there is no finer split between list
        // and model changes.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.searchResults
                viewModelSearchResults = viewModel.getEpisodes();
            }
            // Runs even when the model or its LiveData is null, so an observer from a previous
            // model is replaced by nothing rather than kept.
            updateLiveDataRegistration(0, viewModelSearchResults);


            if (viewModelSearchResults != null) {
                // read viewModel.searchResults.value
                viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
            }


            // A null list leaves the size at 0, so a missing value is treated like an empty one.
            if (viewModelSearchResultsGetValue != null) {
                // read viewModel.searchResults.value.size()
                viewModelSearchResultsSizeInt0 = viewModelSearchResultsGetValue.size();
            }


            // read viewModel.searchResults.value.size() == 0
            viewModelSearchResultsSizeInt0Boolean = (viewModelSearchResultsSizeInt0) == (0);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSearchResultsSizeInt0Boolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.searchResults.value.size() == 0 ? View.GONE : View.VISIBLE
                viewModelSearchResultsSizeInt0ViewRecyclerViewGoneViewRecyclerViewVisible = ((viewModelSearchResultsSizeInt0Boolean) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: a list of 3 episodes gives size 3 and VISIBLE; a null or empty list gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // bindEpisodes runs before the visibility change and receives null when there is no
            // model or no value.
            org.alsanix.app.adapter.ViewBindingsKt.bindEpisodes(this.recyclerView, viewModelSearchResultsGetValue);
            this.recyclerView.setVisibility(viewModelSearchResultsSizeInt0ViewRecyclerViewGoneViewRecyclerViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
