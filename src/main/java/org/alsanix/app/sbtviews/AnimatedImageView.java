/*
 * Swaps in a drawable resource and fades it in from transparent over 250 ms. Setting the id
 * already shown does nothing at all.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fades its new image in when the image changes.
 */
public class AnimatedImageView extends AppCompatImageView {

	private static final long FADE_DURATION_MS = 250;

	private int currentResId;

	public AnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageResource(@DrawableRes int resId) {
		// currentResId starts at 0, so a first call with 0 returns here.
		if (resId == currentResId) {
			return;
		}
		currentResId = resId;
		super.setImageResource(resId);
		setAlpha(0f);
		animate().alpha(1f).setDuration(FADE_DURATION_MS).start();
	}
}
