/*
 * RecyclerView row for one presenter's VariationItem. It shows the capitalised presenter name and
 * headshot, an optional language label, and one LockedTextContainer chip per variation inside a
 * FlowLayout. Each chip carries its Variation as its tag, and this holder, acting as the chips'
 * click listener, hands that Variation to the VariationListener. Premium variations are dimmed and
 * show a lock when the listener reports no premium subscription. A selected unlocked variation
 * highlights its chip and switches the whole row to the selected background.
 */
package org.alsanix.app.view.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;
import org.alsanix.app.api.LanguageUtils;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtviews.LockedTextContainer;
import org.alsanix.app.adapter.VariationListener;

public class ActivityDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_cell_presenter_name)
    TextView presenterName;

    @BindView(R.id.txt_cell_language)
    TextView txtCellLanguage;

    @BindView(R.id.iv_cell_presenter_image)
    ImageView presenterImage;

    @BindView(R.id.fl_cell_presenter_times_container)
    FlowLayout timesContainer;

    /**
     * Kept so the row background can be recoloured at the end of bind.
     */
    View rootView;

    private VariationListener listener;

    public ActivityDetailHolder(View itemView, VariationListener listener) {
        super(itemView);
        this.rootView = itemView;

        ButterKnife.bind(this, itemView);

        this.listener = listener;
    }

    /**
     * Formats the variation length into the time string and splits it at the first newline. The
     * first line gets the value size and the rest gets the label size; if the formatted text were
     * "10\nmin", chars 0 to 2 would use the value span and 2 to 6 the label span.
     */
    private SpannableString createTimeLabel(Context context, Variation variation) {
        String allLabel = String.format(context.getString(R.string.episode_detail_time), variation.getLength());
        String[] partsLabel = allLabel.split("\n");

        SpannableString timeLabel = new SpannableString(allLabel);
        int timeValueLabelSize = context.getResources().getDimensionPixelSize(R.dimen.episode_detail_time_value_size);
        AbsoluteSizeSpan valueSizeSpan = new AbsoluteSizeSpan(timeValueLabelSize);
        int timeSuffixLabelSize = context.getResources().getDimensionPixelSize(R.dimen.episode_detail_time_label_size);
        AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(timeSuffixLabelSize);
        timeLabel.setSpan(valueSizeSpan, 0, partsLabel[0].length(), 0);
        timeLabel.setSpan(labelSizeSpan, partsLabel[0].length(), allLabel.length(), 0);

        return timeLabel;
    }

    public void bind(VariationItem variationItem) {
        Presenter presenter = (Presenter) variationItem.getPresenter().get();
        String name = presenter.getName();
        // WordUtils.capitalize uppercases the first letter of each whitespace-separated word; for
        // example, "morning calm" becomes "Morning Calm".
        presenterName.setText(org.apache.commons.lang3.text.WordUtils.capitalize(name));

        String image = presenter.getHeadshot();
        if (image != null && !image.isEmpty()) {

            Glide.with(presenterImage.getContext())
                    .load(image)
                    .into(presenterImage);
        } else {
            // A missing headshot is logged as a non-fatal with the first variation's presenter
            // code and id. The image is then cleared so a reused holder does not keep the previous
            // headshot.
            FirebaseCrashlytics.getInstance().recordException(new Throwable(
                    String.format("Presenter not found! Code: %s, Variation: %s",
                            variationItem.getVariations().get(0).getPresenter(),
                            variationItem.getVariations().get(0).getId())));

            presenterImage.setImageResource(0);
        }

        Context context = timesContainer.getContext();

        // Holders are reused, so old chips are removed before this item's chips are added.
        timesContainer.removeAllViews();

        // The label shows only when the item's language is the current one and the device is not
        // in English.
        if (LanguageUtils.isCurrentLanguage(variationItem.getLanguageCode()) && !LanguageUtils.isDeviceEnglish()) {
            txtCellLanguage.setVisibility(View.VISIBLE);
            txtCellLanguage.setText(LanguageUtils.getShortName(variationItem.getLanguageCode()));
        } else {
            txtCellLanguage.setVisibility(View.GONE);
        }

        // Check if one of the variations has the selected format
        boolean formatSelected = false;
        for (Variation variation : variationItem.getVariations()) {
            LockedTextContainer textContainer =
                    new LockedTextContainer(context);

            // Determine if is a premium style and if the user can select it.
            if (variation.getSubscriptionLevel() != null
                    && variation.getSubscriptionLevel() == 100
                    && !listener.hasPremiumSubscription()) {

                // Reached when the subscription level is non-null, equals 100 and there is no
                // premium subscription; the null check comes first because == 100 unboxes the
                // Integer. A locked chip ignores isSelected, so it never sets formatSelected, yet
                // it still gets the tag and click listener below.
                textContainer.getLockView().setVisibility(View.VISIBLE);
                textContainer.getTextContainer().setAlpha(0.33f);
            } else {
                if (variation.isSelected()) {
                    formatSelected = true;
                    textContainer.getTextView().setBackgroundResource(R.drawable.img_circle_with_stroke);
                    textContainer.getTextView().setTextColor(
                            ContextCompat.getColor(context, R.color.circle_selectable_button_text_selected_color));

                    textContainer.getTextView().setElevation(0);
                    textContainer.getLockView().setElevation(0);
                }
            }

            textContainer.getTextView().setText(createTimeLabel(context, variation));
            textContainer.setTag(variation);
            textContainer.setOnClickListener(this);

            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT);

            timesContainer.addView(textContainer, params);
        }

        // The selected background is used only when some unlocked variation was selected.
        if (formatSelected) {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_detail_cell_selected));
        } else {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_detail_cell_unselected));
        }
    }

    @Override
    public void onClick(View v) {
        listener.onVariationSelected((Variation) v.getTag());
    }
}
