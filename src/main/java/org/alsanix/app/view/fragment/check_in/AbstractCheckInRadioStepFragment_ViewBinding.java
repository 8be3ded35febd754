/*
 * Fills the radio step base fragment's four view fields and its option-label array from the
 * inflated layout and resources. unbind nulls the four view fields and throws if called a second
 * time.
 */
package org.alsanix.app.view.fragment.check_in;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.AnimatedImageView;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.card_group.CardGroup;

public class AbstractCheckInRadioStepFragment_ViewBinding implements Unbinder {
    private AbstractCheckInRadioStepFragment target;

    public AbstractCheckInRadioStepFragment_ViewBinding(AbstractCheckInRadioStepFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is of a different type, so
        // the layout must contain all four views.
        target.checkinOptions = Utils.findRequiredViewAsType(source, R.id.cg_checkin_options, "field 'checkinOptions'", CardGroup.class);
        target.boxedNext = Utils.findRequiredViewAsType(source, R.id.bbtn_check_in_boxed_next, "field 'boxedNext'", BoxedRoundedButton.class);
        target.checkinRadioTitle = Utils.findRequiredViewAsType(source, R.id.txt_checkin_radio_title, "field 'checkinRadioTitle'", TextView.class);
        target.checkinOptionImage = Utils.findRequiredViewAsType(source, R.id.iv_checkin_option_image, "field 'checkinOptionImage'", AnimatedImageView.class);
        // The labels are read from resources, not from the view tree, and unbind leaves this array
        // in place.
        target.radioOptions = source.getContext().getResources().getStringArray(R.array.check_in_radio_options);
    }

    @Override
    public void unbind() {
        AbstractCheckInRadioStepFragment target = this.target;
        // target is null after the first unbind, so this check stops a second one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.checkinOptions = null;
            target.boxedNext = null;
            target.checkinRadioTitle = null;
            target.checkinOptionImage = null;
        }
    }
}
