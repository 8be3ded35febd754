/*
 * Declares the text-item binding, with a title TextView and a body TextView from the day-text-item
 * layout. Both inflate overloads end in inflateInternal with no parent and no attachment, so the
 * caller must add the returned root to its container.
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

public abstract class ViewJourneyDayTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView journeyTextItem;

  @NonNull
  public final TextView textItemTitle;

  /**
   * Stores the two views passed by the subclass; the third argument is the count of observed
   * fields.
   */
  protected ViewJourneyDayTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView journeyTextItem, TextView textItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.journeyTextItem = journeyTextItem;
    this.textItemTitle = textItemTitle;
  }

  @NonNull
  public static ViewJourneyDayTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJourneyDayTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJourneyDayTextItemBinding>inflateInternal(inflater, R.layout.view_journey_day_text_item, null, false, component);
  }
}
