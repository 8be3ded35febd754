/*
 * Wires CheckInFragment's annotated views and begin button to its layout. The constructor looks up
 * the background, the description and the three cloud views as their exact types, and routes
 * clicks on rbtn_checkin_begin_button to beginButtonEvent. unbind may run once: it nulls those
 * fields and removes the click listener, so the fragment and its views stop referencing each
 * other.
 */
package org.alsanix.app.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class CheckInFragment_ViewBinding implements Unbinder {
  private CheckInFragment target;

  private View beginButtonView;

  public CheckInFragment_ViewBinding(final CheckInFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, naming the field in
    // the message.
    target.svCheckinBackground = Utils.findRequiredViewAsType(source, R.id.sv_checkin_background, "field 'svCheckinBackground'", ScrollView.class);
    target.txtCheckinBeginDescription = Utils.findRequiredViewAsType(source, R.id.txt_checkin_begin_description, "field 'txtCheckinBeginDescription'", TextView.class);
    target.imgCloud1 = Utils.findRequiredViewAsType(source, R.id.img_cloud_1, "field 'imgCloud1'", ImageView.class);
    target.imgCloud2 = Utils.findRequiredViewAsType(source, R.id.img_cloud_2, "field 'imgCloud2'", ImageView.class);
    target.imgCloud3 = Utils.findRequiredViewAsType(source, R.id.img_cloud_3, "field 'imgCloud3'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rbtn_checkin_begin_button, "method 'beginButtonEvent'");
    beginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beginButtonEvent();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svCheckinBackground = null;
    target.txtCheckinBeginDescription = null;
    target.imgCloud1 = null;
    target.imgCloud2 = null;
    target.imgCloud3 = null;

    // Clearing the listener drops the anonymous listener's hold on the fragment.
    beginButtonView.setOnClickListener(null);
    beginButtonView = null;
  }
}
