/*
 * Each constant is passed to Context.getDrawable in ShapeUtils, which casts the result to a
 * LayerDrawable; SOLID and TAG resources need at least two layers and OUTLINE at least one.
 */
package org.alsanix.app.sbtviews;

import androidx.annotation.DrawableRes;

/**
 * Drawable resource ids used by {@link ShapeUtils}.
 */
public final class ShapeDrawables {

	public static final @DrawableRes int SOLID_BACKGROUND   = 2131230846;
	public static final @DrawableRes int OUTLINE_BACKGROUND = 2131230847;
	public static final @DrawableRes int TAG_BACKGROUND     = 2131230856;
}
