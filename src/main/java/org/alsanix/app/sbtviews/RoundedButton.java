/*
 * Draws a button whose background is a rounded layer drawable from ShapeUtils, with a corner
 * radius of half a stored height. The attrs constructor takes the colour and layout_height from
 * XML. setButtonColor and setBackgroundColor rebuild the drawable from a colour plus that stored
 * value, so later colour changes keep the same rounding.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A Button styled with a rounded background
 */
public class RoundedButton extends AppCompatButton {

	/**
	 * Holds the value passed to createRoundedBackground as the height; while it is 0, as after the
	 * context-only constructor, corners are square.
	 */
	private int fillColor = 0;

	public RoundedButton(Context context) {
		super(context);
	}

	/**
	 * Any failure reading the attributes or building the drawable is only reported to Crashlytics,
	 * and the default button background stays.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		try {
			int[] attrArray = ShapeUtils.readBackgroundAttrs(context, attrs);
			fillColor = attrArray[1];
			setBackground(ShapeUtils.createRoundedBackground(attrArray[1], context, attrArray[0], true));
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public void setButtonColor(int color, int fillColor) {
		this.fillColor = fillColor;
		setBackground(ShapeUtils.createRoundedBackground(fillColor, getContext(), color, true));
	}

	@Override
	public void setBackgroundColor(int color) {
		Drawable d = ShapeUtils.createRoundedBackground(fillColor, getContext(), color, true);
		setBackground(d);
	}

	public RoundedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

}
