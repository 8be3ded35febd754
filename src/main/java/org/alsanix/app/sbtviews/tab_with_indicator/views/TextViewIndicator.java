package org.alsanix.app.sbtviews.tab_with_indicator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import org.alsanix.app.sbtviews.tab_with_indicator.listener.TabSelectionListener;

/**
 * Text tab that reports its id and horizontal centre to its listener when clicked.
 */
public class TextViewIndicator extends AppCompatTextView implements View.OnClickListener {
    boolean awaitingLayout = false;
    TabSelectionListener listener;

    public TextViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * @return The current middle position of this view in screen coordinates.
     */
    private int getViewMiddlePosition() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        // A location of (0, 0) counts as not laid out; the -1 returned makes ViewIndicator draw no
        // arrow until the click is replayed.
        if (location[0] == 0 && location[1] == 0) {
            // We haven't been laid out yet.
            // Calling back onClick in onLayout
            awaitingLayout = true;
            return -1;
        }
        // Screen x of the horizontal centre, e.g. left 100 and width 60 give 130.
        return location[0] + (getWidth() / 2);
    }

    /**
     * @return The currently selected Listener waiting for signals from this view.
     */
    public TabSelectionListener getListener() {
        return listener;
    }

    /**
     * Notifies the listener that this view has been selected.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onTabSelected(this.getId(), getViewMiddlePosition());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Replays the click for the selected tab once it has a location; the flag is cleared first
        // so the click is sent only once.
        if (isSelected() && awaitingLayout) {
            awaitingLayout = false;
            onClick(this);
        }
    }

    /**
     * Sets the current listener waiting for signals from this view.
     * @param listener Most recent listener to this view.
     */
    public void setListener(TabSelectionListener listener) {
        this.listener = listener;
    }
}
