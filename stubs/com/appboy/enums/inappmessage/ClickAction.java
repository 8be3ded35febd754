// Stand-in for Appboy's (Braze) com.appboy.enums.inappmessage.ClickAction: what a tap on an in-app message does.
package com.appboy.enums.inappmessage;

public enum ClickAction {
    NEWS_FEED, URI, NONE
}
