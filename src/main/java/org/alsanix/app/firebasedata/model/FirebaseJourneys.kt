/*
 * Models one journey as a mutable data class whose properties all have defaults, so an instance
 * can be built empty and filled in field by field. Collaborators are keyed by string in a map, and
 * -1 in days or position marks an unset number.
 */
package org.alsanix.app.firebasedata.model

/*
These classes hold journey data read from Firebase
*/
data class FirebaseJourneys(
    var code: String = "",
    var collaborators: Map<String,Collaborators> = emptyMap(),
    var colors: Colors? = null,
    var days: Int = -1,
    var description: String = "",
    var image: Image? = null,
    var freeForm: Boolean = false,
    var isEssentials: Boolean? = false,
    var items: List<String> = emptyList(),
    var name: String = "",
    var position: Int = -1,
    var premium: Boolean = false,
    var manualHeadersV2 : Boolean = false,
    var manualDividersV2 : Boolean = false
) {
    // Bean-style getter alongside the Kotlin-generated isEssentials()
    fun getIsEssentials(): Boolean? = isEssentials

    /**
     * Every field is a nullable string defaulting to empty, so a null value stays distinct from an
     * empty one.
     */
    data class Collaborators(
        var contentType: String? = "",
        var contentfulId: String? = "",
        var description: String? = "",
        var name: String? = ""
    )
    data class Colors(
        var brand: String = "",
        var brandDark: String = "",
        var brandLight: String = "",
        var contentType: String = "",
        var contentfulId: String = "",
        var name: String = ""
    )
    /**
     * Height and width default to -1 and aspectRatio to 0, marking dimensions that were never set.
     */
    data class Image(
        var aspectRatio: Float = 0f,
        var contentType: String = "",
        var height: Int = -1,
        var url: String = "",
        var width: Int = -1
    )
}
