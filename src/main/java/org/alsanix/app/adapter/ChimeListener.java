package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.Chime;

/**
 * Called with the chime whose cell was chosen.
 */
public interface ChimeListener {
    void onChimeSelected(Chime chime);
}
