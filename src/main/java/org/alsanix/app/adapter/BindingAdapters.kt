/*
 * Binding adapters that data-binding layouts call through custom attributes. Two of them load an
 * image URL into an ImageView with Glide, each with different corner rounding. One writes a
 * formatted Date into a TextView, and one sets a ViewGroup background from a hex string.
 */
package org.alsanix.app.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.Date
import org.alsanix.app.R
import org.alsanix.app.common.DateUtils

@BindingAdapter("loadTopRoundedImage")
fun loadTopRoundedImage(view: ImageView, imageUrl: String?) {
    // GranularRoundedCorners takes its radii in topLeft, topRight, bottomRight, bottomLeft order,
    // so only the bottom-right corner gets the 220 px radius.
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(
            GranularRoundedCorners(
                0f, 0f,
                220f, 0f
            )
        )
    Glide
        .with(view.context)
        .load(imageUrl)
        .apply(requestOptions)
        .placeholder(R.drawable.photo_placeholder)
        .into(view)
}

@BindingAdapter("setCreatedDate")
fun setCreatedDate(dateTextView: TextView, createAtDate: Date?) {
    // A null date sets null text, which leaves the view empty.
    dateTextView.text = createAtDate?.let { DateUtils.formatShortDate(it) }
}

@BindingAdapter("loadRoundedImage")
fun loadRoundedImage(view: ImageView, imageUrl: String?) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(
            RoundedCorners(20)
        )
    Glide
        .with(view.context)
        .load(imageUrl)
        .apply(requestOptions)
        .placeholder(R.drawable.photo_placeholder)
        .into(view)
}

@BindingAdapter("setBackgroundColor")
fun setBackgroundColor(view: ViewGroup, color: String?) {
    if (color.isNullOrEmpty()) return
    // The value is expected without a leading hash, e.g. "FF8800" becomes "#FF8800"; input
    // parseColor cannot read makes it throw IllegalArgumentException, while null or empty input
    // has already returned early.
    view.background = ColorDrawable(Color.parseColor("#$color"))
}
