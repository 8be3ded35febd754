/*
 * Receives the EpisodeCategory the user picks in a category list.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.EpisodeCategory;

public interface CategoryListener {
    void onCategorySelected(EpisodeCategory category);
}
