// Stand-in for Appboy's (Braze) com.appboy.models.MessageButton, a button of an in-app message.
package com.appboy.models;

import android.net.Uri;

import com.appboy.enums.inappmessage.ClickAction;

public class MessageButton {
    private final ClickAction clickAction;
    private final Uri uri;

    public MessageButton(ClickAction clickAction, Uri uri) {
        this.clickAction = clickAction;
        this.uri = uri;
    }

    public ClickAction getClickAction() {
        return clickAction;
    }

    public Uri getUri() {
        return uri;
    }
}
