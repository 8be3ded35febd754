/*
 * Static helpers for the custom views: rounded and tinted layer drawables built from resources,
 * circular bitmaps with an image or text, dp conversion, reading background colour and height from
 * XML, and trimming trailing whitespace. The drawable builders mutate a fresh copy of a layer list
 * and edit specific GradientDrawable layers, so those resources must keep that layer structure.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Size;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class ShapeUtils {

	/**
	 * mutate() gives this copy its own state, so recolouring layer 1 leaves other drawables from
	 * the same resource unchanged; the resource must be a LayerDrawable with a GradientDrawable at
	 * index 1, or the casts throw.
	 */
	public static Drawable createTintedDrawable(Context context, @ColorInt int color) {
		Drawable d = context.getDrawable(ShapeDrawables.TAG_BACKGROUND).mutate();
		LayerDrawable ld = (LayerDrawable) d;
		GradientDrawable gd = (GradientDrawable) ld.getDrawable(1);
		gd.setColor(color);
		return d;
	}

	static Drawable createRoundedBackground(
			@Dimension(unit = Dimension.PX) int height,
			Context context,
			@ColorInt int color,
			boolean solid) {
		// Solid backgrounds colour layer 1 and round both layers; outline backgrounds edit only
		// layer 0. The radius is height / 2 in whole pixels, e.g. 48 gives 24, and the -1 from a
		// missing layout_height gives 0.
		int backgroundResId = ShapeDrawables.SOLID_BACKGROUND;
		int layerId = 1;
		if (!solid) {
			backgroundResId = ShapeDrawables.OUTLINE_BACKGROUND;
			layerId = 0;
		}
		int radius = height / 2;
		LayerDrawable d = (LayerDrawable) context.getDrawable(backgroundResId).mutate();
		GradientDrawable gd = (GradientDrawable) d.getDrawable(layerId);
		gd.setCornerRadius(radius);
		gd.setColor(color);

		if (solid) {
			gd = (GradientDrawable) d.getDrawable(0);
			gd.setCornerRadius(radius);
		}

		return d;
	}

	/**
	 * Produces a square bitmap with a filled circle and either the scaled image or centred text
	 * drawn on it; returns null if a failure happens before that bitmap is created.
	 */
	public static Bitmap createCircleBitmap(
			Resources res,
			Bitmap bitmap,
			int sizeDp,
			float imageScale,
			float textScale,
			int textColor,
			String text,
			@ColorInt int backgroundColor) {
		Bitmap bmp = null;
		try {
			int size = ShapeUtils.dpToPx(sizeDp, res);
			Bitmap.Config c = Bitmap.Config.ARGB_8888;
			// With an image, the square side becomes its shorter edge and sizeDp is ignored; the
			// image is scaled by imageScale and its config is reused.
			if (bitmap != null) {
				if (bitmap.getWidth() > bitmap.getHeight()) {
					size = bitmap.getHeight();
				} else {
					size = bitmap.getWidth();
				}
				bitmap = Bitmap.createScaledBitmap(
						bitmap,
						(int) (bitmap.getWidth() * imageScale),
						(int) (bitmap.getHeight() * imageScale),
						false);
				c = bitmap.getConfig();
			}
			// Example: size 100 and imageScale 0.8 give bitmapSize 80 and offset 10, so the circle
			// spans 10 to 90, and a 100x100 image scaled to 80x80 lands exactly on it.
			int bitmapSize = (int) (size * imageScale);
			int offset = (int) ((size - bitmapSize) / 2.0f);
			bmp = Bitmap.createBitmap(size, size, c);
			Canvas canvas = new Canvas(bmp);
			Paint paint = new Paint();
			paint.setColor(backgroundColor);
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			canvas.drawOval(offset, offset, offset + bitmapSize, offset + bitmapSize, paint);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, offset, offset, null);
			} else {
				// No image: draw the text centered in white, with textColor used as the alpha
				paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setAlpha(textColor);
				paint.setAntiAlias(true);
				paint.setTextSize(size * textScale);
				Rect bounds = new Rect();
				paint.getTextBounds(text, 0, text.length(), bounds);
				// bounds.top is negative, so the baseline sits below the centre by half the text
				// height, e.g. size 100 and top -20 give y 60; x centres the measured width.
				float y = size / 2.0f - bounds.top / 2.0f;
				canvas.drawText(text, size / 2.0f - paint.measureText(text) / 2, y, paint);
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return bmp;
	}

	public static int dpToPx(float dip, Resources resources) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
	}

	/**
	 * Returns {colour, height in px}, with colour defaulting to black and height to -1 when an
	 * attribute is missing; callers read index 0 as the colour and index 1 as the height.
	 */
	static @Size(2) int[] readBackgroundAttrs(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
				android.R.attr.background, android.R.attr.layout_height});
		int color = a.getColor(0, Color.BLACK);
		int height = a.getDimensionPixelSize(1, -1);
		a.recycle();
		return new int[]{color, height};
	}

	public static CharSequence trimEnd(CharSequence s) {
		// null gives an empty string; otherwise the loop walks back from the last char over
		// whitespace, so "ab  " stops at index 1 and returns "ab", and empty or all-whitespace
		// input returns an empty sequence.
		if (s == null) {
			return "";
		} else {

			int length;
			for (length = s.length() - 1;
				 length >= 0 && Character.isWhitespace(s.charAt(length)); --length) {
				;
			}

			return s.subSequence(0, length + 1);
		}
	}

}
