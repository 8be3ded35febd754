/*
 * Base binding for a journal list section header, exposing the created-at text view. inflate
 * inflates R.layout.view_journal_item_header into the given parent with the default binding
 * component. It declares no variables.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewJournalItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCreatedAt;

  protected ViewJournalItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCreatedAt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreatedAt = tvCreatedAt;
  }

  @NonNull
  public static ViewJournalItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the header is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journal_item_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
