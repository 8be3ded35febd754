/*
 * Binds one page of a journal prompt pager: an EditText for the answer, the prompt text and a
 * progress indicator TextView. A PromptQna item is the only binding variable, set through the
 * abstract setItem and read back through getItem. Pages are created by the inflate factories,
 * where the three-argument form supplies the default component and forwards to the four-argument
 * form that inflates view_pager_journal_item.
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
import org.alsanix.app.view.activity.journeys_journal.PromptQna;

public abstract class ViewPagerJournalItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText answerField;
    @NonNull
    public final TextView promptText;
    @NonNull
    public final TextView tvProgressIndicator;
    /**
     * The PromptQna shown on this page; it is null until subclass code assigns it, and getItem
     * returns it unchanged.
     */
    protected PromptQna mItem;

    protected ViewPagerJournalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText answerField
        , TextView promptText
        , TextView tvProgressIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerField = answerField;
        this.promptText = promptText;
        this.tvProgressIndicator = tvProgressIndicator;
    }
    /**
     * Abstract, so the concrete subclass decides how the item's values reach promptText,
     * answerField and tvProgressIndicator.
     */
    public abstract void setItem(@Nullable PromptQna item);

    @Nullable
    public PromptQna getItem() {
        return mItem;
    }

    @NonNull
    public static ViewPagerJournalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPagerJournalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast matches the view_pager_journal_item layout id; a pager adapter would normally
        // pass attachToRoot false and let the pager attach the page.
        return (ViewPagerJournalItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_journal_item, root, attachToRoot, component);
    }
}
