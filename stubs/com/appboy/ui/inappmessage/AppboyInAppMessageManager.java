// Stand-in for Appboy's (Braze) com.appboy.ui.inappmessage.AppboyInAppMessageManager, which shows in-app
// messages. Plain: it keeps the app's listener; the stand-in SDK delivers no messages.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();
    private IInAppMessageManagerListener listener;

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        this.listener = listener;
    }
}
