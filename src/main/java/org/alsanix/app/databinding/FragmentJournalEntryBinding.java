/*
 * Holds typed references to the journal entry fragment's content EditText and date TextView, plus
 * a JournalAddEditViewModel slot. Callers get an instance through the inflate factories, then hand
 * it a view model through the subclass's setViewModel. The three-argument inflate forwards to the
 * four-argument one, which inflates the fragment_journal_entry layout.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.view.fragment.journal.JournalAddEditViewModel;

public abstract class FragmentJournalEntryBinding extends ViewDataBinding {
    @NonNull
    public final EditText journalContent;
    @NonNull
    public final TextView dateText;
    /**
     * Read back unchanged by getViewModel; being protected, only subclass code can assign it, so
     * it is null until then.
     */
    protected JournalAddEditViewModel mViewModel;

    protected FragmentJournalEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText journalContent
        , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.journalContent = journalContent;
        this.dateText = dateText;
    }
    public abstract void setViewModel(@Nullable JournalAddEditViewModel viewModel);

    @Nullable
    public JournalAddEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentJournalEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentJournalEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast matches the layout id passed here; with attachToRoot true the inflated root is
        // added to the given parent.
        return (FragmentJournalEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_entry, root, attachToRoot, component);
    }
}
