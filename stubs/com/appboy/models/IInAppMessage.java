// Stand-in for Appboy's (Braze) com.appboy.models.IInAppMessage (the stand-in SDK never delivers one).
package com.appboy.models;

import android.net.Uri;

import com.appboy.enums.inappmessage.ClickAction;

public interface IInAppMessage {
    ClickAction getClickAction();

    Uri getUri();
}
