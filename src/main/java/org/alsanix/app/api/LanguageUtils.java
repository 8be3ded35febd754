package org.alsanix.app.api;

import android.util.Log;

import com.annimon.stream.Optional;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.alsanix.app.sbtapi.model.content.Presenter;

/**
 * Language helpers.
 */
public class LanguageUtils {

	private static final String TAG = "e";
	/**
	 * sortCurrentLanguageFirst uses each tag's index here as its position.
	 */
	public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("en-US", "es-MX", "pt-BR");

	/**
	 * Builds a presenter named after the display language of the given language tag.
	 *
	 * @param languageCode  A language tag such as "en-US".
	 * @param isRowExpanded Not used.
	 * @return The presenter, wrapped.
	 */
	public static Optional<Presenter> toLanguageContent(String languageCode, boolean isRowExpanded) {
		Presenter presenter = new Presenter();

		// Only the part before the first "-" is used, so "es-MX" and "es" give the same name.
		String[] splitCode = languageCode.split("-");
		Locale locale = new Locale(splitCode[0]);
		// The name comes out in the device's default locale. For example, "es-MX" gives "SPANISH"
		// on an English device.
		String valueName = locale.getDisplayLanguage().toUpperCase();
		presenter.setName(valueName);

		return Optional.of(presenter);
	}

	/**
	 * Returns the first three letters of the display name in upper case. For example, "en-US"
	 * gives "ENG" on an English device.
	 */
	public static String getShortName(String languageName) {
		String[] splitName = languageName.split("-");

		final Locale locale = new Locale(splitName[0]);
		String displayName = locale.getDisplayName();
		try {
			return displayName.substring(0, 3).toUpperCase(Locale.US);
		} catch (StringIndexOutOfBoundsException ex) {
			Log.e(TAG, "getShortLanguage ERROR: " + displayName + "\n" + ex.getMessage());
			return displayName.toUpperCase();
		}
	}

	public static boolean isCurrentLanguage(String languageCode) {
		String[] splitCode = languageCode.split("-");
		// Only the language part is compared, so "en-GB" counts as current on an "en-US" device.
		return Locale.getDefault().getLanguage().equals(splitCode[0]);
	}

	/**
	 * Determines if the provided category represents a language, that is the same language as the current locale.
	 * Format: "cat-" + [language] + "-lang". Example: "cat-en-lang"
	 *
	 * @param meditationCategory The category to check.
	 * @return {@code true} if the category represents the language currently in use. Otherwise, {@code false}.
	 */
	public static boolean isCategoryForLanguage(String meditationCategory) {
		if (meditationCategory == null) {
			return false;
		}

		// Tags with a region, such as "cat-pt-br-lang", split into four parts and are rejected by
		// the length check.
		String[] split = meditationCategory.split("-");
		return split.length == 3 && split[0].equals("cat") && split[2].equals("lang") && isCurrentLanguage(split[1]);
	}

	public static boolean isDeviceEnglish() {
		// This is the same test as isCurrentLanguage("en-US") and is true for any English locale,
		// whatever the region.
		String[] splitCode = "en-US".split("-");
		return Locale.getDefault().getLanguage().equals(splitCode[0]);
	}

	/**
	 * Moves the current language, and any language found past its position in {@link #SUPPORTED_LANGUAGES},
	 * to the front of the list.
	 *
	 * @param languages The language tags to reorder.
	 */
	public static void sortCurrentLanguageFirst(List<String> languages) {
		// The list must support remove and add. A fixed-size list such as SUPPORTED_LANGUAGES
		// itself throws UnsupportedOperationException.
		for (int i = 0; i < languages.size(); i++) {
			String language = languages.get(i);
			// A tag not in SUPPORTED_LANGUAGES gives -1, so it is always moved to the front.
			int desiredItemPosition = LanguageUtils.SUPPORTED_LANGUAGES.indexOf(language);
			if (LanguageUtils.isCurrentLanguage(language)) {
				// Remove-then-insert at 0 keeps the size, and the items after i keep their
				// positions, so each one is still visited.
				languages.remove(i);
				languages.add(0, language);
			} else if (i > desiredItemPosition) {
				languages.remove(i);
				languages.add(0, language);
			}
		}
	}

	private boolean enabled = true;

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}
}
