/*
 * Binds the fields of SelectEmotionsActivity to views found under a root view and connects the
 * done button's click to doneButtonEvent, using ButterKnife's helper methods. The base binding
 * runs first, then each field is looked up by its resource id. Every lookup is required: a missing
 * id or a view of the wrong type fails with the quoted field description in the error.
 */
package org.alsanix.app.view.activity.emotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.tab_with_indicator.EmotionsTabImageView;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class SelectEmotionsActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    private SelectEmotionsActivity target;

    /**
     * Keeps the done button that received the click listener.
     */
    private View doneButtonView;

    public SelectEmotionsActivity_ViewBinding(final SelectEmotionsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType both finds the view and checks it against the given class, so a
        // layout change that swaps a view's type fails here and not later.
        target.tabEmotions = Utils.findRequiredViewAsType(source, R.id.ti_emotions, "field 'tabEmotions'", EmotionsTabImageView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.recyclerEmotions = Utils.findRequiredViewAsType(source, R.id.rv_emotions, "field 'recyclerEmotions'", RecyclerView.class);
        target.emptyState = Utils.findRequiredViewAsType(source, R.id.ll_empty_state, "field 'emptyState'", LinearLayout.class);
        target.ivSelectEmotions5 = Utils.findRequiredViewAsType(source, R.id.iv_select_emotions_5, "field 'ivSelectEmotions5'", ImageView.class);
        target.ivSelectEmotions4 = Utils.findRequiredViewAsType(source, R.id.iv_select_emotions_4, "field 'ivSelectEmotions4'", ImageView.class);
        target.ivSelectEmotions3 = Utils.findRequiredViewAsType(source, R.id.iv_select_emotions_3, "field 'ivSelectEmotions3'", ImageView.class);
        target.ivSelectEmotions2 = Utils.findRequiredViewAsType(source, R.id.iv_select_emotions_2, "field 'ivSelectEmotions2'", ImageView.class);
        target.ivSelectEmotions1 = Utils.findRequiredViewAsType(source, R.id.iv_select_emotions_1, "field 'ivSelectEmotions1'", ImageView.class);
        // Found as a plain View first because one view serves both the boxedDone field and the
        // click listener; castView then checks that it is a BoxedRoundedButton.
        View view = Utils.findRequiredView(source, R.id.bbtn_select_emotions_boxed_done, "field 'boxedDone' and method 'doneButtonEvent'");
        target.boxedDone = Utils.castView(view, R.id.bbtn_select_emotions_boxed_done, "field 'boxedDone'", BoxedRoundedButton.class);
        doneButtonView = view;
        // ButterKnife's debouncing listener ignores a click while an earlier one is still pending,
        // so a quick double tap runs doneButtonEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doneButtonEvent();
            }
        });
        target.llSelectEmotionsList = Utils.findRequiredViewAsType(source, R.id.ll_select_emotions_list, "field 'llSelectEmotionsList'", LinearLayout.class);
    }
}
