/*
 * Shows one PracticeType as a toggle radio button and reports that PracticeType to a
 * FilterListener whenever the toggle's checked state changes. bind must run before any change, so
 * that the option field is set.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.adapter.FilterListener;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtviews.ToggleRadioButton;

public class SelectionOptionHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

    /**
     * This is the same object as itemView, cast in the constructor, so the row layout must be a
     * ToggleRadioButton.
     */
    ToggleRadioButton toggle;
    private PracticeType option;

    private FilterListener listener;

    public SelectionOptionHolder(View itemView, FilterListener listener) {
        super(itemView);
        toggle = (ToggleRadioButton) itemView;
        this.listener = listener;
    }

    public void bind(PracticeType option) {
        this.option = option;
        toggle.setText(option.getName());
        toggle.setChecked(option.isSelected());
        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The checked flag is ignored; the listener gets the bound option for both checking and
        // unchecking.
        listener.onFilterSelected(option);
    }
}
