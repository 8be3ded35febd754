/*
 * Screen callbacks for the emotion picker's list, toolbar and done button.
 */
package org.alsanix.app.emotion;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Emotion;

public interface EmotionView {
	void refreshContent();

	void showError();

	/**
	 * Receives the index of the first position-sorted group that holds a selected emotion, or -1
	 * when there is none.
	 */
	void loadFinished(int selectedCount);

	void updateContent(List<Emotion> emotions);

	void updateToolbar(int icon1, int icon2, int icon3, int icon4, int icon5, boolean hasSelected);

	void hideDoneButton();

	void showDoneButton();
}
