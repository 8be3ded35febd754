/*
 * Binds the single TextView of the journal text view layout and offers inflate factories that take
 * only an inflater, never a parent. The one-argument form supplies the default binding component
 * and forwards to the two-argument form.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewJournalTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView journeyTextItem;

    protected ViewJournalTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView journeyTextItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.journeyTextItem = journeyTextItem;
    }
    @NonNull
    public static ViewJournalTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewJournalTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with a null parent and attachToRoot false, so the root is returned
        // detached and the caller must add it to a container itself.
        return (ViewJournalTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_journal_text, null, false, component);
    }
}
