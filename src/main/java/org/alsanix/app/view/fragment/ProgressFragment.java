/*
 * Shows the user's progress screen: streak counters, sticker totals, top emotions before and
 * after, favourite meditation and total listening time. The fragment creates a ProgressPresenter
 * when its view is built, attaches itself as the ProgressView and asks it to load content. The
 * presenter then pushes results back through the show* callbacks, and loadFinished reacts to a
 * pending stickers deep link. Switching the top-emotions tab calls the presenter again, and the
 * container fades out and back in around that reload. The presenter is detached when the view is
 * destroyed. Menu items and clicks open the journal, the sticker list or a sticker dialog.
 */
package org.alsanix.app.view.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.StickerCatalog;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.mvp.progress.ProgressPresenter;
import org.alsanix.app.mvp.progress.ProgressView;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.sticker.Sticker;
import org.alsanix.app.sbtviews.tab_with_indicator.TopEmotionsTabView;
import org.alsanix.app.sbtviews.tab_with_indicator.listener.IndexSelectionListener;
import org.alsanix.app.view.activity.journal.JournalActivity;
import org.alsanix.app.view.dialog.StickerDialogActivity;
import org.alsanix.app.view.fragment.progress.StickersFragment;

public class ProgressFragment
        extends BaseFragment
        implements ProgressView, IndexSelectionListener
{
    /**
     * Created and attached in onCreateView; stays null if PresenterFactory or attachView throws,
     * which is why onStart and onDestroyView check it.
     */
    ProgressPresenter presenter;

    /**
     * Each streak is shown as four single-character cells, one group each for all-time check-in,
     * all-time meditation, current check-in and current meditation; bindStreakDigits fills one
     * group at a time.
     */
    @BindView(R.id.txt_progress_daily_streaks_alltime_checkin_dig_1)
    TextView txtProgressDailyStreaksAlltimeCheckinDig1;
    @BindView(R.id.txt_progress_daily_streaks_alltime_checkin_dig_2)
    TextView txtProgressDailyStreaksAlltimeCheckinDig2;
    @BindView(R.id.txt_progress_daily_streaks_alltime_checkin_dig_3)
    TextView txtProgressDailyStreaksAlltimeCheckinDig3;
    @BindView(R.id.txt_progress_daily_streaks_alltime_checkin_dig_4)
    TextView txtProgressDailyStreaksAlltimeCheckinDig4;
    @BindView(R.id.txt_progress_daily_streaks_alltime_meditation_dig_1)
    TextView txtProgressDailyStreaksAlltimeMeditationDig1;
    @BindView(R.id.txt_progress_daily_streaks_alltime_meditation_dig_2)
    TextView txtProgressDailyStreaksAlltimeMeditationDig2;
    @BindView(R.id.txt_progress_daily_streaks_alltime_meditation_dig_3)
    TextView txtProgressDailyStreaksAlltimeMeditationDig3;
    @BindView(R.id.txt_progress_daily_streaks_alltime_meditation_dig_4)
    TextView txtProgressDailyStreaksAlltimeMeditationDig4;
    @BindView(R.id.txt_progress_daily_streaks_current_checkin_dig_1)
    TextView txtProgressDailyStreaksCurrentCheckinDig1;
    @BindView(R.id.txt_progress_daily_streaks_current_checkin_dig_2)
    TextView txtProgressDailyStreaksCurrentCheckinDig2;
    @BindView(R.id.txt_progress_daily_streaks_current_checkin_dig_3)
    TextView txtProgressDailyStreaksCurrentCheckinDig3;
    @BindView(R.id.txt_progress_daily_streaks_current_checkin_dig_4)
    TextView txtProgressDailyStreaksCurrentCheckinDig4;
    @BindView(R.id.txt_progress_daily_streaks_current_meditation_dig_1)
    TextView txtProgressDailyStreaksCurrentMeditationDig1;
    @BindView(R.id.txt_progress_daily_streaks_current_meditation_dig_2)
    TextView txtProgressDailyStreaksCurrentMeditationDig2;
    @BindView(R.id.txt_progress_daily_streaks_current_meditation_dig_3)
    TextView txtProgressDailyStreaksCurrentMeditationDig3;
    @BindView(R.id.txt_progress_daily_streaks_current_meditation_dig_4)
    TextView txtProgressDailyStreaksCurrentMeditationDig4;
    @BindView(R.id.txt_progress_daily_streaks_tip)
    TextView txtProgressDailyStreaksTip;
    @BindView(R.id.txt_progress_last_sticker)
    TextView txtProgressLastSticker;
    @BindView(R.id.txt_progress_last_sticker_empty)
    TextView txtProgressLastStickerEmpty;
    @BindView(R.id.tetv_top_emotions)
    TopEmotionsTabView tetvTopEmotions;
    @BindView(R.id.txt_progress_top_emotions_after)
    TextView txtProgressTopEmotionsAfter;
    @BindView(R.id.txt_progress_top_emotions_after_1)
    TextView txtProgressTopEmotionsAfter1;
    @BindView(R.id.txt_progress_top_emotions_after_2)
    TextView txtProgressTopEmotionsAfter2;
    @BindView(R.id.txt_progress_top_emotions_after_3)
    TextView txtProgressTopEmotionsAfter3;
    @BindView(R.id.txt_progress_top_emotions_after_empty)
    TextView txtProgressTopEmotionsAfterEmpty;
    @BindView(R.id.txt_progress_top_emotions_before)
    TextView txtProgressTopEmotionsBefore;
    @BindView(R.id.txt_progress_top_emotions_before_1)
    TextView txtProgressTopEmotionsBefore1;
    @BindView(R.id.txt_progress_top_emotions_before_2)
    TextView txtProgressTopEmotionsBefore2;
    @BindView(R.id.txt_progress_top_emotions_before_3)
    TextView txtProgressTopEmotionsBefore3;
    @BindView(R.id.txt_progress_top_emotions_before_empty)
    TextView txtProgressTopEmotionsBeforeEmpty;
    @BindView(R.id.txt_progress_top_emotions_tip)
    TextView txtProgressTopEmotionsTip;
    @BindView(R.id.txt_progress_top_meditation)
    TextView txtProgressTopMeditation;
    @BindView(R.id.txt_progress_total_sticker_value)
    TextView txtProgressTotalStickerValue;
    @BindView(R.id.txt_progress_total_time)
    TextView txtProgressTotalTime;
    /**
     * Loading overlay; only showError and showTopMeditation hide it, so the screen counts as
     * loaded once the top meditation arrives.
     */
    @BindView(R.id.fl_progress_loading)
    FrameLayout flProgressLoading;
    @BindView(R.id.rl_progress_top_emotions_before)
    RelativeLayout rlProgressTopEmotionsBefore;
    @BindView(R.id.rl_progress_top_emotions_after)
    RelativeLayout rlProgressTopEmotionsAfter;
    @BindView(R.id.iv_progress_last_sticker)
    ImageView ivProgressLastSticker;

    /**
     * A null emotion still leaves the slot visible, as an empty cell with the empty background
     * colour, so the three slots keep their layout when fewer than three emotions exist.
     */
    private void bindEmotion(TextView txtView, @Nullable Emotion emotion)
    {
        if (emotion == null)
        {
            txtView.setBackgroundResource(R.color.progress_top_emotions_value_background_color_empty);
            txtView.setText("");
        }
        else
        {
            txtView.setBackgroundResource(R.color.progress_top_emotions_value_background_color_not_empty);
            txtView.setText(emotion.getName());
        }
        txtView.setVisibility(View.VISIBLE);
    }

    /**
     * Expects stringDigits to hold at least four entries, one per cell, or indexing throws. The
     * highlight depends only on the numeric value: 0 keeps the plain colours and any positive
     * count, e.g. 3, switches all four cells to the highlight colours.
     */
    private void bindStreakDigits(String[] stringDigits, int dig, TextView dig1, TextView dig2, TextView dig3, TextView dig4)
    {
        int rectColor = ContextCompat.getColor(getContext(), R.color.progress_daily_streaks_digit_background);
        int textColor = ContextCompat.getColor(getContext(), R.color.progress_daily_streaks_digit_text);

        if (dig > 0)
        {
            rectColor = ContextCompat.getColor(getContext(), R.color.progress_daily_streaks_digit_background_highlight);
            textColor = ContextCompat.getColor(getContext(), R.color.progress_daily_streaks_digit_text_highlight);
        }

        dig1.setBackgroundColor(rectColor);
        dig2.setBackgroundColor(rectColor);
        dig3.setBackgroundColor(rectColor);
        dig4.setBackgroundColor(rectColor);
        dig1.setTextColor(textColor);
        dig2.setTextColor(textColor);
        dig3.setTextColor(textColor);
        dig4.setTextColor(textColor);
        dig1.setText(stringDigits[0]);
        dig2.setText(stringDigits[1]);
        dig3.setText(stringDigits[2]);
        dig4.setText(stringDigits[3]);
    }

    /**
     * Called by the tab view when the user picks a tab; the index is passed straight to the
     * presenter.
     */
    @Override
    public void onIndexSelected(int selected)
    {
        presenter.loadTopEmotions(selected);
    }

    /**
     * Fades only alpha to 0, so both containers stay in the layout and keep their size while the
     * new tab's emotions load.
     */
    @Override
    public void hideTopEmotionsContainer()
    {
        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        rlProgressTopEmotionsBefore.animate()
                .alpha(0f)
                .setDuration(animTime)
                .start();

        rlProgressTopEmotionsAfter.animate()
                .alpha(0f)
                .setDuration(animTime)
                .start();
    }

    /**
     * A pending deep link is consumed here after content has loaded, so the sticker list opens
     * over a populated screen. It is cleared whether or not it matched, so a later reload does not
     * act on it again.
     */
    @Override
    public void loadFinished()
    {
        if (DeepLinks.hasDeepLink())
        {
            if (DeepLinks.isDeepLink("sbtapp://dl-stickers"))
            {
                this.sectionTotalStickersClickEvent();
            }

            DeepLinks.clearDeepLink();
        }
    }

    /**
     * pendingAction is later passed into the sticker dialog bundle as the screen the sticker was
     * opened from.
     */
    @Override
    protected void setupViews()
    {
        this.pendingAction = "Progress Screen";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.progress_fragment, menu);
    }

    /**
     * If building or starting the presenter throws, the error is reported (a generic message when
     * restoring from saved state) and the user is logged out; the tab setup below still runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try
        {
            this.presenter = PresenterFactory.newPresenter(ProgressPresenter.class, this.getContext());
            this.presenter.attachView(this);
            this.presenter.loadContent();
        }
        catch (Exception e)
        {
            if (savedInstanceState != null)
            {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            }
            else
            {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            this.activity.logout();
        }
        //set the top emotions tab view
        this.tetvTopEmotions.setSelectionByIndex(0);
        // The listener is set after the initial selection, so selecting index 0 here does not
        // reach onIndexSelected through this fragment.
        this.tetvTopEmotions.setListener(this);

        return view;
    }

    /**
     * The presenter is detached so later callbacks do not touch views that have been unbound.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (this.presenter != null)
        {
            this.presenter.detachView();
        }
    }

    /**
     * Journal gets the premium flag in its bundle under IS_PREMIUM_USER; Stickers replaces the
     * current content with a new StickersFragment under a fresh unique tag, the same action as
     * tapping the total-stickers card.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();
        switch (id)
        {
            case R.id.menu_journal:
                Boolean premium = presenter.hasPremiumSubscription();
                Bundle b = new Bundle();
                b.putBoolean("IS_PREMIUM_USER", premium);
                DeepLinks.startActivityWithFlow(getActivity(), JournalActivity.class, false, 0, false, b);
                return true;
            case R.id.menu_stickers:
                DeepLinks.replaceContent(getActivity(),
                        Fragment.instantiate(getActivity(), StickersFragment.class.getName(), null), AppHelper.createUniqueFragmentTag(), false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Toolbar state is reset on every start because other screens shown in the same activity may
     * change the title or back arrow.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        if (this.presenter != null)
        {
            this.presenter.logScreenEvent();
        }
        //Update ActionBar
        this.activity.showToolbar();
        this.activity.hideBackArrow();
        this.activity.setTitleRes(R.string.progress_toolbar_title);
    }

    /**
     * Does nothing until the presenter has a last sticker, so tapping the card before loading or
     * with no stickers opens no dialog.
     */
    @OnClick(R.id.cl_progress_last_sticker)
    public void sectionLastStickersClickEvent()
    {
       if(presenter.getLast() != null) {
           DeepLinks.startActivityFromFragment(this, StickerDialogActivity.class, shouldShowToolbar(), 0,
                   DeepLinks.createStickerBundle(this.presenter.getLast().getAttributes(), pendingAction));
       }
    }

    @OnClick(R.id.fl_progress_total_stickers)
    public void sectionTotalStickersClickEvent()
    {
        DeepLinks.replaceContent(getActivity(),
                Fragment.instantiate(getActivity(), StickersFragment.class.getName(), null), AppHelper.createUniqueFragmentTag(), false);
    }

    /**
     * The loading overlay is hidden as well, so the alert is not shown over a spinner that never
     * clears.
     */
    @Override
    public void showError(int errorCode)
    {
        AlertHelper.showErrorAlert(errorCode, this.getActivity());
        this.flProgressLoading.setVisibility(View.GONE);
    }

    /**
     * When total is 0, last is never read; otherwise last must be non-null, since its attributes
     * give the code for the name and the image.
     */
    @Override
    public void showStickers(Sticker last, int total)
    {
        if(total == 0) {
            txtProgressLastStickerEmpty.setVisibility(View.VISIBLE);
            txtProgressLastSticker.setVisibility(View.GONE);
            ivProgressLastSticker.setVisibility(View.GONE);
        } else {
            txtProgressLastStickerEmpty.setVisibility(View.GONE);
            txtProgressLastSticker.setVisibility(View.VISIBLE);
            ivProgressLastSticker.setVisibility(View.VISIBLE);
            txtProgressLastSticker.setText(StickerCatalog.nameFor(last.getAttributes().getCode()));
            ivProgressLastSticker.setImageResource(
                    StickerCatalog.imageResFor(last.getAttributes().getCode())
            );
        }
        // The count is formatted into the string resource, and then its first N characters are
        // coloured, N being the digit count of total; e.g. total 12 colours characters 0 to 1.
        // This highlights the number only when the resource places it at the start.
        Spannable totalAmount = new SpannableString(String.format(Locale.getDefault(), getString(R.string.progress_total_stickers), total));
        totalAmount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.progress_total_sticker_value_text_color)), 0, String.valueOf(total).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtProgressTotalStickerValue.setText(totalAmount);
    }

    /**
     * Each count is split into digit strings and bound with its own value, so the highlight is
     * decided per streak, e.g. current meditation 0 stays plain while all-time meditation 5 is
     * highlighted.
     */
    @Override
    public void showStreaks(int currentMeditation, int highestMeditation, int currentCheckin, int highestCheckin)
    {
        String[] currentMeditationDig = AppHelper.toDigitStrings(currentMeditation);
        String[] highestMeditationDig = AppHelper.toDigitStrings(highestMeditation);
        String[] currentCheckinDig = AppHelper.toDigitStrings(currentCheckin);
        String[] highCheckinDig = AppHelper.toDigitStrings(highestCheckin);

        bindStreakDigits(
                currentMeditationDig, currentMeditation,
                txtProgressDailyStreaksCurrentMeditationDig1,
                txtProgressDailyStreaksCurrentMeditationDig2,
                txtProgressDailyStreaksCurrentMeditationDig3,
                txtProgressDailyStreaksCurrentMeditationDig4);

        bindStreakDigits(
                highestMeditationDig, highestMeditation,
                txtProgressDailyStreaksAlltimeMeditationDig1,
                txtProgressDailyStreaksAlltimeMeditationDig2,
                txtProgressDailyStreaksAlltimeMeditationDig3,
                txtProgressDailyStreaksAlltimeMeditationDig4);

        bindStreakDigits(
                highCheckinDig, highestCheckin,
                txtProgressDailyStreaksAlltimeCheckinDig1,
                txtProgressDailyStreaksAlltimeCheckinDig2,
                txtProgressDailyStreaksAlltimeCheckinDig3,
                txtProgressDailyStreaksAlltimeCheckinDig4);

        bindStreakDigits(
                currentCheckinDig, currentCheckin,
                txtProgressDailyStreaksCurrentCheckinDig1,
                txtProgressDailyStreaksCurrentCheckinDig2,
                txtProgressDailyStreaksCurrentCheckinDig3,
                txtProgressDailyStreaksCurrentCheckinDig4);

        // The tip appears only when all four streaks are zero, i.e. the user has no streak history
        // at all.
        if(currentMeditation == 0 && highestMeditation == 0 && currentCheckin == 0 && highestCheckin == 0)
        {
            txtProgressDailyStreaksTip.setVisibility(View.VISIBLE);
        }
        else
        {
            txtProgressDailyStreaksTip.setVisibility(View.GONE);
        }
    }

    /**
     * Expects an array of at least three entries. With all three null, the slots go INVISIBLE
     * rather than GONE so the layout keeps its shape, and the header is dimmed to 0.3. Otherwise
     * each slot is bound and null slots show as empty cells.
     */
    @Override
    public void showTopAfterEmotions(Emotion[] top)
    {
        if (top[0] == null && top[1] == null && top[2] == null)
        {
            txtProgressTopEmotionsAfterEmpty.setVisibility(View.VISIBLE);
            txtProgressTopEmotionsAfter1.setVisibility(View.INVISIBLE);
            txtProgressTopEmotionsAfter2.setVisibility(View.INVISIBLE);
            txtProgressTopEmotionsAfter3.setVisibility(View.INVISIBLE);

            txtProgressTopEmotionsAfter.setAlpha(0.3f);
        }
        else
        {
            txtProgressTopEmotionsAfterEmpty.setVisibility(View.GONE);
            bindEmotion(txtProgressTopEmotionsAfter1, top[0]);
            bindEmotion(txtProgressTopEmotionsAfter2, top[1]);
            bindEmotion(txtProgressTopEmotionsAfter3, top[2]);
            txtProgressTopEmotionsAfter.setAlpha(1.0f);
        }

        // Real data for this column replaces the general tip that showTopEmotionsEmpty may have
        // shown.
        txtProgressTopEmotionsTip.setVisibility(View.GONE);
    }

    /**
     * Same rules as showTopAfterEmotions, applied to the before column.
     */
    @Override
    public void showTopBeforeEmotions(Emotion[] top)
    {
        if (top[0] == null && top[1] == null && top[2] == null)
        {
            txtProgressTopEmotionsBeforeEmpty.setVisibility(View.VISIBLE);
            txtProgressTopEmotionsBefore1.setVisibility(View.INVISIBLE);
            txtProgressTopEmotionsBefore2.setVisibility(View.INVISIBLE);
            txtProgressTopEmotionsBefore3.setVisibility(View.INVISIBLE);

            txtProgressTopEmotionsBefore.setAlpha(0.3f);
        }
        else
        {
            txtProgressTopEmotionsBeforeEmpty.setVisibility(View.GONE);
            bindEmotion(txtProgressTopEmotionsBefore1, top[0]);
            bindEmotion(txtProgressTopEmotionsBefore2, top[1]);
            bindEmotion(txtProgressTopEmotionsBefore3, top[2]);
            txtProgressTopEmotionsBefore.setAlpha(1.0f);
        }

        txtProgressTopEmotionsTip.setVisibility(View.GONE);
    }

    /**
     * Any fade still running from hideTopEmotionsContainer is cancelled first, so the fade-in
     * starts from the current alpha and is not undone by the older animation.
     */
    @Override
    public void showTopEmotionsContainer()
    {
        rlProgressTopEmotionsBefore.animate().cancel();
        rlProgressTopEmotionsAfter.animate().cancel();
        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        rlProgressTopEmotionsBefore.animate()
                .alpha(1f)
                .setDuration(animTime)
                .start();

        rlProgressTopEmotionsAfter.animate()
                .alpha(1f)
                .setDuration(animTime)
                .start();
    }

    /**
     * Used when no emotion data exists for either column: all six slots become empty cells and
     * both per-column empty labels are hidden in favour of the single shared tip, with both
     * headers dimmed.
     */
    @Override
    public void showTopEmotionsEmpty()
    {
        this.bindEmotion(txtProgressTopEmotionsBefore1, null);
        this.bindEmotion(txtProgressTopEmotionsBefore2, null);
        this.bindEmotion(txtProgressTopEmotionsBefore3, null);

        this.bindEmotion(txtProgressTopEmotionsAfter1, null);
        this.bindEmotion(txtProgressTopEmotionsAfter2, null);
        this.bindEmotion(txtProgressTopEmotionsAfter3, null);

        txtProgressTopEmotionsBeforeEmpty.setVisibility(View.GONE);
        txtProgressTopEmotionsAfterEmpty.setVisibility(View.GONE);
        txtProgressTopEmotionsTip.setVisibility(View.VISIBLE);

        txtProgressTopEmotionsAfter.setAlpha(0.3f);
        txtProgressTopEmotionsBefore.setAlpha(0.3f);
    }

    /**
     * A null episode shows the generic empty text. This callback also ends the loading state.
     */
    @Override
    public void showTopMeditation(@Nullable Episode top)
    {
        if (top != null)
        {
            txtProgressTopMeditation.setText(top.getName());
        }
        else
        {
            txtProgressTopMeditation.setText(R.string.progress_empty);
        }
        this.flProgressLoading.setVisibility(View.GONE);
    }

    /**
     * totalSeconds is turned into milliseconds before formatting, e.g. 90 seconds becomes 90000
     * ms.
     */
    @Override
    public void showTotal(long totalSeconds)
    {
        txtProgressTotalTime.setText(DateUtils.formatHms(totalSeconds * 1000L));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_progress;
    }
}
