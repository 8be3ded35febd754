/*
 * Holds layout resource ids for the locked text container, rounded tag, emotions tab image and top
 * emotions tab. Each is passed to an inflater.
 */
package org.alsanix.app.sbtviews;

import org.alsanix.app.R;

/**
 * Layout resource ids inflated by the custom views.
 */
public final class Layouts {

	public static final int LOCKED_TEXT_CONTAINER = R.layout.view_locked_text_container;
	public static final int ROUNDED_TAG           = R.layout.view_rounded_tag;
	public static final int emotionsTabImageView  = R.layout.view_emotions_tab_image;
	public static final int topEmotionsTabView    = R.layout.view_top_emotions_tab;
}
