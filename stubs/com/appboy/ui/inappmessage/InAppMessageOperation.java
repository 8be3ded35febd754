// Stand-in for Appboy's (Braze) com.appboy.ui.inappmessage.InAppMessageOperation: when to show an in-app message.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW, DISPLAY_LATER
}
