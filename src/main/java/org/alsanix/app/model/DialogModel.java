/*
 * Holds a dialog's title, message and up to three optional buttons. Each button is stored as a
 * pair of strings, or as null when absent, and the has methods report presence from that null
 * check.
 */
package org.alsanix.app.model;

public class DialogModel {

	private String message;
	/**
	 * null means no button of that kind; otherwise the array always has exactly two entries.
	 */
	private String[] negativeButton = null;
	private String[] neutralButton = null;
	private String[] positiveButton = null;
	private String title;

	public DialogModel(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public String[] getNegativeButton() {
		return this.negativeButton;
	}

	public String[] getNeutralButton() {
		return this.neutralButton;
	}

	public String[] getPositiveButton() {
		return this.positiveButton;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean hasNegativeButton() {
		return this.negativeButton != null;
	}

	public boolean hasNeutralButton() {
		return this.neutralButton != null;
	}

	public boolean hasPositiveButton() {
		return this.positiveButton != null;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Each call first clears the button, then stores a copy only when exactly two strings are
	 * given, so setNegativeButton("OK") leaves no negative button. Later changes to the caller's
	 * array do not show here.
	 */
	public void setNegativeButton(String... strings) {
		this.negativeButton = null;
		if (strings != null && strings.length == 2) {
			this.negativeButton = new String[2];
			this.negativeButton[0] = strings[0];
			this.negativeButton[1] = strings[1];
		}
	}

	public void setNeutralButton(String... strings) {
		this.neutralButton = null;
		if (strings != null && strings.length == 2) {
			this.neutralButton = new String[2];
			this.neutralButton[0] = strings[0];
			this.neutralButton[1] = strings[1];
		}
	}

	public void setPositiveButton(String... strings) {
		this.positiveButton = null;
		if (strings != null && strings.length == 2) {
			this.positiveButton = new String[2];
			this.positiveButton[0] = strings[0];
			this.positiveButton[1] = strings[1];
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
