/*
 * Reports an asynchronous load's outcome: an optional result on success, or failure without
 * details.
 */
package org.alsanix.app.journal

interface LoadCallback {
    fun onSuccess(result: Any? = null)

    fun onError()
}
