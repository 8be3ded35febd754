package org.alsanix.app.sbtviews.tab_with_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import org.alsanix.app.sbtviews.ColorIds;
import org.alsanix.app.sbtviews.Layouts;
import org.alsanix.app.sbtviews.ViewIds;
import org.alsanix.app.sbtviews.tab_with_indicator.listener.IndexSelectionListener;
import org.alsanix.app.sbtviews.tab_with_indicator.listener.TabSelectionListener;
import org.alsanix.app.sbtviews.tab_with_indicator.views.TextViewIndicator;
import org.alsanix.app.sbtviews.tab_with_indicator.views.ViewIndicator;

/**
 * Text-tab counterpart of EmotionsTabImageView with three tabs. It has no enabled check, so it
 * reacts to clicks even when disabled.
 */
public class TopEmotionsTabView extends LinearLayout implements TabSelectionListener {

    /**
     * Stays -1 until a tab is first selected.
     */
    private int currentSelection = -1;
    private int[] indicatorIds = { ViewIds.topEmotionTab1, ViewIds.topEmotionTab2, ViewIds.topEmotionTab3};
    private ViewIndicator indicator;
    private IndexSelectionListener listener;

    public TopEmotionsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void attachListeners() {
        for (int id : indicatorIds) {
            TextViewIndicator indicator  = findViewById(id);
            indicator.setListener(this);
        }
    }

    private void init(Context context) {
        LinearLayout.inflate(context, Layouts.topEmotionsTabView, this);

        indicator = findViewById(ViewIds.tabIndicator);
        indicator.setIndicatorColor(ContextCompat.getColor(getContext(), ColorIds.topTabIndicatorColor));
        // A colour of 0 is fully transparent, so no shadow is drawn.
        indicator.setShadowColor(0);
        attachListeners();
    }

    /**
     * Only an id found in indicatorIds updates currentSelection; an unknown id deselects all three
     * tabs.
     */
    private void setSelection(int newSelection) {
        for (int index = 0; index < indicatorIds.length; index++) {
            if (indicatorIds[index] == newSelection) {
                findViewById(newSelection).setSelected(true);
                currentSelection = index;
            } else {
                findViewById(indicatorIds[index]).setSelected(false);
            }
        }
    }

    @Override
    public void onTabSelected(int id, int position) {
        indicator.setArrowPosition(position);
        setSelection(id);
        if (listener != null) {
            // The listener gets the index (0 to 2), not the view id.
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
        // The index must be 0 to 2, or the array access throws.
        TextViewIndicator text = findViewById(indicatorIds[index]);
        text.onClick(text);
    }
}
