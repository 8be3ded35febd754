package org.alsanix.app.sbtviews.tab_with_indicator.listener;

/**
 * @about Listens to when a tab is selected that should notify dependents.
 */
public interface TabSelectionListener {
    /**
     * Whenever a TabIndicator is selected.
     *
     * @param id The selected tabs id.
     * @param position The currentPosition of the Arrow in the TabIndicator.
     */
    void onTabSelected(int id, int position);
}
