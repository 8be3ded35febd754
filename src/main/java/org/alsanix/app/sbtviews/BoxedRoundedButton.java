/*
 * Builds a full-width RoundedButton with fixed height and margins inside a coloured container,
 * styled from the XML attributes the container is declared with. The constructor reads
 * android:background for the container. It then creates the button, sizes its text and calls
 * styleButton to apply the text, colours and rounded shape from the rounded-button styleable.
 * Clicks are forwarded to the inner button.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Wraps a {@link RoundedButton} inside a {@link RelativeLayout}, with margins around the button
 */
public class BoxedRoundedButton extends RelativeLayout {

	private RoundedButton button;

	public BoxedRoundedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs);
	}

	private void styleButton(
			Context context,
			AttributeSet attrs,
			@NonNull RoundedButton button,
			int fillColor) {
		// The button height arrives as the last argument and becomes setButtonColor's second
		// argument, which RoundedButton uses as the height behind the corner radius; ta is
		// recycled in finally so the TypedArray is released even if a lookup throws.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.ROUNDED_BUTTON, 0, 0);
		try {
			button.setText(ta.getString(StyleableIds.TEXT));
			button.setButtonColor(
					ta.getColor(StyleableIds.BACKGROUND, ContextCompat.getColor(context, ColorIds.BUTTON_BACKGROUND)),
					fillColor);
			button.setTextColor(
					ta.getColor(StyleableIds.TEXT_COLOR, ContextCompat.getColor(context, ColorIds.BUTTON_TEXT)));
		} finally {
			ta.recycle();
		}
	}

	private void initLayout(Context context, AttributeSet attrs) {
		// Only the container's own colour is read here; if android:background is absent, the
		// default background colour resource is used.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
		int backgroundColor = a.getColor(0, ContextCompat.getColor(context, ColorIds.DEFAULT_BACKGROUND));
		a.recycle();

		setBackgroundColor(backgroundColor);

		button = new RoundedButton(context);
		button.setGravity(Gravity.CENTER);
		button.setElevation(0);

		// getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX to avoid
		// scaling the size a second time.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ButtonDimens.BUTTON_TEXT_SIZE));

		int height = context.getResources().getDimensionPixelSize(ButtonDimens.BUTTON_HEIGHT);

		// Must run after the button exists; the same height drives both the layout params below
		// and the corners, whose radius is height / 2, e.g. 48 px gives 24 px.
		styleButton(context, attrs, button, height);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		int horizontalMargin = context.getResources().getDimensionPixelSize(ButtonDimens.BUTTON_MARGIN_HORIZONTAL);
		int bottomMargin = context.getResources().getDimensionPixelSize(ButtonDimens.BUTTON_MARGIN_BOTTOM);
		int topMargin = context.getResources().getDimensionPixelSize(ButtonDimens.BUTTON_MARGIN_TOP);
		layoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin);
		addView(button, layoutParams);
	}

	public RoundedButton getButton() {
		return button;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		button.setOnClickListener(l);
	}
}
