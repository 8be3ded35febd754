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

public abstract class AbstractFragmentJournalEntryBinding extends ViewDataBinding {
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final TextView dateText;
    protected JournalAddEditViewModel mViewModel;

    protected AbstractFragmentJournalEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText contentInput
        , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInput = contentInput;
        this.dateText = dateText;
    }
    public abstract void setViewModel(@Nullable JournalAddEditViewModel viewModel);

    @NonNull
    public static AbstractFragmentJournalEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AbstractFragmentJournalEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AbstractFragmentJournalEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_entry, root, attachToRoot, component);
    }
}
