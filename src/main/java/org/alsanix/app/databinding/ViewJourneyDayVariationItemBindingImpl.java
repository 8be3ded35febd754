/*
 * Binds one Presenter's portrait URL into the presenter image through loadRoundedImage, tracking
 * pending work in a two-bit mask. setDayVariation sets bit 0x1 and invalidateAll sets 0x2; each
 * requests a rebind. executeBindings reads and clears the mask, and if either bit is set it walks
 * from the Presenter to its SittingHillPortrait to the URL and passes the result to the loader.
 * The Presenter is not observed, so changes inside the same object show only after setDayVariation
 * or invalidateAll.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.adapter.BindingAdaptersKt;

public class ViewJourneyDayVariationItemBindingImpl extends ViewJourneyDayVariationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids of views with no binding expression to their slots. Slot 1 is the presenter
        // image, found by tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.textItemTitle, 2);
        sViewsWithIds.put(R.id.variationCard, 3);
        sViewsWithIds.put(R.id.audioPlayButton, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ViewJourneyDayVariationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, each index matching a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewJourneyDayVariationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is registered, and onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (CardView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag on the one bound view after its reference is stored.
        this.presenterImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask, so a full invalidate reloads the image even when the
                // Presenter is unchanged.
                mDirtyFlags = 0x2L;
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
        // Only dayVariation is accepted; any other id returns false.
        if (BR.dayVariation == variableId) {
            setDayVariation((org.alsanix.app.sbtapi.model.content.Presenter) variable);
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
    public void setDayVariation(@Nullable org.alsanix.app.sbtapi.model.content.Presenter DayVariation) {
        // Stored before bit 0x1 is set, so the queued pass sees the new value. Setting the same
        // object again still triggers a reload.
        this.mDayVariation = DayVariation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dayVariation);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setter racing this pass sets a fresh bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dayVariationSittingHillPortraitUrl = null;
        org.alsanix.app.sbtapi.model.content.Presenter.SittingHillPortrait dayVariationSittingHillPortrait = null;
        org.alsanix.app.sbtapi.model.content.Presenter dayVariation = mDayVariation;

        // 0x3 matches either bit. Example: after setDayVariation the mask is 0x1, and 0x1 & 0x3 =
        // 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dayVariation != null) {
                    // read dayVariation.sittingHillPortrait
                    dayVariationSittingHillPortrait = dayVariation.getSittingHillPortrait();
                }


                // A null Presenter or a null portrait leaves the URL null.
                if (dayVariationSittingHillPortrait != null) {
                    // read dayVariation.sittingHillPortrait.url
                    dayVariationSittingHillPortraitUrl = dayVariationSittingHillPortrait.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Called with the URL even when it is null, so the adapter decides what a missing
            // portrait shows.
            BindingAdaptersKt.loadRoundedImage(this.presenterImageView, dayVariationSittingHillPortraitUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dayVariation
        flag 1 (0x2L): null
    flag mapping end*/
}
