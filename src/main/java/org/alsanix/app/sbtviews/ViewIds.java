/*
 * Gathers the R.id values used with findViewById on the inflated layouts: locked text and lock
 * icon, tag text, icon and close button, and the numbered tabs with their indicator.
 */
package org.alsanix.app.sbtviews;

import org.alsanix.app.R;

/**
 * View ids of the layouts that the custom views inflate.
 */
public final class ViewIds {

	public static final int LOCKED_TEXT      = R.id.locked_text;
	public static final int LOCK_ICON        = R.id.lock_icon;
	public static final int TEXT_CONTAINER   = R.id.text_container;
	public static final int TAG_TEXT         = R.id.tag_text;
	public static final int TAG_ICON         = R.id.tag_icon;
	public static final int TAG_CLOSE        = R.id.tag_close;
	/**
	 * The five emotion image tabs and three top emotion tabs are separate constants, so code that
	 * walks them lists each one itself.
	 */
	public static final int emotionImageTab1 = R.id.emotion_image_tab_1;
	public static final int emotionImageTab2 = R.id.emotion_image_tab_2;
	public static final int emotionImageTab3 = R.id.emotion_image_tab_3;
	public static final int emotionImageTab4 = R.id.emotion_image_tab_4;
	public static final int emotionImageTab5 = R.id.emotion_image_tab_5;
	public static final int topEmotionTab1   = R.id.top_emotion_tab_1;
	public static final int topEmotionTab2   = R.id.top_emotion_tab_2;
	public static final int topEmotionTab3   = R.id.top_emotion_tab_3;
	public static final int tabIndicator     = R.id.tab_indicator;
}
