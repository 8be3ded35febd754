/*
 * Groups four fixed integer dimension resource ids, named for button height and margins, as
 * compile-time constants.
 */
package org.alsanix.app.sbtviews;

public final class DimenIds {

	public static final int BUTTON_HEIGHT            = 2131886123;
	public static final int BUTTON_MARGIN_BOTTOM     = 2131886124;
	public static final int BUTTON_MARGIN_HORIZONTAL = 2131886125;
	public static final int BUTTON_MARGIN_TOP        = 2131886126;

}
