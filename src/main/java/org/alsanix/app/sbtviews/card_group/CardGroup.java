package org.alsanix.app.sbtviews.card_group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import org.alsanix.app.sbtviews.ToggleRadioButton;

/**
 * A group of single-choice option cards. Each option's view id is its index, so the
 * checked id handed to the {@link RadioGroup.OnCheckedChangeListener} is the selected index.
 */
public class CardGroup extends RadioGroup {

	/**
	 * Starts empty, so buildViews adds no cards and setSelected clears the check until setOptions
	 * is called.
	 */
	private String[] options = new String[0];

	public CardGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the array; the cards change on the next buildViews call.
	 */
	public void setOptions(String[] options) {
		this.options = options;
	}

	/**
	 * Creates one card for each option, replacing the cards already shown.
	 */
	public void buildViews() {
		removeAllViews();
		for (int index = 0; index < options.length; index++) {
			ToggleRadioButton card = new ToggleRadioButton(getContext(), null);
			// Ids start at 0, which differs from View.NO_ID (-1). For example, the third option
			// has id 2.
			card.setId(index);
			card.setText(options[index]);
			addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void buildOptions() {
		buildViews();
	}

	/**
	 * @return the index of the selected option, or -1 when none is selected.
	 */
	public int getSelectedIndex() {
		return getCheckedRadioButtonId();
	}

	public void setSelected(int index) {
		// Any index outside the options, -1 included, clears the check instead.
		if (index >= 0 && index < options.length) {
			check(index);
		} else {
			clearCheck();
		}
	}
}
