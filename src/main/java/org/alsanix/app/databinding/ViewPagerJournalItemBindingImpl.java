/*
 * Binds a PromptQna to a journal page in both directions. executeBindings writes the prompt text
 * and the saved response into the two text views, and a text watcher on the answer field copies
 * typed text back into the item's promptResponse. Dirty bit 0x1 marks a new item from setItem, and
 * 0x2 marks a full invalidation, which is the only case that installs the watcher. The constructor
 * sets 0x2, so the first rebind both fills the texts and attaches the watcher, while later setItem
 * calls only refresh the texts.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.alsanix.app.BR;
import org.alsanix.app.R;
import org.alsanix.app.view.activity.journeys_journal.PromptQna;

public class ViewPagerJournalItemBindingImpl extends ViewPagerJournalItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress indicator is found by id; the prompt and answer views are found by
        // their binding tags in slots 1 and 2.
        sViewsWithIds.put(R.id.tv_progress_indicator, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener responseTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the answer field. It reads the text as a String and stores
        // it into the current item, doing nothing while no item is set.
        @Override
        public void onChange() {
            // Inverse of prompt.promptResponse
            String promptResponse = TextViewBindingAdapter.getTextString(answerField);
            // prompt
            PromptQna prompt = mItem;
            // prompt != null
            boolean promptJavaLangObjectNull = false;

            // For example, with mItem null the check is false and the typed text reaches no item;
            // with an item set, setPromptResponse receives the field's full current text.
            promptJavaLangObjectNull = (prompt) != (null);
            if (promptJavaLangObjectNull) {
                prompt.setPromptResponse(promptResponse);
            }
        }
    };

    public ViewPagerJournalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the prompt TextView at 1, the answer EditText at 2 and the
        // progress indicator at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPagerJournalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.answerField.setTag(null);
        this.promptText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the next executeBindings to both set the texts and install the
                // watcher.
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
    public void setItem(@Nullable PromptQna Prompt) {
        // The item is stored outside the lock; only the flag update is synchronized.
        this.mItem = Prompt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the item unchanged.
        if (BR.item == variableId) {
            setItem((PromptQna) variable);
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
        // Reads and clears the flags under the lock, so a change arriving during this pass
        // schedules a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String promptPromptResponse = null;
        String promptPrompt = null;
        PromptQna prompt = mItem;

        // Either bit means both texts are reread. With no item set, both stay null and the views
        // are passed null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (prompt != null) {
                    // read prompt.promptResponse
                    promptPromptResponse = prompt.getPromptResponse();
                    // read prompt.prompt
                    promptPrompt = prompt.getPrompt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.answerField, promptPromptResponse);
            TextViewBindingAdapter.setText(this.promptText, promptPrompt);
        }
        // The watcher is installed only on a full invalidation, so repeated setItem calls do not
        // add it again. The three nulls mean no before, on or after callbacks.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.answerField, null, null, null, responseTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prompt
        flag 1 (0x2L): null
    flag mapping end*/
}
