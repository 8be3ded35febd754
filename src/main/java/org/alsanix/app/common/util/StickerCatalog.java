/*
 * Maps a fixed set of sticker codes to a display name, a description and a drawable resource id,
 * and filters lists of stickers received from the API. loadAttributes walks the codes array in
 * order and asks the three lookup methods about each code, so the array and the three if-else
 * chains must stay in step for a code to show fully. The lookups keep no state. An unknown code
 * gets an empty string for its text and 0 for its image, and the image lookup also reports it to
 * Crashlytics. filterStickers uses that 0 to drop stickers whose code has no drawable, then can
 * order the rest newest first by creation date.
 */
package org.alsanix.app.common.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.sbtapi.model.sticker.Attributes;
import org.alsanix.app.sbtapi.model.sticker.Sticker;

/**
 * Every member is static, so no instances are needed and the only shared data is the public codes
 * array.
 */
public class StickerCatalog {
    /**
     * Sets the order of the list built by loadAttributes. Each of these 49 codes has a branch in
     * nameFor, descriptionFor and imageResFor. A code added here without those branches would get
     * an empty name and description, and an image id of 0 with a Crashlytics report. The array is
     * public and not final, so any code that edits it changes what loadAttributes returns.
     */
    public static String[] codes = {
            "GOOD_START", "BACK_FOR_MORE", "WELCOME", "FOLLOW_THROUGH", "FORCEFIELD", "ON_ROLL",
            "CRUISING", "FLYING", "EN_ROUTE", "CHUGGING", "MAKING_TRACKS", "TAKING_OFF",
            "OUT_OF_THIS_WORLD", "FULL_YEAR", "TICK_TOCK", "LENS_AWARENESS", "MASTER", "1_HOUR",
            "5_HOURS", "10_HOURS", "25_HOURS", "50_HOURS", "100_HOUR_CLUB","STILLNESS","CUP",
            "AMULET","EARLY_RISER","BOOST","NIGHT_OWL","GOOD_FOOT","HUMP_DAY","GREAT_FINISH",
            "DOUBLE_RAINBOW","TRIPLE_SCOOP","IN_TUNE","ROCKSTAR","CONCERTO","GAINING_INSIGHT",
            "DEEP_REFLECTION","SHARESIES","SHARE_THE_LOVE","HARMONIZER","YOU_ROCK","MASTER_CONDUCTOR",
            "NEW_YEAR","I_HEART_YOU","EARTH","FRIENDSHIP","PEACE_OUT",
    };

    /**
     * Each call builds a new list holding one new Attributes object per code, so callers may
     * change the result without affecting later calls. Only the code, name, description and image
     * resource are set here; any other Attributes fields keep their defaults.
     */
    public static List<Attributes> loadAttributes () {
        List<Attributes> attributesList = new ArrayList<>();

        // Reads the shared array at call time, so the result reflects its current contents.
        for (String code : StickerCatalog.codes) {
            Attributes attributes = new Attributes();
            attributes.setCode(code);
            attributes.setName(nameFor(code));
            attributes.setDescription(descriptionFor(code));
            // For every code in the array this finds a real drawable. It reaches the 0 fallback
            // and the Crashlytics report only if a code lacks a branch.
            attributes.setImageRes(imageResFor(code));

            attributesList.add(attributes);
        }

        return attributesList;
    }

