/*
 * Wraps a list row that is either a header or a data entry, holding an optional presenter, a
 * language code and a private copy of its variations. premiumCount is recomputed from that copy
 * whenever setVariations runs, including from the list constructor.
 */
package org.alsanix.app.model;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.content.Variation;

public class VariationItem {

	/**
	 * Values for type; the constructors store any int as given.
	 */
	public static final int TYPE_DATA = 2;
	public static final int TYPE_HEADER = 1;
	private Optional<Presenter> presenter;
	private String languageCode;
	private int type;
	private List<Variation> variations = new ArrayList<>();
	/**
	 * Stays 0 with the first constructor, which leaves variations empty.
	 */
	private int premiumCount = 0;

	public VariationItem(Optional<Presenter> presenter, int type, String languageCode) {
		this.presenter = presenter;
		this.type = type;
		this.languageCode = languageCode;
	}

	public VariationItem(Optional<Presenter> presenter, List<Variation> variations, int type, String languageCode) {
		this.presenter = presenter;
		this.type = type;
		this.languageCode = languageCode;
		this.setVariations(variations);
	}

	/**
	 * Counts variations whose subscription level is exactly 100 and skips null levels, so levels
	 * 100, null, 0, 100 give 2.
	 */
	private void calcPremiumCount() {
		this.premiumCount = 0;

		for (Variation variation : this.variations) {
			if (variation.getSubscriptionLevel() != null && variation.getSubscriptionLevel().intValue() == 100) {
				this.premiumCount++;
			}
		}
	}

	public String getLanguageCode() {
		return this.languageCode;
	}

	public int getPremiumCount() {
		return this.premiumCount;
	}

	public Optional<Presenter> getPresenter() {
		return this.presenter;
	}

	public int getType() {
		return this.type;
	}

	public List<Variation> getVariations() {
		return this.variations;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public void setPresenter(Optional<Presenter> presenter) {
		this.presenter = presenter;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVariations(List<Variation> variations) {
		// Copying keeps the count tied to this list, but changes made through getVariations are
		// not recounted. A null argument throws NullPointerException.
		this.variations = new ArrayList<>(variations);
		this.calcPremiumCount();
	}
}
