/*
 * View utilities: styling of dialog buttons, action buttons and rounded buttons, layout-manager
 * and outline-drawable factories, duration and count labels, keyboard show/hide, UI-screen lookup
 * from the content cache, and slide-in/slide-out animations. Most helpers only read and write the
 * views they are given. The show and hide animations share one static currentAnimation: each call
 * stops whatever is running before starting its own, and the listeners clear the field when the
 * animation ends or is cancelled, so only one slide runs at a time.
 */
package org.alsanix.app.common;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.alsanix.app.R;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.model.PromoBanner;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.alsanix.app.sbtapi.model.content.UiScreen;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.sbtviews.ShapeUtils;

public abstract class ViewHelper {

    /**
     * Shared by showWithAnimation and hideWithAnimation; non-null only while an animation started
     * by one of them is running.
     */
    @SuppressLint("StaticFieldLeak")
    private static YoYo.YoYoString currentAnimation;

    public static void tintDialogButtons(AlertDialog dialog, Context context) {
        try {
            // -1, -2 and -3 are the positive, negative and neutral dialog button ids. If any
            // lookup or color call throws, the error is recorded and the remaining buttons keep
            // their colors.
            Button btnOk = dialog.getButton(-1);
            Button btnCancel = dialog.getButton(-2);
            Button btnNeutral = dialog.getButton(-3);
            int mainOption = ContextCompat.getColor(context, R.color.alert_button_main_option);
            int defaultOption = ContextCompat.getColor(context, R.color.alert_button_default_option);
            btnOk.setTextColor(mainOption);
            btnCancel.setTextColor(defaultOption);
            btnNeutral.setTextColor(defaultOption);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Unrecognised colors leave the button's current colors unchanged, but the action is set in
     * every case. RED reuses the white background with red text, and like WHITE it drops
     * elevation.
     */
    public static void styleActionButton(Context context, PromoBanner actionButton, String buttonColor, String action) {
        if (ModularModalContent.ButtonColors.BLUE.equals(buttonColor)) {
            actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.mod_mod_blue_background_button));
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.mod_mod_blue_text_button));
        } else if (ModularModalContent.ButtonColors.GREEN.equals(buttonColor)) {
            actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.mod_mod_green_background_button));
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.mod_mod_green_text_button));
        } else if (ModularModalContent.ButtonColors.GOLD.equals(buttonColor)) {
            actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.mod_mod_gold_background_button));
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.mod_mod_gold_text_button));
        } else if (ModularModalContent.ButtonColors.WHITE.equals(buttonColor)) {
            actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.mod_mod_white_background_button));
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.mod_mod_white_text_button));
            actionButton.setElevation(0);
        } else if (ModularModalContent.ButtonColors.RED.equals(buttonColor)) {
            actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.mod_mod_white_background_button));
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.mod_mod_red_text_button));
            actionButton.setElevation(0);
        }
        actionButton.setAction(action);
    }

    public static void bindButton(RoundedButton view, PromoBanner source) {
        view.setBackgroundColor(source.getBackgroundColor());
        view.setTextColor(source.getTextColor());
        view.setText(source.getText(), TextView.BufferType.SPANNABLE);
        view.setLines(source.getLines());
        view.setElevation(source.getElevation());
        // Stores the source banner as the tag so click handlers can read it back from the view.
        view.setTag(source);
        view.setVisibility(View.VISIBLE);
    }

    public static LinearLayoutManager createVerticalLayoutManager(Context context) {
        return createLinearLayoutManager(context, LinearLayoutManager.VERTICAL);
    }

    public static LinearLayoutManager createLinearLayoutManager(Context context, int orientation) {
        // Predictive item animations are always reported as supported, and item prefetch is turned
        // off for every manager built here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, orientation, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        layoutManager.setItemPrefetchEnabled(false);
        return layoutManager;
    }

    /**
     * thicknessRatio is a percentage subtracted from the stroke. Example: a stroke of 10 px with
     * ratio 30 gives 10 * (1 - 0.3) = 7 px; a ratio of 100 gives zero width.
     */
    public static GradientDrawable createOutlineDrawable(Context context, boolean isSelected, int strokeWidthDp, int thicknessRatio, int sizeDp, int colorSelected, int colorUnselected) {
        // convert the stroke width to pixels
        int defaultStrokeWidth = ShapeUtils.dpToPx(strokeWidthDp, context.getResources());
        // modify that by the ratio passed
        int modifiedStrokeWidth = (int) (defaultStrokeWidth * (1 - (float) thicknessRatio / 100));

        GradientDrawable drawable = new GradientDrawable();
        // convert the circle size to pixels
        int circleSize = ShapeUtils.dpToPx(sizeDp, context.getResources());
        drawable.setSize(circleSize, circleSize);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setShape(GradientDrawable.OVAL);
        if (isSelected) {
            drawable.setStroke(modifiedStrokeWidth, ContextCompat.getColor(context, colorSelected));
        } else {
            drawable.setStroke(modifiedStrokeWidth, ContextCompat.getColor(context, colorUnselected));
        }

        return drawable;
    }

    /**
     * Enabled and disabled differ only in colors and clickability; the second setButtonColor
     * argument is 50 dp converted to pixels in both branches.
     */
    public static void setRoundedButtonEnabled(RoundedButton button, boolean enabled) {
        Context context = button.getContext();
        if (enabled) {
            button.setButtonColor(ContextCompat.getColor(context, R.color.light_rounded_button_enabled), ShapeUtils.dpToPx(50, context.getResources()));
            button.setTextColor(ContextCompat.getColor(context, R.color.light_rounded_button_text_enabled));
            button.setClickable(true);
        } else {
            button.setButtonColor(ContextCompat.getColor(context, R.color.light_rounded_button_disabled), ShapeUtils.dpToPx(50, context.getResources()));
            button.setTextColor(ContextCompat.getColor(context, R.color.light_rounded_button_text_disabled));
            button.setClickable(false);
        }
    }

    /**
     * "FF0000" becomes "#FF0000", an already-prefixed value is returned as is, and null or empty
     * gives null.
     */
    public static String ensureHashPrefix(String colorString) {
        if (colorString == null || colorString.isEmpty()) {
            return null;
        }
        if (!colorString.startsWith("#")) {
            colorString = "#" + colorString;
        }
        return colorString;
    }

    /**
     * Returns {height in pixels, density dpi} as strings, in that order, which
     * buildDeviceAttributes relies on.
     */
    public static String[] getScreenInfo(AppCompatActivity activity) {
        String[] info = new String[2];
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        info[0] = String.valueOf(metrics.heightPixels);
        info[1] = String.valueOf(metrics.densityDpi);
        return info;
    }

    /**
     * Reads the list cached under "UI_SCREEN" and returns the first screen with a matching
     * identifier. A null context, a blank identifier or a missing list gives empty.
     */
    public static Optional<UiScreen> findScreenByIdentifier(Context context, final String identifier) {
        if (context == null || identifier == null || identifier.trim().isEmpty()) {
            return Optional.empty();
        }
        ContentListCache contentListCache = new ContentListCache(context);
        List<UiScreen> uiScreenList = contentListCache.getList("UI_SCREEN");
        if (uiScreenList == null) {
            return Optional.empty();
        }
        return Stream.of(uiScreenList)
                .filter(existing -> identifier.equals(existing.getIdentifier()))
                .findFirst();
    }

    /**
     * Any running show or hide animation is stopped before the state check, even when the view is
     * already in the target state. The slide always lasts 300 ms; animate only adds a short start
     * delay. The target visibility is applied only when the slide ends, so a cancelled hide leaves
     * the view's visibility unchanged.
     */
    public static void hideWithAnimation(final View viewToHide, final int viewState, boolean animate) {
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
        if (viewToHide.getVisibility() == viewState) {
            // do nothing if it's already at the state
            return;
        }
        int delay = 0;
        if (animate) {
            delay = viewToHide.getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        currentAnimation = YoYo.with(Techniques.SlideOutDown)
                .duration(300)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE) // center view
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        viewToHide.setVisibility(viewState);
                        currentAnimation = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        currentAnimation = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .delay(delay)
                .playOn(viewToHide);
    }

    public static void hideKeyboard(Activity activity) {
        try {
            // Uses the content root's window token, so no focused view is needed.
            View view = activity.findViewById(android.R.id.content);
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Error hiding soft keyboard. Cause: %s", e.getMessage())));
        }
    }

    /**
     * 0 shows the off label in the off color; 1 uses the singular string; any other value is
     * formatted into the plural string, all in the selected color.
     */
    public static void setCountLabel(TextView count, int position, int[] countsInSec) {
        int countValue = countsInSec[position];
        Context context = count.getContext();
        if (countValue == 0) {
            count.setText(context.getString(R.string.tb_off));
            count.setTextColor(ContextCompat.getColor(context, R.color.light_off_text_color));
        } else {
            count.setTextColor(ContextCompat.getColor(context, R.color.light_selected_color));
            if (countValue == 1) {
                count.setText(context.getString(R.string.tb_one_count));
            } else {
                count.setText(String.format(context.getString(R.string.tb_counts), countValue));
            }
        }
    }

    /**
     * line1 is uppercased before the price is substituted, so the price keeps its own case there;
     * line2 is substituted first and then uppercased. Example: "start [PRICE]" with price "4.99"
     * gives "START 4.99".
     */
    public static void setActionButtonText(Context context, PromoBanner view, String line1, String line2, String price) {
        SpannableString displayText;
        line1 = line1.toUpperCase(Locale.getDefault());
        if (line1.contains("[PRICE]"))
            line1 = line1.replace("[PRICE]", price);
        displayText = new SpannableString(line1);
        int lines = 1;
        int line1Size = context.getResources().getDimensionPixelSize(R.dimen.mod_mod_action_button_title);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(line1Size);
        int end = line1.length();
        if (line2 != null) {
            if (line2.contains("[PRICE]"))
                line2 = line2.replace("[PRICE]", price);
            line2 = line2.toUpperCase(Locale.getDefault());
            displayText = new SpannableString(line1 + "\n" + line2);
            int line2Size = context.getResources().getDimensionPixelSize(R.dimen.mod_mod_action_button_subtitle);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(line2Size);
            // The first newline is the one this method inserted, since line1 comes before it, so
            // the title size covers line1 and the subtitle size covers the newline and line2.
            end = displayText.toString().indexOf("\n");
            displayText.setSpan(span1, 0, end, 0); // set size
            displayText.setSpan(span2, end, displayText.length(), 0); // set size
            lines = 2;
        } else {
            displayText.setSpan(span1, 0, end, 0); // set size
        }
        view.setText(displayText);
        view.setLines(lines);
    }

    /**
     * -1 and -2 are special labels; exact 3600 and 60 use singular strings. Larger values are
     * shown in hours or minutes with at most one decimal, so 5400 gives "1.5" and 7200 gives "2".
     * Anything else, including 0 and other negatives, is shown as seconds.
     */
    public static void setDurationLabel(int position, TextView view, int[] secondsDurations) {
        DecimalFormat df = new DecimalFormat("##.#");
        int duration = secondsDurations[position];
        Context context = view.getContext();
        if (duration == -1) {
            view.setText(context.getString(R.string.tb_halfway));
        } else if (duration == -2) {
            view.setText(context.getString(R.string.tb_start_end));
        } else if (duration == 3600) {
            view.setText(context.getString(R.string.tb_length_hour));
        } else if (duration > 3600) {
            view.setText(String.format(context.getString(R.string.tb_length_hours),
                    df.format(duration / 3600.0)));
        } else if (duration == 60) {
            view.setText(context.getString(R.string.tb_length_minute));
        } else if (duration > 60) {
            view.setText(String.format(context.getString(R.string.tb_length_minutes),
                    df.format(duration / 60.0)));
        } else {
            view.setText(String.format(context.getString(R.string.tb_length_seconds), duration));
        }
    }

    /**
     * Mirrors hideWithAnimation, but it sets the view visible as soon as the slide starts so the
     * slide-in can be seen, and a cancel leaves it visible.
     */
    public static void showWithAnimation(final View viewToShow, boolean animate) {
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
        if (viewToShow.getVisibility() == View.VISIBLE) {
            return;
        }
        int delay = 0;
        if (animate) {
            delay = viewToShow.getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        currentAnimation = YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        viewToShow.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        currentAnimation = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        currentAnimation = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .delay(delay)
                .playOn(viewToShow);
    }

    public static void showKeyboard(Activity activity, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            // Any failure is recorded rather than thrown.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Error showing soft keyboard. Cause: %s", e.getMessage())));
        }
    }
}
