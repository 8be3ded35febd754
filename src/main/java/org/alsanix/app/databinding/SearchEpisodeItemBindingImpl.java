/*
 * Binds one Episode to a search result row: icon, title, short description and a length line built
 * from a plurals resource. Flags: setListener sets 0x1, setEpisode sets 0x2, invalidateAll sets
 * 0x8. executeBindings redraws the views when 0x2 or 0x8 is set and attaches the row click
 * listener only on 0x8. A click goes through a PositionClickListener to onItemClick, which reads
 * the current listener and episode at that moment and calls onEpisodeSelected. This is why
 * changing the listener needs no rebind.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.listener.PositionClickListener;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.adapter.EpisodeListener;
import org.alsanix.app.adapter.ViewBindingsKt;

public class SearchEpisodeItemBindingImpl extends SearchEpisodeItemBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 5 and 6 are found by id; slots 0 to 4 (row layout, icon, title, time and
        // description) are found through their tags.
        sViewsWithIds.put(R.id.iv_icon_premium_favorite, 5);
        sViewsWithIds.put(R.id.fl_time_language_activity, 6);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;

    public SearchEpisodeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the five tagged views plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchEpisodeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, so the slot numbers here are
        // not ascending.
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared only on the views that mapBindings found through tags.
        this.ivIconActivity.setTag(null);
        this.itemLayout.setTag(null);
        this.txtDescActivity.setTag(null);
        this.txtTimeActivity.setTag(null);
        this.txtTitleActivity.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it is the only bit that makes executeBindings
                // attach the click listener.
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
    public void setListener(@Nullable EpisodeListener Listener) {
        // Bit 0x1 is not part of any mask in executeBindings, so this pass redraws nothing; the
        // new listener takes effect on the next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setEpisode(@Nullable Episode Episode) {
        // Bit 0x2 is part of the mask 0xa, so a new episode refreshes all four views.
        this.mEpisode = Episode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.episode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.listener and BR.episode are accepted; other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (BR.listener == variableId) {
            setListener((EpisodeListener) variable);
        }
        else if (BR.episode == variableId) {
            setEpisode((Episode) variable);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear under the lock, so a setter that runs during this pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        String episodeShortDescription = null;
        String episodeLengthDescription = null;
        String episodeTypeObjectSvgIcon = null;
        String episodeName = null;
        String lengthQuantityString = null;
        Episode episode = mEpisode;
        int integerValueOfLengthString = 0;
        PracticeType episodeTypeObject = null;
        String lengthString = null;

        // 0xa is 0x2 | 0x8: an episode change or a full refresh rebuilds the text and the icon.
        if ((dirtyFlags & 0xaL) != 0) {



                if (episode != null) {
                    // read episode.shortDescription
                    episodeShortDescription = episode.getShortDescription();
                    // read episode.lengthDescription
                    episodeLengthDescription = episode.getLengthDescription();
                    // read episode.typeObject
                    episodeTypeObject = episode.getTypeObject();
                    // read episode.name
                    episodeName = episode.getName();
                }


                // A null episode or description leaves lengthString null; otherwise every plus
                // sign is removed, so "10+" becomes "10".
                if (episodeLengthDescription != null) {
                    // read episode.lengthDescription.replace("+", "")
                    lengthString = episodeLengthDescription.replace("+", "");
                }

                // read java.lang.Integer.valueOf(episode.lengthDescription.replace("+", ""))
                try {
                    // A null or non-numeric string makes Integer.valueOf throw
                    // NumberFormatException, which leaves the count at 0. For example, "10+" gives
                    // 10, while "about 10" gives 0. The count only picks the plural form; the
                    // untrimmed description, such as "10+", is passed as the format argument.
                    integerValueOfLengthString = java.lang.Integer.valueOf(lengthString);
                } catch (NumberFormatException e) {
                    integerValueOfLengthString = 0;
                }
                // A null type object leaves the icon value null, and that null is passed to
                // loadImage.
                if (episodeTypeObject != null) {
                    // read episode.typeObject.svgIcon
                    episodeTypeObjectSvgIcon = episodeTypeObject.getSvgIcon();
                }

            // read @plurals/check_in_recommended_time(java.lang.Integer.valueOf(episode.lengthDescription.replace("+", "")), episode.lengthDescription)
            lengthQuantityString = txtTimeActivity.getResources().getQuantityString(R.plurals.check_in_recommended_time, integerValueOfLengthString, episodeLengthDescription);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The icon and the three texts are set together, so a null episode sets null on each
            // of them, except the time line, which still gets the plural text built from a count
            // of 0.
            ViewBindingsKt.loadImage(this.ivIconActivity, episodeTypeObjectSvgIcon);
            TextViewBindingAdapter.setText(this.txtDescActivity, episodeShortDescription);
            TextViewBindingAdapter.setText(this.txtTimeActivity, lengthQuantityString);
            TextViewBindingAdapter.setText(this.txtTitleActivity, episodeName);
        }
        // The listener is attached only on full refreshes, because the callback reads the current
        // fields when it runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // episode
        Episode episode = mEpisode;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        EpisodeListener listener = mListener;



        // With no listener, a click is ignored; the episode is passed as it is, even when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onEpisodeSelected(episode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): episode
        flag 3 (0x8L): null
    flag mapping end*/
}
