/*
 * Nullable image properties shared by both images and thumbnails, so one mapper parameter can take
 * either kind.
 */
package org.alsanix.app.firebasedata.model

interface ImageMedia {
    var aspectRatio: Double?
    var contentType: String?
    var height: Long?
    var url: String?
    var width: Long?
}
