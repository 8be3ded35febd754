/*
 * Keeps a scrolling parent from taking over a touch gesture that starts on this TimePicker. On a
 * down event it records its own bounds and asks the parent not to intercept; on up, cancel, or a
 * move that leaves those bounds, it lets the parent intercept again. touchBounds carries the
 * recorded bounds from the down event to the later events of the same gesture.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.TimePicker;

public class ScrollTimePicker extends TimePicker {
	private Rect touchBounds;

	public ScrollTimePicker(Context context) {
		super(context);
	}

	public ScrollTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		ViewParent parent = getParent();

		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// The bounds are in parent coordinates, so event positions are shifted by getLeft and
			// getTop before the check: left 100 with x 20 tests 120.
			this.touchBounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL
				|| (event.getAction() == MotionEvent.ACTION_MOVE && !touchBounds.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY()))) {
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(false);
		}
		// Never intercepts itself, so the child views still receive every event.
		return false;
	}
}
