/*
 * Base for check-in steps that ask the user to pick one option from a card group. It shows a
 * title, builds one card per string in a resource array, and reacts to each change of selection by
 * swapping an illustration and showing or hiding the Next button. Subclasses supply the title, the
 * default image, the per-option image array and the name resource used for the toolbar title. The
 * change listener and the labels are set on the card group before its views are built.
 */
package org.alsanix.app.view.fragment.check_in;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.checkin.CheckInView;
import org.alsanix.app.sbtviews.AnimatedImageView;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.card_group.CardGroup;

public abstract class AbstractCheckInRadioStepFragment extends CheckInStepFragment implements RadioGroup.OnCheckedChangeListener, CheckInView {
    @BindView(R.id.bbtn_check_in_boxed_next)
    BoxedRoundedButton boxedNext;
    @BindView(R.id.iv_checkin_option_image)
    AnimatedImageView checkinOptionImage;
    @BindView(R.id.cg_checkin_options)
    CardGroup checkinOptions;
    @BindView(R.id.txt_checkin_radio_title)
    TextView checkinRadioTitle;
    /**
     * The position of each label in this array is the checked id that onCheckedChanged uses as an
     * index into getImageArray.
     */
    @BindArray(R.array.check_in_radio_options)
    String[] radioOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_abstract_check_in_radio_step;
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id of -1 means nothing is selected. For example, checkedId 2 shows Next and
        // loads the resource at index 2 of the subclass's image array, or resource 0 if that slot
        // holds none.
        if (checkedId > -1) {
            ViewHelper.showWithAnimation(this.boxedNext, false);
            this.checkinOptionImage.setImageResource(getImageArray().getResourceId(checkedId, 0));
            return;
        }
        // When the selection is cleared, Next is hidden again and the subclass's default image
        // comes back.
        ViewHelper.hideWithAnimation(this.boxedNext, 4, false);
        this.checkinOptionImage.setImageResource(getDefaultImageResId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.checkinRadioTitle.setText(getTitleResId());
        // The listener and labels must be in place before buildViews, because buildViews creates
        // the cards from these options.
        this.checkinOptions.setOnCheckedChangeListener(this);
        this.checkinOptions.setOptions(this.radioOptions);
        this.checkinOptions.buildViews();
        // The toolbar title comes from the same resource that the subclass returns as its
        // analytics name.
        this.activity.setTitleRes(getAnalyticsNameResId());
        return view;
    }

    protected abstract int getDefaultImageResId();

    protected abstract TypedArray getImageArray();

    protected abstract int getTitleResId();

    protected abstract int getAnalyticsNameResId();
}
