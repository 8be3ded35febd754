/*
 * Names the two image kinds: a thumbnail or a full image.
 */
package org.alsanix.app.firebasedata.model

enum class ImageType {
    THUMBNAIL,
    IMAGE
}
