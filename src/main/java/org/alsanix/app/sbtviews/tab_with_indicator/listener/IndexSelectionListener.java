package org.alsanix.app.sbtviews.tab_with_indicator.listener;

/**
 * @about Notifies its listening dependents who the selected index is.
 */
public interface IndexSelectionListener {
    /**
     * Whenever the selected tab changes.
     *
     * @param index The selected items index.
     */
    void onIndexSelected(int index);
}
