/*
 * Declares the emotion picker's presenter: loadContent fills the groups, getListByCategory returns
 * one group's emotions by index, and select toggles an emotion.
 */
package org.alsanix.app.emotion;

import java.util.List;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface EmotionPresenter {
	/**
	 * Cap on selected emotions; at five, the implementation refuses another pick, calls showError,
	 * and fills exactly five toolbar slots.
	 */
	int MAX = 5;
	void getListByCategory(int i);

	List<Emotion> getSelectedEmotions();
	void loadContent();
	void select(Emotion emotion);
	void setPreviousSelections(List<Emotion> previousSelections);
	void attachView(Object view);
	void detachView();
	boolean checkRequestExternalStoragePremission();
	void executeWaiting();
	MeditationSessionManager getSession();
	int getRequestedPermission();
	LogMeditationRequest getCurrentMeditation();
	boolean hasPremiumSubscription();
	String translate(String key);
}
