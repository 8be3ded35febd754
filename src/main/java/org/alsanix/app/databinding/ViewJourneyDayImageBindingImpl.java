/*
 * Implements the image-row binding with two dirty bits: 0x1 for a new item and 0x2 for a full
 * invalidation. setItem, or setVariable with BR.item, stores the item, sets its bit and requests a
 * rebind. executeBindings then reads the item's url and hands it to loadRoundedImage for the
 * ImageView. The constructor leaves 0x2 set, so the first rebind calls loadRoundedImage even when
 * no item has been set.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.BR;
import org.alsanix.app.model.journey.JourneyDays;

public class ViewJourneyDayImageBindingImpl extends ViewJourneyDayImageBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public ViewJourneyDayImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the ImageView at 1. Both are found by their binding tags,
        // since viewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includes, viewsWithIds));
    }
    private ViewJourneyDayImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                );
        // Clears the tags that mapBindings used to find these views.
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; the next executeBindings clears it.
                dirtyFlags = 0x2L;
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
    public void setItem(@Nullable org.alsanix.app.model.journey.JourneyDays.JourneyItem.Image Item) {
        this.item = Item;
        synchronized(this) {
            // The lock guards only the flags; the item field itself is written before and outside
            // it.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of BR.item before scheduling the rebind that applies the new
        // item.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected by returning false, and the item is left unchanged.
        if (BR.item == variableId) {
            setItem((org.alsanix.app.model.journey.JourneyDays.JourneyItem.Image) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared atomically, so changes made during this pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JourneyDays.JourneyItem.Image item = this.item;
        java.lang.String journeyDaysItemUrl = null;

        // Either bit means the url must be reread. For example, right after construction the flags
        // are 0x2, and 0x2 & 0x3 is nonzero; with no item set, the url stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.url
                    journeyDaysItemUrl = item.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With no item set, loadRoundedImage receives null, so it decides how an empty image
            // is shown.
            org.alsanix.app.adapter.BindingAdaptersKt.loadRoundedImage(this.image, journeyDaysItemUrl);
        }
    }
}
