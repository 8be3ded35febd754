package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class JourneyDayTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  protected JourneyDayTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @NonNull
  public static JourneyDayTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JourneyDayTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JourneyDayTextItemBinding>inflateInternal(inflater, R.layout.view_journey_day_text_item, null, false, component);
  }
}
