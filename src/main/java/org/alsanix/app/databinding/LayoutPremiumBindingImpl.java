/*
 * Binds the premium layout and routes clicks on its inner LinearLayout to the presenter's
 * onDismissed. A PositionClickListener built in the constructor calls back into onItemClick with
 * source id 1. executeBindings attaches that listener only when the full-refresh bit 0x2 is set.
 * setPresenter stores the presenter and sets bit 0x1. onItemClick reads the current presenter at
 * click time, so a presenter set later still receives clicks without the listener being attached
 * again.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.listener.PositionClickListener;
import org.alsanix.app.adapter.EpisodeListener;

public class LayoutPremiumBindingImpl extends LayoutPremiumBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon (slot 2) and the button (slot 3) are found by id; slot 0 (root) and slot 1
        // (LinearLayout) are found through their tags.
        sViewsWithIds.put(R.id.iv_more_icon_premium, 2);
        sViewsWithIds.put(R.id.btn_buy_premium, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Click handler that forwards to onItemClick with source id 1; it is created once in the
     * constructor and reused on every bind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, the inner LinearLayout, the icon and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this call is what attaches the
                // click listener.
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
    public void setPresenter(@Nullable EpisodeListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings; the stored presenter is read directly when
            // a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.presenter == variableId) {
            setPresenter((EpisodeListener) variable);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change made during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full refresh, which the constructor's invalidateAll
        // requests.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        EpisodeListener presenter = mPresenter;



        // When the presenter is null, a click does nothing; sourceId and the clicked view are not
        // used.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onDismissed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
