/*
 * Connects ProgressFragment's view fields to its inflated layout and links its two tappable
 * sections to handler methods, then releases all of it again. The constructor looks up each
 * required view by id, casts it to the field's type and stores it straight into the fragment. It
 * then attaches debounced click listeners to the last-sticker and total-stickers sections. unbind
 * reverses this: it nulls every field it set, removes both listeners and clears the target, so it
 * may run only once per binding.
 */
package org.alsanix.app.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.tab_with_indicator.TopEmotionsTabView;

public class ProgressFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is also how a second unbind call is detected.
   */
  private ProgressFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the last-sticker section.
   */
  private View viewLastSticker;

  /**
   * Kept only so that unbind can remove the click listener set on the total-stickers section.
   */
  private View viewTotalStickers;

  /**
   * source must be the root of the fragment's inflated layout. Every lookup is required, so an id
   * missing from source makes the constructor throw instead of leaving a null field. The quoted
   * strings name the field or method in that error.
   */
  public ProgressFragment_ViewBinding(final ProgressFragment target, View source) {
    this.target = target;

    View view;
    // There are four TextViews per streak counter, Dig1 to Dig4, for all-time check-in, all-time
    // meditation, current check-in and current meditation: sixteen in all.
    target.txtProgressDailyStreaksAlltimeCheckinDig1 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_checkin_dig_1, "field 'txtProgressDailyStreaksAlltimeCheckinDig1'", TextView.class);
    target.txtProgressDailyStreaksAlltimeCheckinDig2 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_checkin_dig_2, "field 'txtProgressDailyStreaksAlltimeCheckinDig2'", TextView.class);
    target.txtProgressDailyStreaksAlltimeCheckinDig3 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_checkin_dig_3, "field 'txtProgressDailyStreaksAlltimeCheckinDig3'", TextView.class);
    target.txtProgressDailyStreaksAlltimeCheckinDig4 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_checkin_dig_4, "field 'txtProgressDailyStreaksAlltimeCheckinDig4'", TextView.class);
    target.txtProgressDailyStreaksAlltimeMeditationDig1 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_meditation_dig_1, "field 'txtProgressDailyStreaksAlltimeMeditationDig1'", TextView.class);
    target.txtProgressDailyStreaksAlltimeMeditationDig2 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_meditation_dig_2, "field 'txtProgressDailyStreaksAlltimeMeditationDig2'", TextView.class);
    target.txtProgressDailyStreaksAlltimeMeditationDig3 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_meditation_dig_3, "field 'txtProgressDailyStreaksAlltimeMeditationDig3'", TextView.class);
    target.txtProgressDailyStreaksAlltimeMeditationDig4 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_alltime_meditation_dig_4, "field 'txtProgressDailyStreaksAlltimeMeditationDig4'", TextView.class);
    target.txtProgressDailyStreaksCurrentCheckinDig1 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_checkin_dig_1, "field 'txtProgressDailyStreaksCurrentCheckinDig1'", TextView.class);
    target.txtProgressDailyStreaksCurrentCheckinDig2 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_checkin_dig_2, "field 'txtProgressDailyStreaksCurrentCheckinDig2'", TextView.class);
    target.txtProgressDailyStreaksCurrentCheckinDig3 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_checkin_dig_3, "field 'txtProgressDailyStreaksCurrentCheckinDig3'", TextView.class);
    target.txtProgressDailyStreaksCurrentCheckinDig4 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_checkin_dig_4, "field 'txtProgressDailyStreaksCurrentCheckinDig4'", TextView.class);
    target.txtProgressDailyStreaksCurrentMeditationDig1 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_meditation_dig_1, "field 'txtProgressDailyStreaksCurrentMeditationDig1'", TextView.class);
    target.txtProgressDailyStreaksCurrentMeditationDig2 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_meditation_dig_2, "field 'txtProgressDailyStreaksCurrentMeditationDig2'", TextView.class);
    target.txtProgressDailyStreaksCurrentMeditationDig3 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_meditation_dig_3, "field 'txtProgressDailyStreaksCurrentMeditationDig3'", TextView.class);
    target.txtProgressDailyStreaksCurrentMeditationDig4 = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_current_meditation_dig_4, "field 'txtProgressDailyStreaksCurrentMeditationDig4'", TextView.class);
    // The tip and last-sticker texts. The Empty variant is bound as its own view, separate from
    // the filled text.
    target.txtProgressDailyStreaksTip = Utils.findRequiredViewAsType(source, R.id.txt_progress_daily_streaks_tip, "field 'txtProgressDailyStreaksTip'", TextView.class);
    target.txtProgressLastSticker = Utils.findRequiredViewAsType(source, R.id.txt_progress_last_sticker, "field 'txtProgressLastSticker'", TextView.class);
    target.txtProgressLastStickerEmpty = Utils.findRequiredViewAsType(source, R.id.txt_progress_last_sticker_empty, "field 'txtProgressLastStickerEmpty'", TextView.class);
    // The only custom view type bound here; the cast target is TopEmotionsTabView rather than a
    // framework widget.
    target.tetvTopEmotions = Utils.findRequiredViewAsType(source, R.id.tetv_top_emotions, "field 'tetvTopEmotions'", TopEmotionsTabView.class);
    // Top emotions after and before each get a label, three numbered slots and an Empty text.
    // Their RelativeLayout containers are bound further down.
    target.txtProgressTopEmotionsAfter = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_after, "field 'txtProgressTopEmotionsAfter'", TextView.class);
    target.txtProgressTopEmotionsAfter1 = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_after_1, "field 'txtProgressTopEmotionsAfter1'", TextView.class);
    target.txtProgressTopEmotionsAfter2 = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_after_2, "field 'txtProgressTopEmotionsAfter2'", TextView.class);
    target.txtProgressTopEmotionsAfter3 = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_after_3, "field 'txtProgressTopEmotionsAfter3'", TextView.class);
    target.txtProgressTopEmotionsAfterEmpty = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_after_empty, "field 'txtProgressTopEmotionsAfterEmpty'", TextView.class);
    target.txtProgressTopEmotionsBefore = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_before, "field 'txtProgressTopEmotionsBefore'", TextView.class);
    target.txtProgressTopEmotionsBefore1 = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_before_1, "field 'txtProgressTopEmotionsBefore1'", TextView.class);
    target.txtProgressTopEmotionsBefore2 = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_before_2, "field 'txtProgressTopEmotionsBefore2'", TextView.class);
    target.txtProgressTopEmotionsBefore3 = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_before_3, "field 'txtProgressTopEmotionsBefore3'", TextView.class);
    target.txtProgressTopEmotionsBeforeEmpty = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_before_empty, "field 'txtProgressTopEmotionsBeforeEmpty'", TextView.class);
    target.txtProgressTopEmotionsTip = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_emotions_tip, "field 'txtProgressTopEmotionsTip'", TextView.class);
    target.txtProgressTopMeditation = Utils.findRequiredViewAsType(source, R.id.txt_progress_top_meditation, "field 'txtProgressTopMeditation'", TextView.class);
    target.txtProgressTotalStickerValue = Utils.findRequiredViewAsType(source, R.id.txt_progress_total_sticker_value, "field 'txtProgressTotalStickerValue'", TextView.class);
    target.txtProgressTotalTime = Utils.findRequiredViewAsType(source, R.id.txt_progress_total_time, "field 'txtProgressTotalTime'", TextView.class);
    // The remaining containers and the image: the loading FrameLayout, the before and after
    // RelativeLayouts and the last-sticker ImageView.
    target.flProgressLoading = Utils.findRequiredViewAsType(source, R.id.fl_progress_loading, "field 'flProgressLoading'", FrameLayout.class);
    target.rlProgressTopEmotionsBefore = Utils.findRequiredViewAsType(source, R.id.rl_progress_top_emotions_before, "field 'rlProgressTopEmotionsBefore'", RelativeLayout.class);
    target.rlProgressTopEmotionsAfter = Utils.findRequiredViewAsType(source, R.id.rl_progress_top_emotions_after, "field 'rlProgressTopEmotionsAfter'", RelativeLayout.class);
    target.ivProgressLastSticker = Utils.findRequiredViewAsType(source, R.id.iv_progress_last_sticker, "field 'ivProgressLastSticker'", ImageView.class);
    // The clickable sections use findRequiredView without a type, because the only call made on
    // them is setOnClickListener, which every View has.
    view = Utils.findRequiredView(source, R.id.cl_progress_last_sticker, "method 'sectionLastStickersClickEvent'");
    viewLastSticker = view;
    // The debouncing listener drops taps that arrive in a quick burst, so a double tap reaches the
    // handler once. doClick calls the fragment captured by the constructor parameter, not
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sectionLastStickersClickEvent();
      }
    });
    // The same pattern for the total-stickers section, with its own saved reference for unbind.
    view = Utils.findRequiredView(source, R.id.fl_progress_total_stickers, "method 'sectionTotalStickersClickEvent'");
    viewTotalStickers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sectionTotalStickersClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the fields below can still be
    // nulled through it.
    ProgressFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order they were bound; dropping these references lets the fragment
    // stop holding the old view hierarchy.
    target.txtProgressDailyStreaksAlltimeCheckinDig1 = null;
    target.txtProgressDailyStreaksAlltimeCheckinDig2 = null;
    target.txtProgressDailyStreaksAlltimeCheckinDig3 = null;
    target.txtProgressDailyStreaksAlltimeCheckinDig4 = null;
    target.txtProgressDailyStreaksAlltimeMeditationDig1 = null;
    target.txtProgressDailyStreaksAlltimeMeditationDig2 = null;
    target.txtProgressDailyStreaksAlltimeMeditationDig3 = null;
    target.txtProgressDailyStreaksAlltimeMeditationDig4 = null;
    target.txtProgressDailyStreaksCurrentCheckinDig1 = null;
    target.txtProgressDailyStreaksCurrentCheckinDig2 = null;
    target.txtProgressDailyStreaksCurrentCheckinDig3 = null;
    target.txtProgressDailyStreaksCurrentCheckinDig4 = null;
    target.txtProgressDailyStreaksCurrentMeditationDig1 = null;
    target.txtProgressDailyStreaksCurrentMeditationDig2 = null;
    target.txtProgressDailyStreaksCurrentMeditationDig3 = null;
    target.txtProgressDailyStreaksCurrentMeditationDig4 = null;
    target.txtProgressDailyStreaksTip = null;
    target.txtProgressLastSticker = null;
    target.txtProgressLastStickerEmpty = null;
    target.tetvTopEmotions = null;
    target.txtProgressTopEmotionsAfter = null;
    target.txtProgressTopEmotionsAfter1 = null;
    target.txtProgressTopEmotionsAfter2 = null;
    target.txtProgressTopEmotionsAfter3 = null;
    target.txtProgressTopEmotionsAfterEmpty = null;
    target.txtProgressTopEmotionsBefore = null;
    target.txtProgressTopEmotionsBefore1 = null;
    target.txtProgressTopEmotionsBefore2 = null;
    target.txtProgressTopEmotionsBefore3 = null;
    target.txtProgressTopEmotionsBeforeEmpty = null;
    target.txtProgressTopEmotionsTip = null;
    target.txtProgressTopMeditation = null;
    target.txtProgressTotalStickerValue = null;
    target.txtProgressTotalTime = null;
    target.flProgressLoading = null;
    target.rlProgressTopEmotionsBefore = null;
    target.rlProgressTopEmotionsAfter = null;
    target.ivProgressLastSticker = null;

    // Removing the listeners matters too: each anonymous listener holds the fragment, so nulling
    // only the fields would leave these views still pointing back at it.
    viewLastSticker.setOnClickListener(null);
    viewLastSticker = null;
    viewTotalStickers.setOnClickListener(null);
    viewTotalStickers = null;
  }
}
