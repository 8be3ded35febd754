// Stand-in for Appboy's (Braze) com.appboy.support.AppboyLogger: the SDK's log level (the stand-in logs nothing).
package com.appboy.support;

public class AppboyLogger {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
