/*
 * Declares what the timer screen's presenter offers: it exposes length and interval options as int
 * arrays and records soundscape, chime, length and interval picks. It shares its session,
 * permission, subscription and translation methods with the emotion presenter.
 */
package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.Soundscape;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface TimerPresenter {
	int[] getLengthArray();

	int[] getIntervalArray();

	void loadContent();

	void selectSoundscape(Soundscape soundscape);

	void loadLists(List<Chime> meditationChimes);

	void start();

	void selectChime(Chime chime);

	void setSelectedLength(int lengthIndex);

	void setSelectedInterval(int intervalIndex);

	void releasePlayerAndDownloads();

	void stopMedia();

	void executeWaiting();

	void attachView(Object view);

	void detachView();

	boolean checkRequestExternalStoragePremission();

	int getRequestedPermission();
	MeditationSessionManager getSession();
	LogMeditationRequest getCurrentMeditation();
	boolean hasPremiumSubscription();
	String translate(String key);
}
