/*
 * Receives the ContentCard of a poster tapped in the carousel.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.ContentCard;

public interface PosterListener {
    void onPosterSelected(ContentCard contentCard);
}
