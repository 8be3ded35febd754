/*
 * Fills a journey card from a Journeys value. setJourney, or setVariable with BR.journey, stores
 * the value, raises bit 0 of the dirty flags and schedules a pass. executeBindings snapshots and
 * clears the flags under the lock and reads the name, description and image URL from the stored
 * value. It writes them to the two text views and, through loadRoundedImage, to the image. The
 * counter, completion image, star and start button get no values here.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.adapter.BindingAdaptersKt;
import org.alsanix.app.sbtviews.RoundedButton;

public class ViewJourneysItemBindingImpl extends ViewJourneysItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 4 to 7, because slots 0 to 3 go to the card and to the image,
        // name and description views found by their binding tags.
        sViewsWithIds.put(R.id.iconStar, 4);
        sViewsWithIds.put(R.id.completedCounter, 5);
        sViewsWithIds.put(R.id.startButton, 6);
        sViewsWithIds.put(R.id.completedImage, 7);
    }
    // bit 0: journey changed, bit 1: invalidateAll
    private long mDirtyFlags = -1;

    public ViewJourneysItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: four views found by tag and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setJourney(@Nullable org.alsanix.app.model.journey.Journeys Journey) {
        // Assigned before the flag is raised, so the pass triggered below reads the new value.
        this.mJourney = Journey;
        synchronized(this) {
            // OR keeps bits already set, such as bit 1 from a pending invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for BR.journey hear of the change before the scheduled pass
        // refreshes the views.
        notifyPropertyChanged(BR.journey);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter below sees the same object.
        org.alsanix.app.model.journey.Journeys journey = mJourney;
        org.alsanix.app.model.journey.Journeys.Image journeyImage = null;
        // journey.name
        java.lang.String journeyName = null;
        // journey != null
        boolean journeyJavaLangObjectNull = false;
        // journey.image.url
        java.lang.String journeyImageUrl = null;
        // journey.description
        java.lang.String journeyDescription = null;

        // Any of bit 0 from setJourney, bit 1 from invalidateAll, or the initial -1 triggers a
        // full recompute. For example, flags 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            journeyJavaLangObjectNull = (journey) != (null);
            if (journeyJavaLangObjectNull) {


                journeyDescription = journey.getDescription();
                journeyName = journey.getName();
                journeyImage = journey.getImage();
            }
            // Checked outside the journey test. With a null journey, journeyImage stays null, so
            // the URL stays null too.
            if (journeyImage != null) {
                journeyImageUrl = journeyImage.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null journey all three values are null: both texts are cleared and
            // loadRoundedImage receives a null URL.
            TextViewBindingAdapter.setText(this.journeyDescription, journeyDescription);
            BindingAdaptersKt.loadRoundedImage(this.image, journeyImageUrl);
            TextViewBindingAdapter.setText(this.name, journeyName);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 2 sets bit 1 and drops any pending bit 0. The pass recomputes everything either
                // way, so no update is lost.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.journey is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not a Journeys throws ClassCastException at the cast.
        if (BR.journey == variableId) {
            setJourney((org.alsanix.app.model.journey.Journeys) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId
) {
        // Changes inside the stored Journeys are not watched (0 local fields), so the card shows
        // new data only after setJourney or invalidateAll.
        return false;
    }

    private ViewJourneysItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // Arguments follow the parent's parameter order: slot 5 counter, 7 completion image, 4
            // star, 3 description, 1 image, 2 name, 0 card, 6 start button.
            super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (CardView) bindings[0]
                , (RoundedButton) bindings[6]
                );
            // The four views found by tag, including the root card, have their tags cleared; the
            // id-mapped views are left alone.
            this.journeyDescription.setTag(null);
            this.image.setTag(null);
            this.name.setTag(null);
            this.card.setTag(null);
        setRootTag(root);
        // Schedules the first pass even when no journey is set, which writes nulls into the texts
        // and the image.
        invalidateAll();

    }
}
