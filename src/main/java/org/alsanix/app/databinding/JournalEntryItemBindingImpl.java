/*
 * Binds one journal entry to a card row with two text views: the title gets the entry's content
 * and the subtitle gets its creation date through a project binding adapter. setItem or
 * setVariable stores the entry and sets bit 0x1; invalidateAll sets bit 0x2. The next
 * executeBindings takes and clears the flags, then redraws both views when either bit is set.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import org.alsanix.app.BR;
import org.alsanix.app.adapter.BindingAdaptersKt;
import org.alsanix.app.journal.model.JournalEntry;

public class JournalEntryItemBindingImpl extends ViewJournalEntryItemBinding {

    public JournalEntryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all three slots (card, title, subtitle) are found through their layout
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private JournalEntryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the binding tags on the three views once they have been mapped.
        this.card.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; because executeBindings tests the mask 0x3, either
                // this bit or the item bit leads to a redraw.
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
    public void setItem(@Nullable JournalEntry Item) {
        // The entry is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new entry.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and any other id returns false; a value that is not a
        // JournalEntry makes the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((JournalEntry) variable);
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
            // The flags are copied and cleared under the lock, so a setItem that runs after this
            // read sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JournalEntry item = this.item;
        String itemContent = null;
        Date itemCreateAtDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entry leaves both values null, so the title is given null text and
                // setCreatedDate gets a null date.
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                    // read item.createAtDate
                    itemCreateAtDate = item.getCreateAtDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemContent);
            BindingAdaptersKt.setCreatedDate(this.subtitle, itemCreateAtDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