    /**
     * Returns the achievement text for a code, or an empty string for null or unrecognised input.
     * The literal is on the left of each equals call, so a null code falls through every branch to
     * the empty-string result instead of throwing. Some texts contain newline characters to break
     * them over lines where shown: BOOST yields two lines and DEEP_REFLECTION three.
     */
    public static String descriptionFor(String code) {
        // The checks run in order as plain string comparisons, so the cost grows with a code's
        // place in the chain. WELCOME, tested last, costs 49 comparisons, and an unknown code
        // costs all 49 before reaching the fallback.
        if ("GOOD_START".equals(code)) { return "COMPLETE YOUR FIRST MEDITATION"; }
        else if ("BACK_FOR_MORE".equals(code)) { return "COMPLETE YOUR SECOND MEDITATION"; }
        else if ("FOLLOW_THROUGH".equals(code)) { return "COMPLETE 10 MEDITATIONS"; }
        else if ("FORCEFIELD".equals(code)) { return "COMPLETE 25 MEDITATIONS WITH A STREAK OF 7"; }
        else if ("ON_ROLL".equals(code)) { return "MEDITATE FOR 5 DAYS IN A ROW"; }
        else if ("CRUISING".equals(code)) { return "MEDITATE FOR 10 DAYS IN A ROW"; }
        else if ("FLYING".equals(code)) { return "MEDITATE FOR 20 DAYS IN A ROW"; }
        else if ("TICK_TOCK".equals(code)) { return "LISTEN TO 10 MINUTES OF MEDITATION"; }
        else if ("LENS_AWARENESS".equals(code)) { return "LISTEN TO 25 MINUTES OF MEDITATION"; }
        else if ("MASTER".equals(code)) { return "LISTEN TO 50 MINUTES OF MEDITATION"; }
        else if ("STILLNESS".equals(code)) { return "LISTEN TO “RELAX, GROUND & CLEAR” 5 TIMES"; }
        else if ("CUP".equals(code)) { return "LISTEN TO “KINDNESS” 5 TIMES"; }
        else if ("AMULET".equals(code)) { return "LISTEN TO “COMMONALITY OF SUFFERING” 5 TIMES"; }
        else if ("EARLY_RISER".equals(code)) { return "MEDITATE BEFORE 8AM"; }
        else if ("NIGHT_OWL".equals(code)) { return "MEDITATE AFTER 9PM"; }
        else if ("DOUBLE_RAINBOW".equals(code)) { return "COMPLETE 2 MEDITATIONS IN A ROW"; }
        else if ("TRIPLE_SCOOP".equals(code)) { return "COMPLETE 3 MEDITATIONS IN A ROW"; }
        else if ("IN_TUNE".equals(code)) { return "SELECT 9 TOTAL EMOTIONS BEFORE MEDITATING"; }
        else if ("ROCKSTAR".equals(code)) { return "SELECT 21 TOTAL EMOTIONS BEFORE MEDITATING"; }
        else if ("CONCERTO".equals(code)) { return "SELECT 41 TOTAL EMOTIONS BEFORE MEDITATING"; }
        else if ("SHARESIES".equals(code)) { return "SHARE YOUR\nFIRST MEDITATION"; }
        else if ("BOOST".equals(code)) { return "MEDITATE BETWEEN\n2PM AND 4PM"; }
        else if ("GOOD_FOOT".equals(code)) { return "MEDITATE ON\nA MONDAY"; }
        else if ("HUMP_DAY".equals(code)) { return "MEDITATE ON\nA WEDNESDAY"; }
        else if ("GREAT_FINISH".equals(code)) { return "MEDITATE ON\nA FRIDAY"; }
        else if ("NEW_YEAR".equals(code)) { return "MEDITATE ON\nJANUARY 1ST"; }
        else if ("I_HEART_YOU".equals(code)) { return "MEDITATE ON\nFEBRUARY 14TH"; }
        else if ("EARTH".equals(code)) { return "MEDITATE ON\nAPRIL 22ND"; }
        else if ("FRIENDSHIP".equals(code)) { return "MEDITATE ON\nJULY 30TH"; }
        else if ("PEACE_OUT".equals(code)) { return "MEDITATE ON\nSEPTEMBER 21ST"; }
        else if ("EN_ROUTE".equals(code)) { return "MEDITATE FOR 35\nDAYS IN A ROW"; }
        else if ("CHUGGING".equals(code)) { return "MEDITATE FOR 50\nDAYS IN A ROW"; }
        else if ("MAKING_TRACKS".equals(code)) { return "MEDITATE FOR 70\nDAYS IN A ROW"; }
        else if ("TAKING_OFF".equals(code)) { return "MEDITATE FOR 100\nDAYS IN A ROW"; }
        else if ("OUT_OF_THIS_WORLD".equals(code)) { return "MEDITATE FOR 150\nDAYS IN A ROW"; }
        else if ("FULL_YEAR".equals(code)) { return "MEDITATE FOR 365\nDAYS IN A ROW"; }
        else if ("SHARE_THE_LOVE".equals(code)) { return "SHARE 5\nMEDITATIONS"; }
        else if ("HARMONIZER".equals(code)) { return "SHARE 10\nMEDITATIONS"; }
        else if ("YOU_ROCK".equals(code)) { return "SHARE 20\nMEDITATIONS"; }
        else if ("MASTER_CONDUCTOR".equals(code)) { return "SHARE 40\nMEDITATIONS"; }
        else if ("1_HOUR".equals(code)) { return "COMPLETE 1 HOUR\nOF MEDITATION"; }
        else if ("5_HOURS".equals(code)) { return "COMPLETE 5 HOURS\nOF MEDITATION"; }
        else if ("10_HOURS".equals(code)) { return "COMPLETE 10 HOURS\nOF MEDITATION"; }
        else if ("25_HOURS".equals(code)) { return "COMPLETE 25 HOURS\nOF MEDITATION"; }
        else if ("50_HOURS".equals(code)) { return "COMPLETE 50 HOURS\nOF MEDITATION"; }
        else if ("100_HOUR_CLUB".equals(code)) { return "COMPLETE 100 HOURS\nOF MEDITATION"; }
        else if ("GAINING_INSIGHT".equals(code)) { return "COMPLETE YOUR\nFIRST POST-MEDITATION\nCHECK-IN"; }
        else if ("DEEP_REFLECTION".equals(code)) { return "COMPLETE THE\nPOST-MEDITATION\nCHECK-IN 10 TIMES"; }
        else if ("WELCOME".equals(code)) { return "CREATE AN ACCOUNT"; }
        else { return ""; }
    }

