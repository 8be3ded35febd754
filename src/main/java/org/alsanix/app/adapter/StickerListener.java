/*
 * Receives the sticker Attributes picked from the sticker list.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.sticker.Attributes;

public interface StickerListener {
    void onStickerSelected(Attributes attributes);
}
