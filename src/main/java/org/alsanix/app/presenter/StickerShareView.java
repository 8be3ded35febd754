/*
 * Shows one sticker's description and image, and receives a prepared ShareHelper.
 */
package org.alsanix.app.presenter;

import org.alsanix.app.common.util.ShareHelper;

public interface StickerShareView {

    void showShare(ShareHelper share);

    void showSticker(String description, int imageRes);

}
