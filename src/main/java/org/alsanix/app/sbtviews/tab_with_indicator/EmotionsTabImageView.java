package org.alsanix.app.sbtviews.tab_with_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.alsanix.app.sbtviews.Layouts;
import org.alsanix.app.sbtviews.ViewIds;
import org.alsanix.app.sbtviews.tab_with_indicator.listener.IndexSelectionListener;
import org.alsanix.app.sbtviews.tab_with_indicator.listener.TabSelectionListener;
import org.alsanix.app.sbtviews.tab_with_indicator.views.ImageViewIndicator;
import org.alsanix.app.sbtviews.tab_with_indicator.views.ViewIndicator;

/**
 * @about Tab view of emotion images with an arrow indicator under the selected one.
 */
public class EmotionsTabImageView extends ConstraintLayout implements TabSelectionListener {

    /**
     * Stays -1 until a tab is first selected, so getCurrentSelection returns -1 before any click.
     */
    private int currentSelection = -1;
    private IndexSelectionListener listener;
    private ViewIndicator indicator;
    private int[] indicatorIds = { ViewIds.emotionImageTab1, ViewIds.emotionImageTab2, ViewIds.emotionImageTab3,
            ViewIds.emotionImageTab4, ViewIds.emotionImageTab5 };

    /**
     * @param context Main context of the view.
     * @param attrs   Aatributeset for the view.
     */
    public EmotionsTabImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Attaches listeners for on clicks to each Image view.
     */
    private void attachListeners() {
        for (int id : indicatorIds) {
            ImageViewIndicator indicator = findViewById(id);
            indicator.setListener(this);
        }
    }

    /**
     * Initializes this view's gui.
     */
    private void init(Context context) {
        // The layout must be inflated before any findViewById; it must contain tabIndicator and
        // all five tab ids, or the calls that follow throw on null.
        ViewGroup.inflate(context, Layouts.emotionsTabImageView, this);
        indicator = findViewById(ViewIds.tabIndicator);
        // Without the footer the bar under the arrow is only 1dp tall instead of half the view
        // height.
        indicator.setShowFooter(false);
        attachListeners();
    }

    /**
     * Sets which selection is selected.
     *
     * @param newSelection Id of the selection.
     */
    private void setSelection(int newSelection) {
        // Only an id found in indicatorIds updates currentSelection; an unknown id deselects every
        // tab and leaves the old index in place.
        for (int index = 0; index < indicatorIds.length; index++) {
            if (indicatorIds[index] == newSelection) {
                findViewById(newSelection).setSelected(true);
                currentSelection = index;
            } else {
                findViewById(indicatorIds[index]).setSelected(false);
            }
        }
    }

    /**
     * Correctly sets all views based on which view was clicked.
     * Places the arrow at the given position and marks only the clicked view as selected.
     *
     * @param id       Id of which view to display as selected.
     * @param position Position to place arrow on in this viw.
     */
    @Override
    public void onTabSelected(int id, int position) {
        // While disabled, clicks and setSelectionByIndex leave the arrow, the selection and the
        // listener untouched.
        if (!isEnabled()) {
            return;
        }
        indicator.setArrowPosition(position);
        setSelection(id);
        if (listener != null) {
            // The listener gets the tab's index (0 to 4), not its view id.
            listener.onIndexSelected(currentSelection);
        }
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    /**
     * Return the listeners notified whenever the selection changes.
     *
     * @return Single listener notified when selection changes.
     */
    public IndexSelectionListener getListener() {
        return listener;
    }

    /**
     * Sets the listener to be notified whenever the selection changes.
     *
     * @param listener New listener notified when selection changes.
     */
    public void setListener(IndexSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the position based on a selected index. The View's onClick methods handle
     * actually calling the setSelection and updating the position.
     *
     * @param index Index on which view to set.
     */
    public void setSelectionByIndex(int index) {
        // The index must be 0 to 4, or the array access throws. Going through onClick keeps the
        // enabled check and the arrow placement in one path.
        ImageViewIndicator image = findViewById(indicatorIds[index]);
        image.onClick(image);
    }
}