    /**
     * Returns the upper-case title for a code, using the same null-tolerant literal comparison and
     * empty-string fallback as descriptionFor. Titles need not echo the code text: ROCKSTAR maps
     * to ROCKER, and I_HEART_YOU maps to a title with a heart symbol.
     */
    public static String nameFor(String code) {
        if ("GOOD_START".equals(code)) { return "GOOD START"; }
        else if ("BACK_FOR_MORE".equals(code)) { return "BACK FOR MORE"; }
        else if ("FOLLOW_THROUGH".equals(code)) { return "FLAG OF FOLLOW THROUGH"; }
        else if ("FORCEFIELD".equals(code)) { return "FORCEFIELD"; }
        else if ("ON_ROLL".equals(code)) { return "YOU’RE ON A ROLL"; }
        else if ("CRUISING".equals(code)) { return "YOU’RE CRUISING"; }
        else if ("FLYING".equals(code)) { return "YOU’RE FLYING"; }
        else if ("TICK_TOCK".equals(code)) { return "TICK TOCK OF PRESENCE"; }
        else if ("LENS_AWARENESS".equals(code)) { return "LENS OF AWARENESS"; }
        else if ("MASTER".equals(code)) { return "MASTER OF MINDFULNESS"; }
        else if ("STILLNESS".equals(code)) { return "STILLNESS STAR"; }
        else if ("CUP".equals(code)) { return "CUP OF KINDNESS"; }
        else if ("AMULET".equals(code)) { return "AMULET OF COMPASSION"; }
        else if ("EARLY_RISER".equals(code)) { return "EARLY RISER"; }
        else if ("NIGHT_OWL".equals(code)) { return "NIGHT OWL"; }
        else if ("DOUBLE_RAINBOW".equals(code)) { return "DOUBLE RAINBOW"; }
        else if ("TRIPLE_SCOOP".equals(code)) { return "TRIPLE SCOOP"; }
        else if ("IN_TUNE".equals(code)) { return "IN TUNE"; }
        else if ("ROCKSTAR".equals(code)) { return "ROCKER"; }
        else if ("CONCERTO".equals(code)) { return "CONCERTO"; }
        else if ("SHARESIES".equals(code)) { return "SHARESIES"; }
        else if ("BOOST".equals(code)) { return "MID-AFTERNOON BOOST"; }
        else if ("GOOD_FOOT".equals(code)) { return "ON THE GOOD FOOT"; }
        else if ("HUMP_DAY".equals(code)) { return "HUMP DAY"; }
        else if ("GREAT_FINISH".equals(code)) { return "GREAT FINISH"; }
        else if ("NEW_YEAR".equals(code)) { return "HAPPY NEW YEAR"; }
        else if ("I_HEART_YOU".equals(code)) { return "I ♥ YOU"; }
        else if ("EARTH".equals(code)) { return "EARTH DAY"; }
        else if ("FRIENDSHIP".equals(code)) { return "FRIENDSHIP DAY"; }
        else if ("PEACE_OUT".equals(code)) { return "PEACE OUT"; }
        else if ("EN_ROUTE".equals(code)) { return "EN ROUTE"; }
        else if ("CHUGGING".equals(code)) { return "CHUGGING ALONG"; }
        else if ("MAKING_TRACKS".equals(code)) { return "MAKING TRACKS"; }
        else if ("TAKING_OFF".equals(code)) { return "TAKING OFF"; }
        else if ("OUT_OF_THIS_WORLD".equals(code)) { return "OUT OF THIS WORLD"; }
        else if ("FULL_YEAR".equals(code)) { return "FULL YEAR OF MEDITATION"; }
        else if ("SHARE_THE_LOVE".equals(code)) { return "SHARE THE LOVE"; }
        else if ("HARMONIZER".equals(code)) { return "HARMONIZER"; }
        else if ("YOU_ROCK".equals(code)) { return "YOU ROCK"; }
        else if ("MASTER_CONDUCTOR".equals(code)) { return "MASTER CONDUCTOR"; }
        else if ("1_HOUR".equals(code)) { return "1 HOUR OF MEDITATION"; }
        else if ("5_HOURS".equals(code)) { return "5 HOURS OF MEDITATION"; }
        else if ("10_HOURS".equals(code)) { return "10 HOURS OF MEDITATION"; }
        else if ("25_HOURS".equals(code)) { return "25 HOURS OF MEDITATION"; }
        else if ("50_HOURS".equals(code)) { return "50 HOURS OF MEDITATION"; }
        else if ("100_HOUR_CLUB".equals(code)) { return "100-HOUR CLUB"; }
        else if ("GAINING_INSIGHT".equals(code)) { return "GAINING INSIGHT"; }
        else if ("DEEP_REFLECTION".equals(code)) { return "DEEP REFLECTION"; }
        else if ("WELCOME".equals(code)) { return "WELCOME"; }
        else { return ""; }
    }

