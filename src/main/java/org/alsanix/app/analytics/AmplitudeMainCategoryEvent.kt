/*
 * Generic category event whose eventName defaults to empty; keys match property names.
 */
package org.alsanix.app.analytics

data class AmplitudeMainCategoryEvent(
    override val eventName: String = "",
    val sourceName: String = "",
    val sourceType: String = "",
    val mainCategoryName: String? = "",
    val additionalDetails: String? = ""
) : AmplitudeEvent()
