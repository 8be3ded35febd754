/*
 * Base binding for a journal list row. It exposes the timestamp text view and holds the article
 * and click listener variables. The subclass implements the setters, which store into mArticle and
 * mListener and schedule a rebind; the getters here return the stored values. inflate inflates
 * R.layout.view_journal_item under the given parent with the default component.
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
import org.alsanix.app.adapter.JournalClickHandler;
import org.alsanix.app.journal.model.JournalEntry;

public abstract class ViewJournalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimeStamp;

  /**
   * Protected so the subclass setters and click callback can read and write it directly; it is
   * null until setArticle is called.
   */
  protected JournalEntry mArticle;

  protected JournalClickHandler mListener;

  protected ViewJournalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimeStamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimeStamp = tvTimeStamp;
  }

  public abstract void setArticle(@Nullable JournalEntry article);

  @Nullable
  public JournalEntry getArticle() {
    return mArticle;
  }

  /**
   * Implementations store the handler that row clicks are forwarded to; null means clicks do
   * nothing.
   */
  public abstract void setListener(@Nullable JournalClickHandler listener);

  @Nullable
  public JournalClickHandler getListener() {
    return mListener;
  }

  @NonNull
  public static ViewJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journal_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
