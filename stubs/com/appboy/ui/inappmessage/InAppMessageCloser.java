// Stand-in for Appboy's (Braze) com.appboy.ui.inappmessage.InAppMessageCloser, handed to the app's listener to
// close the message on screen (the stand-in SDK shows none).
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {

    public void close(boolean animate) {
    }
}
