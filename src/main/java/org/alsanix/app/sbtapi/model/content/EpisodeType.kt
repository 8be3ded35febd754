package org.alsanix.app.sbtapi.model.content

/** An entry of the content's "episodeTypes" catalogue (audio, video, ...), read by ContentManager. */
data class EpisodeType(
    val id: String?,
    val code: String?,
    val name: String?
)
