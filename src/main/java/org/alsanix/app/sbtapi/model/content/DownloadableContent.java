/*
 * Contract for selectable, downloadable content that has a code, an optional subscription level,
 * an int progress and a DownloadState.
 */
package org.alsanix.app.sbtapi.model.content;

public interface DownloadableContent {
    String NONE = "none";

    String getCode();

    void setCode(String code);

    void setSubscriptionLevel(Integer subscriptionLevel);

    boolean isSelected();

    void setSelected(boolean selected);

    int getDownloadProgress();

    void setDownloadProgress(int downloadProgress);

    Integer getSubscriptionLevel();

    String getId();

    DownloadState getState();

    void setState(DownloadState state);

    enum DownloadState {
        /**
         * Parcels store these by name(), so renaming a constant makes Enum.valueOf fail when that
         * name is read back.
         */
        ENABLED, TO_DOWNLOAD, DOWNLOADING, DISABLED, OFFLINE, ERROR
    }
}
