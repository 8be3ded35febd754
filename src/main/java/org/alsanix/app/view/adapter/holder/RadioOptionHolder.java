/*
 * Shows one Presenter as a toggle radio button and reports that Presenter to a ThemeFilterListener
 * whenever the toggle's checked state changes. bind must run before any change, so that the option
 * field is set.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.adapter.ThemeFilterListener;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtviews.ToggleRadioButton;

public class RadioOptionHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

    /**
     * This is the same object as itemView, cast in the constructor, so the row layout must be a
     * ToggleRadioButton.
     */
    ToggleRadioButton toggle;
    private Presenter option;

    private ThemeFilterListener listener;

    public RadioOptionHolder(View itemView, ThemeFilterListener listener) {
        super(itemView);
        toggle = (ToggleRadioButton) itemView;
        this.listener = listener;
    }

    public void bind(Presenter option) {
        this.option = option;
        toggle.setText(option.getName());
        toggle.setChecked(option.getSelected());
        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The checked flag is ignored; the listener gets the bound option for both checking and
        // unchecking.
        listener.onThemeSelected(option);
    }
}
