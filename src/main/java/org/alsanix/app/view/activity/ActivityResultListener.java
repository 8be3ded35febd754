/*
 * Callback that receives the activity results and permission results a ToolbarHost forwards after
 * its own handling, once registered through setResultListener.
 */
package org.alsanix.app.view.activity;

import android.content.Intent;

public interface ActivityResultListener
{
    void onActivityResultDelivered(final int requestCode,
                                   final int resultCode, final Intent intent);
    void onPermissionsResult(int requestCode, String[] permissions,
                             int[] grantResults);
}
