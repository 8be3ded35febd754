/*
 * Header row for a RecyclerView that binds one TextView with ButterKnife and, in bind, fills it
 * from the VariationItem's presenter.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.alsanix.app.R;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.sbtapi.model.content.Presenter;

public class ActivityDetailHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_language)
    TextView txtLanguage;

    public ActivityDetailHeaderHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(VariationItem variationItem) {
        // The value from getPresenter().get() is cast to Presenter; its name is what the language
        // text view shows.
        txtLanguage.setText(((Presenter) variationItem.getPresenter().get()).getName());
    }
}