    /**
     * Returns the drawable id for a code, with 0 meaning no image. Android never issues 0 as a
     * valid resource id, which is why filterStickers can treat it as a marker. Unlike the text
     * lookups, null is tested first here so that it gets its own report, separate from unknown
     * codes.
     */
    public static int imageResFor(String code) {
        if (code == null) {
            // The Throwable only gives Crashlytics a message and a stack trace. It is never
            // thrown, so the caller still receives 0 and carries on.
            Throwable t = new Throwable("Null Sticker");
            // This is a non-fatal report, so a null code adds a new report on every call without
            // stopping the app.
            FirebaseCrashlytics.getInstance().recordException(t);
            return 0;
        } else if ("GOOD_START".equals(code)) { return R.drawable.sticker_good_start; }
        else if ("BACK_FOR_MORE".equals(code)) { return R.drawable.sticker_back_for_more; }
        else if ("FOLLOW_THROUGH".equals(code)) { return R.drawable.sticker_follow_through; }
        else if ("FORCEFIELD".equals(code)) { return R.drawable.sticker_forcefield; }
        else if ("ON_ROLL".equals(code)) { return R.drawable.sticker_on_roll; }
        else if ("CRUISING".equals(code)) { return R.drawable.sticker_cruising; }
        else if ("FLYING".equals(code)) { return R.drawable.sticker_flying; }
        else if ("TICK_TOCK".equals(code)) { return R.drawable.sticker_tick_tock; }
        else if ("LENS_AWARENESS".equals(code)) { return R.drawable.sticker_lens_awareness; }
        else if ("MASTER".equals(code)) { return R.drawable.sticker_master; }
        else if ("STILLNESS".equals(code)) { return R.drawable.sticker_stillness; }
        else if ("CUP".equals(code)) { return R.drawable.sticker_cup; }
        else if ("AMULET".equals(code)) { return R.drawable.sticker_amulet; }
        else if ("EARLY_RISER".equals(code)) { return R.drawable.sticker_early_riser; }
        else if ("NIGHT_OWL".equals(code)) { return R.drawable.sticker_night_owl; }
        else if ("DOUBLE_RAINBOW".equals(code)) { return R.drawable.sticker_double_rainbow; }
        else if ("TRIPLE_SCOOP".equals(code)) { return R.drawable.sticker_triple_scoop; }
        else if ("IN_TUNE".equals(code)) { return R.drawable.sticker_in_tune; }
        else if ("ROCKSTAR".equals(code)) { return R.drawable.sticker_rockstar; }
        else if ("CONCERTO".equals(code)) { return R.drawable.sticker_concerto; }
        else if ("SHARESIES".equals(code)) { return R.drawable.sticker_sharesies; }
        else if ("BOOST".equals(code)) { return R.drawable.sticker_boost; }
        else if ("GOOD_FOOT".equals(code)) { return R.drawable.sticker_good_foot; }
        else if ("HUMP_DAY".equals(code)) { return R.drawable.sticker_hump_day; }
        else if ("GREAT_FINISH".equals(code)) { return R.drawable.sticker_great_finish; }
        else if ("NEW_YEAR".equals(code)) { return R.drawable.sticker_new_year; }
        else if ("I_HEART_YOU".equals(code)) { return R.drawable.sticker_i_heart_you; }
        else if ("EARTH".equals(code)) { return R.drawable.sticker_earth; }
        else if ("FRIENDSHIP".equals(code)) { return R.drawable.sticker_friendship; }
        else if ("PEACE_OUT".equals(code)) { return R.drawable.sticker_peace_out; }
        else if ("EN_ROUTE".equals(code)) { return R.drawable.sticker_en_route; }
        else if ("CHUGGING".equals(code)) { return R.drawable.sticker_chugging; }
        else if ("MAKING_TRACKS".equals(code)) { return R.drawable.sticker_making_tracks; }
        else if ("TAKING_OFF".equals(code)) { return R.drawable.sticker_taking_off; }
        else if ("OUT_OF_THIS_WORLD".equals(code)) { return R.drawable.sticker_out_of_this_world; }
        else if ("FULL_YEAR".equals(code)) { return R.drawable.sticker_full_year; }
        else if ("SHARE_THE_LOVE".equals(code)) { return R.drawable.sticker_share_the_love; }
        else if ("HARMONIZER".equals(code)) { return R.drawable.sticker_harmonizer; }
        else if ("YOU_ROCK".equals(code)) { return R.drawable.sticker_you_rock; }
        else if ("MASTER_CONDUCTOR".equals(code)) { return R.drawable.sticker_master_conductor; }
        else if ("1_HOUR".equals(code)) { return R.drawable.sticker_1_hour; }
        else if ("5_HOURS".equals(code)) { return R.drawable.sticker_5_hours; }
        else if ("10_HOURS".equals(code)) { return R.drawable.sticker_10_hours; }
        else if ("25_HOURS".equals(code)) { return R.drawable.sticker_25_hours; }
        else if ("50_HOURS".equals(code)) { return R.drawable.sticker_50_hours; }
        else if ("100_HOUR_CLUB".equals(code)) { return R.drawable.sticker_100_hour_club; }
        else if ("GAINING_INSIGHT".equals(code)) { return R.drawable.sticker_gaining_insight; }
        else if ("DEEP_REFLECTION".equals(code)) { return R.drawable.sticker_deep_reflection; }
        else if ("WELCOME".equals(code)) { return R.drawable.sticker_welcome; }
        else {
            // Example: a server code such as NEW_BADGE lands here, records a message naming it,
            // and returns 0. filterStickers calls this method for every sticker, so the same
            // unknown code is reported again each time a list that holds it is filtered.
            Throwable t = new Throwable(String.format("Failed to get the '%s' sticker image id from the resources.", code));
            FirebaseCrashlytics.getInstance().recordException(t);
            return 0;
        }
    }

