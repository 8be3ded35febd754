/*
 * RecyclerView row for an Episode. bind fills the duration text and adds one language tag per
 * locale when the episode has more than one. It picks the title and short description, taking the
 * es-MX strings when the user locale is es-MX, and chooses an icon from the practice type. It then
 * either shows the row unlocked with an optional favourite mark or dims it with a premium lock.
 * The bound episode is kept so a tap on the row hands it to the EpisodeListener.
 */
package org.alsanix.app.view.adapter.holder;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;
import org.alsanix.app.api.LanguageUtils;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtviews.ShapeUtils;
import org.alsanix.app.sbtviews.svg.SvgDrawableTranscoder;
import org.alsanix.app.adapter.EpisodeListener;

public class ActivityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.txt_title_activity)
    TextView titleActivity;

    @BindView(R.id.txt_time_activity)
    TextView timeActivity;

    @BindView(R.id.txt_desc_activity)
    TextView descActivity;

    @BindView(R.id.iv_icon_activity)
    ImageView iconActivity;

    @BindView(R.id.iv_icon_premium_favorite)
    ImageView iconPremiumFavorite;

    @BindView(R.id.fl_time_language_activity)
    FlowLayout flTimeLanguageActivity;

    /**
     * Kept for its context when reading the duration strings.
     */
    View rootView;

    private EpisodeListener listener;
    /**
     * Set by bind and read by onClick; null until the first bind.
     */
    private Episode episode;
    /**
     * Built once per holder for SVG loads into a PictureDrawable, with SvgDrawableTranscoder as
     * the request listener, and then reused by each bind.
     */
    private RequestBuilder<PictureDrawable> svgRequestBuilder;
    private AppLocale userLocale;

    public ActivityHolder(View itemView, EpisodeListener listener, AppLocale appLocale) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);

        this.listener = listener;
        this.rootView = itemView;
        // Receive the User Locale instance.
        this.userLocale = appLocale;
        
        // Get the SVG requests.
        svgRequestBuilder =  Glide.with(itemView.getContext())
                .as(PictureDrawable.class)
                .listener(new SvgDrawableTranscoder());
    }

    /**
     * Builds a single-line, end-ellipsised tag with the language's short name, the tag colours and
     * the tag background. It adds the tag to the time/language FlowLayout with 4 dp horizontal and
     * 2 dp vertical margins.
     */
    private void addLanguageTag(String languageCode) {
        Context context = flTimeLanguageActivity.getContext();
        TextView languageTag = new TextView(context);
        languageTag.setEllipsize(TextUtils.TruncateAt.END);
        languageTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.language_tag_text_size));
        languageTag.setGravity(4);

        languageTag.setTextColor(ContextCompat.getColor(context, R.color.language_tag_text));
        languageTag.setBackgroundResource(R.drawable.background_language_tag);
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.language_tag_horizontal_padding);
        languageTag.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        languageTag.setMaxLines(1);

        languageTag.setText(LanguageUtils.getShortName(languageCode));

        FlowLayout.LayoutParams paramsFlowLayout =
                new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);

        paramsFlowLayout.setMargins(
                ShapeUtils.dpToPx(4, context.getResources()),
                ShapeUtils.dpToPx(2, context.getResources()),
                ShapeUtils.dpToPx(4, context.getResources()),
                ShapeUtils.dpToPx(2, context.getResources()));

        flTimeLanguageActivity.addView(languageTag, paramsFlowLayout);
    }

    /**
     * Removes children from the end until one remains, so the FlowLayout's first child, which
     * addLanguageTag never adds, stays; for example, 4 children lose indices 3, 2 and 1.
     */
    private void removeLanguageTags() {
        while (flTimeLanguageActivity.getChildCount() > 1) {
            flTimeLanguageActivity.removeViewAt(flTimeLanguageActivity.getChildCount() - 1);
        }
    }

    public void bind(Episode episode) {
        this.episode = episode;

        // A description of exactly "1" uses the one-minute string; any other, such as "15", is
        // formatted into the minutes string.
        String length = episode.getLengthDescription().equals("1")
                ? rootView.getContext().getString(R.string.check_in_recommended_time_one_minute)
                : String.format(rootView.getContext().getString(R.string.check_in_recommended_time_minutes), episode.getLengthDescription());

        // Clears tags left from the previous episode before adding this one's.
        removeLanguageTags();

        if (episode.getLocalesRawData() != null) {
            HashMap<String, HashMap<String, String>> localesData = episode.getLocalesRawData();
            // A single locale gets no tag. With several, one tag per key is added in HashMap
            // iteration order, which is unspecified.
            if (localesData.size() > 1) {
                for (Map.Entry<String, HashMap<String, String>> entry : localesData.entrySet()) {
                    addLanguageTag(entry.getKey());
                }
            }
        }

        // Get and set the activity's data with the localised strings.
        String title = "";
        // Defaults come from the episode, with empty strings when the values are null.
        String shortDescription = episode.getShortDescription() != null ? episode.getShortDescription() : "";

        if (episode.getName() != null)
            title = episode.getName();

        // Check if the user has Mexican Spanish as its language code.
        if (userLocale.getLocale().equalsIgnoreCase(AppLocale.esMX.getLocale())) {
            if (episode.getLocalesRawData() != null) {
                HashMap<String, HashMap<String, String>> localesRawData = episode.getLocalesRawData();
                String userLanguageName = userLocale.getLocale();

                // Check if the locales map has the Mexican Spanish localisation strings.
                if (localesRawData.containsKey(userLanguageName)) {
                    // Both values are replaced by the es-MX map entries. A missing key yields
                    // null, and a null description hides the text view below.
                    HashMap<String, String> localisedStrings = localesRawData.get(userLanguageName);

                    if (localisedStrings != null) {
                        // Set the localised activity's data.
                        title = localisedStrings.get("name");
                        shortDescription = localisedStrings.get("shortDescription");
                    }
                }
            }
        }

        titleActivity.setText(title);
        // Hidden, not left blank, when the description is null or empty.
        if (shortDescription != null && shortDescription.length() > 0) {
            descActivity.setVisibility(View.VISIBLE);
            descActivity.setText(shortDescription);
        } else {
            descActivity.setVisibility(View.GONE);
        }
        timeActivity.setText(length);

        String breathingTechnique = episode.getPracticeType();

        // Two fixed practice-type codes map to bundled drawables; any other code uses the type's
        // SVG icon.
        if ("88888".equals(breathingTechnique)) {
            iconActivity.setImageResource(R.drawable.ic_meditation_breather);
        } else if ("99999".equals(breathingTechnique)) {
            iconActivity.setImageResource(R.drawable.ic_meditation_timer);
        } else {
            PracticeType typeObject = episode.getTypeObject();
            // Cleared first so a reused holder shows no stale icon when this type has no SVG or
            // the load has not finished.
            iconActivity.setImageResource(0);

            if (typeObject != null) {
                String icon = typeObject.getSvgIcon();

                if (icon != null && !icon.isEmpty()) {
                    svgRequestBuilder
                            .load(icon)
                            .into(iconActivity);
                }
            }
        }

        // Determine if we should lock this activity.
        if (episode.hasFreeContent() || listener.hasPremiumSubscription()) {
            // Unlocked rows use INVISIBLE, not GONE, for a non-favourite, so the icon keeps its
            // space.
            if (episode.isFavorite()) {
                iconPremiumFavorite.setImageResource(R.drawable.img_favorite);
                iconPremiumFavorite.setVisibility(View.VISIBLE);
            } else {
                iconPremiumFavorite.setVisibility(View.INVISIBLE);
            }

            // Alphas are reset to 1 because a reused holder may have been dimmed by a locked
            // episode.
            titleActivity.setAlpha(1);
            descActivity.setAlpha(1);
            iconActivity.setAlpha(1);
            timeActivity.setAlpha(1);
        } else {
            // Locked rows always show the lock, whether or not the episode is a favourite, and dim
            // the text and icon to a quarter opacity.
            iconPremiumFavorite.setVisibility(View.VISIBLE);
            iconPremiumFavorite.setImageResource(R.drawable.img_lock_premium);

            titleActivity.setAlpha(0.25f);
            descActivity.setAlpha(0.25f);
            iconActivity.setAlpha(0.25f);
            timeActivity.setAlpha(0.25f);
        }
    }

    @Override
    public void onClick(View v) {
        listener.onEpisodeSelected(episode);
    }
}
