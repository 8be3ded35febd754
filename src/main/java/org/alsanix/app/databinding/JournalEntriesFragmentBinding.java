package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class JournalEntriesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ViewAddJournalBinding addJournal;
    @NonNull
    public final AVLoadingIndicatorView progressBar;
    @NonNull
    public final RoundedButton actionButton;
    @NonNull
    public final RecyclerView journalsRecyclerView;

    protected JournalEntriesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewAddJournalBinding addJournal
        , AVLoadingIndicatorView progressBar
        , RoundedButton actionButton
        , RecyclerView journalsRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addJournal = addJournal;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.journalsRecyclerView = journalsRecyclerView;
    }
    @NonNull
    public static JournalEntriesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JournalEntriesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (JournalEntriesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_list, root, attachToRoot, component);
    }
}
