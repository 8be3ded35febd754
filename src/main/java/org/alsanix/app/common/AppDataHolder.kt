/*
 * Holds one process-wide, nullable AppDataStore reference that callers assign and read directly.
 */
package org.alsanix.app.common

object AppDataHolder {
    @JvmField
    var store: AppDataStore? = null
}
