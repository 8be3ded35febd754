/*
 * Mutable holder for one subscription choice: a string id, an int title and footer, two text
 * values and a free-trial period, with a toString that lists all six.
 */
package org.alsanix.app.model;

public class SubscriptionOption {

	private String id;
	/**
	 * title, footer and freeTrialPeriod stay 0 until their setters are called.
	 */
	private int title;
	private int footer;
	/**
	 * value and fullValue start as empty strings, so their getters return empty rather than null
	 * unless a setter passes null.
	 */
	private String value = "";
	private String fullValue = "";
	private int freeTrialPeriod;

	public SubscriptionOption(String id) {
		this.id = id;
	}

	public int getFooter() {
		return this.footer;
	}

	public int getFreeTrialPeriod() {
		return this.freeTrialPeriod;
	}

	public String getFullValue() {
		return this.fullValue;
	}

	public String getId() {
		return this.id;
	}

	public int getTitle() {
		return this.title;
	}

	public String getValue() {
		return this.value;
	}

	public void setFooter(int footer) {
		this.footer = footer;
	}

	public void setFreeTrialPeriod(int freeTrialPeriod) {
		this.freeTrialPeriod = freeTrialPeriod;
	}

	public void setFullValue(String fullValue) {
		this.fullValue = fullValue;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "SubscriptionOption{" +
				"id='" + this.id + '\'' +
				", title=" + this.title +
				", footer=" + this.footer +
				", value='" + this.value + '\'' +
				", fullValue='" + this.fullValue + '\'' +
				", freeTrialPeriod='" + this.freeTrialPeriod + "'" +
				'}';
	}
}
