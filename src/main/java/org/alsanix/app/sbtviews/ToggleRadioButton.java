/*
 * Radio button whose toggle flips the checked state, so tapping a checked button unchecks it,
 * unlike the base radio button, which only checks.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ToggleRadioButton extends AppCompatRadioButton {


	public ToggleRadioButton(Context context, AttributeSet set) {
		super(context, set);
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
		invalidate();
	}
}
