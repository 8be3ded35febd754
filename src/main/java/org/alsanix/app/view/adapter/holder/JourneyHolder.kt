/*
 * Binds one journey card: progress text, completion mark, button label, optional brand colour and
 * the data-binding variable are set, then the start button is wired and any collaborator names in
 * the description become tappable links. The button and every link report to the same
 * OnItemClickListener with the holder's current position. A link tap first stores the
 * collaborator's map key in the description view's tag, so the listener can learn which
 * collaborator was chosen.
 */
package org.alsanix.app.view.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.R
import org.alsanix.app.databinding.ViewJourneysItemBinding
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.view.fragment.journeys.OnItemClickListener

class JourneyHolder(private val binding: ViewJourneysItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Turns every collaborator name found in the description into a styled, clickable link.
    private fun linkCollaborators(
            collaborators: Map<String, Journeys.Collaborator>,
            source: String,
            listener: OnItemClickListener
    ) {

        val spannable = SpannableString(source)

        collaborators.entries.forEach {
            val collaboratorName = it.value.name
            val end = it.value.name.length
            // Only the first occurrence of each name is linked, and a name missing from the text
            // is skipped; for example, "Walk with Ana" and "Ana" give start 10 and stop 13.
            val start = source.indexOf(collaboratorName)
            if (start < 0) return@forEach
            val stop = end + start

            val style = StyleSpan(Typeface.BOLD_ITALIC)
            val color = ForegroundColorSpan(Color.WHITE)
            val size = AbsoluteSizeSpan(14, true)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The widget handed to a ClickableSpan is this description TextView, so its
                    // tag carries the collaborator key to the listener.
                    binding.journeyDescription.tag = it.key
                    listener.onItemClick(bindingAdapterPosition, view)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }

            spannable.setSpan(clickableSpan, start, stop, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(size, start, stop, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(color, start, stop, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spannable.setSpan(style, start, stop, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // LinkMovementMethod is what routes taps to the ClickableSpan; because the text is set
            // inside the loop, it is not replaced here when no name matches.
            binding.journeyDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.journeyDescription.text = spannable
        }

    }

    private fun bindStartButton(clickListener: OnItemClickListener) {
        binding.startButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickListener.onItemClick(bindingAdapterPosition, v)
            }
        })
    }

    fun bind(clickListener: OnItemClickListener, journey: Journeys) {
        binding.iconStar.setImageResource(R.drawable.ic_star_svg)
        binding.completedCounter.text = journey.uiData.progres
        binding.completedImage.visibility = if (journey.completed) View.VISIBLE else View.GONE
        binding.startButton.text = journey.uiData.buttonText
        // brandDark is hex without the leading '#', so "1A2B3C" becomes "#1A2B3C"; a null or empty
        // value leaves the card colour as it was.
        journey.colors?.brandDark?.takeIf { it.isNotEmpty() }?.let { binding.card.setCardBackgroundColor(Color.parseColor("#$it")) }
        binding.journey = journey
        bindStartButton(clickListener)
        if (journey.collaborators.isNotEmpty()) {
            linkCollaborators(journey.collaborators, journey.description, clickListener)
        }

    }

}
