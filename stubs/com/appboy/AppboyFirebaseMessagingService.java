// Stand-in for Appboy's (Braze) AppboyFirebaseMessagingService, the FCM service that shows Braze pushes.
// Plain: it is Firebase Messaging's own service (served), with no Braze handling.
package com.appboy;

import com.google.firebase.messaging.FirebaseMessagingService;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {
}
