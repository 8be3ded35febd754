/*
 * Inflates the tag layout into itself, pads it and wires up the text, icon and close views. It
 * then gives itself an outlined rounded background coloured from android:background. Callers reach
 * the child views through the getters; setImageResource shows the icon and moves the text to the
 * start.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A view that looks like a "tag" - rounded background with text, an optional icon and a close
 * button.
 */
public class RoundedTag extends RelativeLayout {

	private ImageButton	closeView;
	private TextView	textView;
	private ImageView	iconView;

	public RoundedTag(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Inflating with this as root attaches the layout's children here, so the findViewById
		// calls below only work after it.
		inflate(getContext(), Layouts.ROUNDED_TAG, this);

		// Padding is asymmetric, 16 dp at the start and 22 dp at the end, converted to pixels for
		// the current density.
		int leftPadding = ShapeUtils.dpToPx(16, getResources());
		int rightPadding = ShapeUtils.dpToPx(22, getResources());
		setPaddingRelative(leftPadding, 0, rightPadding, 0);

		textView = findViewById(ViewIds.TAG_TEXT);
		iconView = findViewById(ViewIds.TAG_ICON);
		closeView = findViewById(ViewIds.TAG_CLOSE);

		setClickable(true);

		// Height comes from layout_height, or -1 if unset, giving radius 0; a failure is recorded
		// and leaves the tag without the rounded background.
		try {
			int[] attrArray = ShapeUtils.readBackgroundAttrs(context, attrs);
			setBackground(ShapeUtils.createRoundedBackground(attrArray[1], context, attrArray[0], false));
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public ImageButton getCloseView() {
		return closeView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public TextView getTextView() {
		return textView;
	}

	@Override
	public void setBackgroundColor(int color) {
		// Uses the measured height, which is 0 before layout and then gives a radius of 0.
		setBackground(ShapeUtils.createRoundedBackground(getHeight(), getContext(), color, false));
	}

	public void setImageResource(@DrawableRes int resId) {
		iconView.setImageResource(resId);
		iconView.setVisibility(View.VISIBLE);
		textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
	}
}
