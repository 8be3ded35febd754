/*
 * Shows one EpisodeCategory as a card with a title, description and episode count, and passes the
 * category to a CategoryListener on click. The category whose code is cat-all-sessions shows only
 * its title. Other categories get a background tinted by the language check, their description,
 * and a count text chosen by the number of episodes.
 */
package org.alsanix.app.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;
import org.alsanix.app.adapter.CategoryListener;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtviews.ShapeUtils;
import org.alsanix.app.api.LanguageUtils;

public class ThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_title_theme)
    TextView txtTitleTheme;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.fl_size_tags)
    FlowLayout flSizeTags;

    /**
     * This is the same view as itemView, kept to reach its context and to set the card background.
     */
    View rootView;

    private EpisodeCategory category;

    private CategoryListener listener;

    public ThemeHolder(View itemView, CategoryListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
        rootView = itemView;
    }

    public void bind(EpisodeCategory category) {
        this.category = category;

        // equals is called on the literal, so a null code falls to the else branch instead of
        // throwing.
        if("cat-all-sessions".equals(category.getCode())) {
            txtDescription.setVisibility(View.GONE);
            flSizeTags.setVisibility(View.GONE);
            txtDescription.setText("");
            txtSize.setText("");
        }else {
            // Categories that are not language categories pass a color of 0. Only language
            // categories get the highlight color.
            int color = 0;
            if(LanguageUtils.isCategoryForLanguage(category.getCode())){
                color = ContextCompat.getColor(rootView.getContext() , R.color.language_highlight);
            }
            rootView.setBackground(ShapeUtils.createTintedDrawable(rootView.getContext(), color));

            Context context = rootView.getContext();
            txtDescription.setVisibility(View.VISIBLE);
            flSizeTags.setVisibility(View.VISIBLE);
            txtDescription.setText(category.getDescription());
            int count = category.getEpisodes().size();
            // Exactly one episode uses the singular string. Any other count, 0 included, fills the
            // plural format, so 4 episodes gives that string with 4 in it.
            if(count == 1) {
                txtSize.setText(context.getString(R.string.explore_theme_cell_count_one));
            } else {
                txtSize.setText(String.format(context.getString(R.string.explore_theme_cell_count_multiple), count));
            }
        }

        txtTitleTheme.setText(category.getName());
    }

    @Override
    public void onClick(View view) {
        listener.onCategorySelected(category);
    }
}
