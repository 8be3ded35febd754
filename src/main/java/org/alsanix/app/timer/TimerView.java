/*
 * Timer screen updates: loadFinished passes the chosen length and interval with their
 * descriptions, plus the soundscape and chime lists. Single rows are redrawn by position, the
 * chime interval control can be shown or hidden, and the player opens with options and a log.
 */
package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.Soundscape;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface TimerView {
	void updateStartButton(boolean hasValid);

	void loadFinished(int lengthSelected, int lengthDescription, int intervalSelected, int intervalDescription, List<Soundscape> soundscapeList, List<Chime> meditationChimes);

	void updateInterval(int lengthSelected, int intervalSelected);

	void updateSoundscapeListItem(int position);

	void updateChimeListItem(int oldSelected);

	void showMessage(int messageId);

	void showChimeInterval();

	void openPlayer(TimerOptions options, LogMeditationRequest log);

	void openPowerUpScreen();

	void hideChimeInterval();
}
