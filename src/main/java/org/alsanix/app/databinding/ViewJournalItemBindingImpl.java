/*
 * Binds a journal row: the article's content goes into an unnamed text view, and a click on the
 * root passes the article to the JournalClickHandler. Each setter stores its variable, sets its
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * writes only the views those bits cover. Clicks run through a PositionClickListener that calls
 * onItemClick with id 1, and that method reads the current listener and article at click time.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.adapter.JournalClickHandler;
import org.alsanix.app.journal.model.JournalEntry;
import org.alsanix.app.listener.PositionClickListener;

public class ViewJournalItemBindingImpl extends ViewJournalItemBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the timestamp has an id entry. The root (slot 0) and the content text view (slot 1)
        // are held in the private mboundView fields below.
        sViewsWithIds.put(R.id.tvTimeStamp, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ViewJournalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root, the content text and the timestamp.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewJournalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Field initializers have already run, so this replaces the all-ones start value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2. It sets the click listener and, through the 0x5 mask, the content
                // text, while the article and listener bits stay clear.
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
    public void setArticle(@Nullable JournalEntry Article) {
        this.mArticle = Article;
        synchronized(this) {
            // OR keeps other pending bits; for example, a pending 0x4 from invalidateAll becomes
            // 0x5.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the article property changed.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable JournalClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a new listener writes no view;
            // onItemClick reads mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException at the cast.
        if (BR.article == variableId) {
            setArticle((JournalEntry) variable);
        }
        else if (BR.listener == variableId) {
            setListener((JournalClickHandler) variable);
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
            mDirtyFlags = 0;
        }
        JournalEntry article = mArticle;
        String articleContent = null;

        // Mask 0x5 covers article (0x1) and full refresh (0x4). After setArticle alone the flags
        // are 0x1, so the content is read again; after setListener alone, 0x2 & 0x5 is 0 and the
        // text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null article leaves articleContent null, and the text view is then given null
                // text.
                if (article != null) {
                    // read article.content
                    articleContent = article.getContent();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh; the same callback object serves the row for its
            // whole life.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, articleContent);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // listener.onJournalClick(article)
        JournalClickHandler listener = mListener;
        // Read at click time, so a click after setArticle but before the pending rebind already
        // uses the new article.
        JournalEntry article = mArticle;
        // With no listener the click is ignored; a null article is still passed through.
        if (listener != null) {
            listener.onJournalClick(article);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
