/*
 * Kotlin extension shortcuts that forward to DeepLinks, passing the receiving activity as the
 * first argument.
 */
package org.alsanix.app.common.util

import android.app.Activity
import android.os.Bundle

fun Activity.startActivityWithFlow(actClass: Class<*>, flow: Boolean, requestCode: Int, clearStack: Boolean, extras: Bundle?) =
    DeepLinks.startActivityWithFlow(this, actClass, flow, requestCode, clearStack, extras)

fun Activity.finishWithTransition() = DeepLinks.finishWithTransition(this)
