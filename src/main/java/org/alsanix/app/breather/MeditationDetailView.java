/*
 * Callbacks the detail presenter uses to drive its screen: full render, list-only redraw, menu
 * refresh, premium snack bar, share sheet, error message, and load completion.
 */
package org.alsanix.app.breather;

import java.util.List;

import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.model.VariationItem;

public interface MeditationDetailView {
    void loadFinished();

    void updateMenu();

    void showPremiumSnack();

    void showShare(ShareHelper shareHelper);

    void updateContent(String sessionId, String title, String type, String description, List<VariationItem> myData, String imageUrl, boolean premiumOnly, int openSessionButton);

    void updateContent(List<VariationItem> items);

    void showError(int message);
}
