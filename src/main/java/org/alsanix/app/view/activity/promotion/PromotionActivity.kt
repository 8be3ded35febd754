/*
 * Hosts the promotion screen: after the toolbar base setup it inflates its layout, clears the
 * title, hides the back arrow and hands the content area to a new PromotionFragment tagged
 * "root_fragment".
 */
package org.alsanix.app.view.activity.promotion

import android.os.Bundle
import org.alsanix.app.R
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.view.activity.AbstractToolbarActivity
import org.alsanix.app.view.fragment.promotion.PromotionFragment

class PromotionActivity : AbstractToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        clearTitle()
        showBackArrow(false)
        DeepLinks.replaceContent(this, PromotionFragment(), "root_fragment", false)
    }

    override fun initViews() { }
}
