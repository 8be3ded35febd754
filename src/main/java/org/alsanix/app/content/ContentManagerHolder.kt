package org.alsanix.app.content

/**
 * Reading contentManager before it is assigned throws UninitializedPropertyAccessException.
 */
object ContentManagerHolder {
    // stores the global ContentManager object once accessible
    lateinit var contentManager: ContentManager
}
