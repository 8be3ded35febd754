/*
 * Collects colour resource ids named for breathing phases (in, hold, out) and for centre, hand,
 * rings and label, plus button, default background and top tab indicator colours. Each value is an
 * R.color id, so it must be resolved against a Context before it can be drawn as a colour.
 */
package org.alsanix.app.sbtviews;

import org.alsanix.app.R;

/**
 * Colour resource ids used by the custom views.
 */
public final class ColorIds {

	public static final int BREATH_IN           = R.color.breather_in;
	public static final int BREATH_HOLD         = R.color.breather_hold;
	public static final int BREATH_OUT          = R.color.breather_out;
	public static final int CENTER              = R.color.breather_center;
	public static final int HAND                = R.color.breather_hand;
	public static final int INNER_RING          = R.color.breather_inner_ring;
	public static final int OUTER_RING          = R.color.breather_outer_ring;
	public static final int LABEL               = R.color.breather_label;
	public static final int BUTTON_BACKGROUND   = R.color.button_background;
	public static final int BUTTON_TEXT         = R.color.button_text;
	public static final int DEFAULT_BACKGROUND  = R.color.default_background;
	public static final int topTabIndicatorColor = R.color.top_tab_indicator;
}
