/*
 * Receives the sticker catalog with visibility already set, or an error message text.
 */
package org.alsanix.app.mvp.progress;

import java.util.List;

import org.alsanix.app.sbtapi.model.sticker.Attributes;

public interface StickersView {
    void showStickers(List<Attributes> stickers);
    void showError(String error);
}
