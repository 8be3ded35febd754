/*
 * Exposes, as a plain function, the default Firebase database's root reference, fetched per call.
 */
package org.alsanix.app.journal

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

internal object DatabaseRootProvider : () -> DatabaseReference {
    override fun invoke(): DatabaseReference = FirebaseDatabase.getInstance().reference
}
