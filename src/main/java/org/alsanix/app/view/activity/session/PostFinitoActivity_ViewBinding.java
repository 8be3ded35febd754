/*
 * Connects PostFinitoActivity's fields to the views in source, wires its two click handlers and
 * loads the rating options array. Each lookup uses a required-view helper whose description string
 * names the field and method in the error raised when the view is missing or has the wrong type.
 * The superclass binding runs first, so the toolbar base activity's views are bound before these.
 */
package org.alsanix.app.view.activity.session;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.sbtviews.card_group.CardGroup;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class PostFinitoActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
	/**
	 * Activity whose fields this binding fills.
	 */
	private PostFinitoActivity target;

	private View addEmotionsView;
	private View finishedView;

	public PostFinitoActivity_ViewBinding(final PostFinitoActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// One lookup serves both the addEmotions field and the click handler for that button.
		view = Utils.findRequiredView(source, R.id.rbtn_post_add_emotions, "field 'addEmotions' and method 'addEmotionsButtonEvent'");
		target.addEmotions = Utils.castView(view,
				R.id.rbtn_post_add_emotions, "field 'addEmotions'", org.alsanix.app.sbtviews.RoundedButton.class);
		addEmotionsView = view;
		// The debouncing listener drops rapid repeat taps, so a quick double tap does not open the
		// picker twice.
		addEmotionsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addEmotionsButtonEvent();
			}
		});

		target.selectedEmotions = Utils.findRequiredViewAsType(source, R.id.rv_selected_emotions, "field 'selectedEmotions'", RecyclerView.class);
		target.mentallyOptions = Utils.findRequiredViewAsType(source, R.id.cg_post_mentally_options, "field 'mentallyOptions'", CardGroup.class);
		target.physicallyOptions = Utils.findRequiredViewAsType(source, R.id.cg_post_physically_options, "field 'physicallyOptions'", CardGroup.class);

		view = Utils.findRequiredView(source, R.id.bbtn_post_boxed_finished, "field 'boxedFinisehd' and method 'finishedButtonEvent'");
		target.boxedFinisehd = Utils.castView(
				view, R.id.bbtn_post_boxed_finished, "field 'boxedFinisehd'", org.alsanix.app.sbtviews.BoxedRoundedButton.class);
		finishedView = view;
		// The same debouncing guards the finish button against sending the check-in to the
		// presenter twice from a double tap.
		finishedView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.finishedButtonEvent();
			}
		});

		// The options are read from the resources of source's context, filling the field marked
		// with @BindArray.
		Resources res = source.getContext().getResources();

		target.radioOptions = res.getStringArray(R.array.check_in_radio_options);
	}
}
