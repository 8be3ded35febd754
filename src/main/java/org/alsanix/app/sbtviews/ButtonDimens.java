/*
 * Holds dimension resource ids for the boxed rounded button's height, text size and three margins.
 * Each value is an R.dimen id, not a pixel size, and must be resolved through Resources.
 */
package org.alsanix.app.sbtviews;

import org.alsanix.app.R;

/**
 * Dimension resource ids of {@link BoxedRoundedButton}.
 */
public final class ButtonDimens {

	public static final int BUTTON_HEIGHT            = R.dimen.boxed_button_height;
	public static final int BUTTON_TEXT_SIZE         = R.dimen.boxed_button_text_size;
	public static final int BUTTON_MARGIN_HORIZONTAL = R.dimen.boxed_button_margin_horizontal;
	public static final int BUTTON_MARGIN_TOP        = R.dimen.boxed_button_margin_top;
	public static final int BUTTON_MARGIN_BOTTOM     = R.dimen.boxed_button_margin_bottom;
}
