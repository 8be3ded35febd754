// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): the settings in force.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
