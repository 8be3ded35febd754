// Stand-in for Appboy's (Braze) com.appboy.configuration.AppboyConfig: the settings the app passes to
// Appboy.configure.
package com.appboy.configuration;

public class AppboyConfig {

    private AppboyConfig() {
    }

    public static class Builder {

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            return this;
        }

        /**
         * Settings are dropped here, unlike Braze, whose config keeps them.
         */
        public AppboyConfig build() {
            return new AppboyConfig();
        }
    }
}
