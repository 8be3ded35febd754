/*
 * Keeps an Android Context and a Gson instance built by GsonFactory.createGson(true, false).
 */
package org.alsanix.app.common

import android.content.Context
import org.alsanix.app.api.GsonFactory

class AppDataStore(private val context: Context) {

    private val gson = GsonFactory.createGson(true, false)

}
