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
import org.alsanix.app.view.activity.journeys_journal.PromptQna;

public abstract class ViewPagerJournalItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText responseInput;
    @NonNull
    public final TextView promptText;
    @NonNull
    public final TextView progressIndicator;
    protected PromptQna mPrompt;

    protected ViewPagerJournalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText responseInput
        , TextView promptText
        , TextView progressIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.responseInput = responseInput;
        this.promptText = promptText;
        this.progressIndicator = progressIndicator;
    }
    public abstract void setPrompt(@Nullable PromptQna prompt);

    @NonNull
    public static ViewPagerJournalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPagerJournalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewPagerJournalItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_journal_item, root, attachToRoot, component);
    }
}
