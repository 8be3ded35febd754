package org.alsanix.app.sbtviews;

import org.alsanix.app.R;

/**
 * Attribute set of {@link BoxedRoundedButton} and the position of each attribute in it.
 */
public final class StyleableIds {

	/**
	 * This array goes to obtainStyledAttributes; TEXT, TEXT_COLOR and BACKGROUND are indices into
	 * the TypedArray it returns.
	 */
	public static final int[] ROUNDED_BUTTON = R.styleable.BoxedRoundedButton;
	public static final int   TEXT           = R.styleable.BoxedRoundedButton_android_text;
	public static final int   TEXT_COLOR     = R.styleable.BoxedRoundedButton_android_textColor;
	public static final int   BACKGROUND     = R.styleable.BoxedRoundedButton_boxedButtonColor;
}
