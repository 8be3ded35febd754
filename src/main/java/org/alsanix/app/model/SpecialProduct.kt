/*
 * Holds one string per platform, Android and iOS, each empty by default.
 */
package org.alsanix.app.model

data class SpecialProduct(
    val android: String = "",
    val iOS: String = ""
)
