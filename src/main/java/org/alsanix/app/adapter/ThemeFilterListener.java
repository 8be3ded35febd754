/*
 * Receives the Presenter chosen in the theme filter list.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.Presenter;

public interface ThemeFilterListener {
    void onThemeSelected(Presenter presenter);
}
