/*
 * Holds one emotion group record, with every field nullable.
 */
package org.alsanix.app.sbtapi.model.content

data class EmotionGroupData (
    val id : String?,
    val code : String?,
    val name : String?,
    val position : Int?,
    val updatedAt : String?
)