    /**
     * Returns a new list of the stickers whose code maps to a drawable. The input order is kept
     * unless sortByDate is true. A null input gives an empty ArrayList rather than null, so
     * callers need not null-check the result.
     */
    public static List<Sticker> filterStickers(List<Sticker> stickers, boolean sortByDate) {
        if (stickers == null) {
            // A new mutable list on each call, so a caller that adds to it shares nothing with
            // other callers.
            return new ArrayList<>();
        }

        // Keep only stickers with a known image; optionally newest first
        Stream<Sticker> stickerStream =
                Stream.of(stickers).filter(item -> StickerCatalog.imageResFor(item.getAttributes().getCode()) != 0);
        // With sortByDate false, the filtered stream is collected unchanged. Otherwise it is
        // sorted by each sticker's createdAt attribute, parsed through DateUtils.parseDate.
        return (sortByDate ? stickerStream.sorted((Comparator<Sticker>) (item, item2) -> {
            try {
                // Both dates are parsed again on every comparison, so sorting n stickers parses
                // dates on the order of n log n times, not n.
                Date date1 = DateUtils.parseDate(item.getAttributes().getCreatedAt());
                Date date2 = DateUtils.parseDate(item2.getAttributes().getCreatedAt());

                // The arguments are swapped so later dates come first. With item at 1000 ms and
                // item2 at 2000 ms, Long.compare(2000, 1000) returns 1, which places item after
                // item2. Long.compare also avoids the overflow that subtracting two millisecond
                // values could cause.
                return Long.compare(date2.getTime(), date1.getTime());
            } catch (Exception e) {
                // Any exception while parsing or comparing makes that pair compare as equal, so
                // the sort completes instead of passing the error up. This covers an unparseable
                // createdAt and a null Date from parseDate, whose getTime call would throw.
                return 0; // Couldn't parse date
            }
        }) : stickerStream).toList();
    }

}
