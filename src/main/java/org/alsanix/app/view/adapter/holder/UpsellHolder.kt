/*
 * Shows a journeys upsell row whose tap opens PowerUpActivity through DeepLinks; a single
 * stateless listener object is shared by every holder and attached once at creation.
 */
package org.alsanix.app.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.databinding.ViewJourneysUpsellBinding
import org.alsanix.app.view.activity.power_up.PowerUpActivity

class UpsellHolder(binding: ViewJourneysUpsellBinding) :
        RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener(UpsellClickListener)
    }

    private object UpsellClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            DeepLinks.startActivity(view.context, PowerUpActivity::class.java, true, false, null)
        }
    }
}
