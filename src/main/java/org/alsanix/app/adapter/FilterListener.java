package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.PracticeType;

/**
 * Receives the PracticeType chosen in the filter option list.
 */
public interface FilterListener {
    void onFilterSelected(PracticeType practiceType);
}
