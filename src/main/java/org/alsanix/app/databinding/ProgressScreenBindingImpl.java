/*
 * Binds the progress screen layout: a ScrollView root holding last-sticker, total-stickers,
 * daily-streak, top-emotions, top-meditation and total-time sections, plus a loading overlay. The
 * static table gives each of 57 view ids a slot in the array that mapBindings fills from the
 * inflated tree. The private constructor reads those slots back and hands them to
 * TopEmotionsBinding in that class's parameter order. No variables are bound, so the remaining
 * methods only keep a pending flag under the object's lock: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.tab_with_indicator.TopEmotionsTabView;

public class ProgressScreenBindingImpl extends TopEmotionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ScrollView mboundView0;

    static {
        sIncludes = null;
        // Slots run 1 to 57 in table order; slot 0 is kept for the root ScrollView, which needs no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_screen_divider, 1);
        sViewsWithIds.put(R.id.cl_progress_last_sticker, 2);
        sViewsWithIds.put(R.id.txt_progress_last_sticker_title, 3);
        sViewsWithIds.put(R.id.txt_progress_last_sticker_empty, 4);
        sViewsWithIds.put(R.id.iv_progress_last_sticker, 5);
        sViewsWithIds.put(R.id.txt_progress_last_sticker, 6);
        sViewsWithIds.put(R.id.fl_progress_total_stickers, 7);
        sViewsWithIds.put(R.id.txt_progress_total_sticker_title, 8);
        sViewsWithIds.put(R.id.txt_progress_total_sticker_value, 9);
        sViewsWithIds.put(R.id.rl_progress_daily_streaks, 10);
        sViewsWithIds.put(R.id.view_progress_daily_streaks_divider, 11);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_title, 12);
        // Current check-in digits are registered dig_1 first, so slots 13 to 16 hold dig_1 to
        // dig_4, and the label follows at 17.
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_checkin_dig_1, 13);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_checkin_dig_2, 14);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_checkin_dig_3, 15);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_checkin_dig_4, 16);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_checkin, 17);
        // All-time check-in digits are registered dig_4 first, so slot 18 is dig_4 and slot 21 is
        // dig_1. The constructor passes 22, 21, 20, 19, 18, which restores the order: label, then
        // dig_1 to dig_4.
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_checkin_dig_4, 18);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_checkin_dig_3, 19);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_checkin_dig_2, 20);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_checkin_dig_1, 21);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_checkin, 22);
        sViewsWithIds.put(R.id.view_progress_daily_streaks_line, 23);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_meditation_dig_1, 24);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_meditation_dig_2, 25);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_meditation_dig_3, 26);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_meditation_dig_4, 27);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_current_meditation, 28);
        // Same reversal as the check-in block: slots 29 to 32 hold dig_4 to dig_1 and are read
        // back as 33, 32, 31, 30, 29.
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_meditation_dig_4, 29);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_meditation_dig_3, 30);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_meditation_dig_2, 31);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_meditation_dig_1, 32);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_alltime_meditation, 33);
        sViewsWithIds.put(R.id.txt_progress_daily_streaks_tip, 34);
        sViewsWithIds.put(R.id.rl_progress_top_emotions, 35);
        // This is the only custom view class in the table. Slot 36 is cast to TopEmotionsTabView,
        // so any other view class under this id fails at construction.
        sViewsWithIds.put(R.id.tetv_top_emotions, 36);
        sViewsWithIds.put(R.id.view_progress_top_emotions_divider, 37);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_title, 38);
        // Each top-emotions column has a label, a container, three entries and an empty-state
        // text. The before column takes slots 39 to 44 and the after column 45 to 50.
        sViewsWithIds.put(R.id.txt_progress_top_emotions_before, 39);
        sViewsWithIds.put(R.id.rl_progress_top_emotions_before, 40);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_before_1, 41);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_before_2, 42);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_before_3, 43);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_before_empty, 44);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_after, 45);
        sViewsWithIds.put(R.id.rl_progress_top_emotions_after, 46);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_after_1, 47);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_after_2, 48);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_after_3, 49);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_after_empty, 50);
        sViewsWithIds.put(R.id.txt_progress_top_emotions_tip, 51);
        sViewsWithIds.put(R.id.progress_top_total_divider, 52);
        sViewsWithIds.put(R.id.txt_progress_top_meditation_title, 53);
        sViewsWithIds.put(R.id.txt_progress_top_meditation, 54);
        sViewsWithIds.put(R.id.txt_progress_total_time_title, 55);
        sViewsWithIds.put(R.id.txt_progress_total_time, 56);
        // The loading overlay is registered last, at slot 57, yet the constructor passes it first.
        sViewsWithIds.put(R.id.fl_progress_loading, 57);
    }
    // -1 until the first binding pass; 1 after invalidateAll
    private long mDirtyFlags = -1;

    public ProgressScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 covers slot 0 plus the 57 ids. Every slot number indexes an array of this size, so
        // this count and the table must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; this binding never writes to the views itself.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero covers both the initial -1 and the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Runs outside the lock, once the flag is set, so the scheduled pass finds work pending.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId
) {
        // The constructor passes 0 local fields, so no field change ever triggers a rebind.
        return false;
    }

    private ProgressScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // Arguments follow TopEmotionsBinding's constructor, not slot order. For example, slot
            // 57 (the loading FrameLayout) comes first, then slot 5 (the last-sticker ImageView),
            // then the divider Views at slots 1 and 52. Each cast checks the view's class, so
            // changing a view type in the layout without changing it here throws
            // ClassCastException on construction. A null slot passes through the cast as null.
            super(bindingComponent, root, 0
                , (FrameLayout) bindings[57]
                , (ImageView) bindings[5]
                , (View) bindings[1]
                , (View) bindings[52]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[35]
                , (RelativeLayout) bindings[46]
                , (RelativeLayout) bindings[40]
                , (RelativeLayout) bindings[7]
                , (TopEmotionsTabView) bindings[36]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[33]
                , (TextView) bindings[32]
                , (TextView) bindings[31]
                , (TextView) bindings[30]
                , (TextView) bindings[29]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[28]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[34]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[45]
                , (TextView) bindings[47]
                , (TextView) bindings[48]
                , (TextView) bindings[49]
                , (TextView) bindings[50]
                , (TextView) bindings[39]
                , (TextView) bindings[41]
                , (TextView) bindings[42]
                , (TextView) bindings[43]
                , (TextView) bindings[44]
                , (TextView) bindings[51]
                , (TextView) bindings[38]
                , (TextView) bindings[54]
                , (TextView) bindings[53]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[56]
                , (TextView) bindings[55]
                , (View) bindings[11]
                , (View) bindings[23]
                , (View) bindings[37]
                );
            // The root stays private to this class; the parent receives only the 57 child views.
            this.mboundView0 = (ScrollView) bindings[0];
            this.mboundView0.setTag(null);
        // Tags the root with this binding so the library can return it for that view later.
        setRootTag(root);
        // Scheduling a pass here makes hasPendingBindings report true until that pass runs.
        invalidateAll();

    }
}
