/*
 * Declares the journal list screen's views: an included add-journal binding, a loading indicator,
 * an add-entry button and the list's recycler view, plus factory methods that inflate the layout.
 * The constructor only stores what the subclass passes, so the subclass must pass each view in its
 * matching position. The three-argument inflate delegates to the four-argument one with the
 * default binding component.
 */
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

public abstract class FragmentJournalListBinding extends ViewDataBinding {
    @NonNull
    public final ViewAddJournalBinding emptyJournal;
    @NonNull
    public final AVLoadingIndicatorView progressBar;
    @NonNull
    public final RoundedButton addEntryButton;
    @NonNull
    public final RecyclerView journalRecycler;

    protected FragmentJournalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewAddJournalBinding emptyJournal
        , AVLoadingIndicatorView progressBar
        , RoundedButton addEntryButton
        , RecyclerView journalRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyJournal = emptyJournal;
        this.progressBar = progressBar;
        this.addEntryButton = addEntryButton;
        this.journalRecycler = journalRecycler;
    }
    @NonNull
    public static FragmentJournalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentJournalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows the inflated binding to this type.
        return (FragmentJournalListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journal_list, root, attachToRoot, component);
    }
}
