/*
 * Frame layout built only from code: it inflates its layout into itself, looks up the text, lock
 * icon and text container views for callers, and marks itself clickable.
 */
package org.alsanix.app.sbtviews;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LockedTextContainer extends FrameLayout {
	private ImageView	lockView;
	private TextView	textView;
	private FrameLayout	textContainer;

	public LockedTextContainer(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		// The lookups below must follow the inflate; if the layout lacks one of the ids, that
		// getter returns null.
		inflate(context, Layouts.LOCKED_TEXT_CONTAINER, this);

		textView = findViewById(ViewIds.LOCKED_TEXT);
		lockView = findViewById(ViewIds.LOCK_ICON);
		textContainer = findViewById(ViewIds.TEXT_CONTAINER);

		// Being clickable lets this frame take touch events itself.
		setClickable(true);
	}

	public ImageView getLockView() {
		return lockView;
	}

	public FrameLayout getTextContainer() {
		return textContainer;
	}

	public TextView getTextView() {
		return textView;
	}
}
