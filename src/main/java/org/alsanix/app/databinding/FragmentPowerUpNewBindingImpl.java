/*
 * Binds the view tree of a power-up screen layout that has no variables and no binding
 * expressions, so it only locates views and keeps the refresh bookkeeping. The static id table
 * gives each of 44 views a slot in the array that mapBindings fills. The private constructor reads
 * those slots back by index and hands the views to the parent's constructor, then takes slot 0 as
 * the root. After that, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty bit.
 */
package org.alsanix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public class FragmentPowerUpNewBindingImpl extends FragmentPowerUpNewBinding {

  /**
   * Null means the layout passes no included layouts to mapBindings, so every slot is filled from
   * this id table or from the root.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its index in the bindings array; index 0 is left for the root view, which is
   * not listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each index must match the one the private constructor casts for the same view, or a view
    // lands in the wrong parent field or fails its cast; for example, R.id.bbtn_power_up_continue
    // goes to slot 44, which is cast to Button first.
    sViewsWithIds.put(R.id.rl_power_up_content, 1);
    sViewsWithIds.put(R.id.im_card, 2);
    sViewsWithIds.put(R.id.iv_power_up, 3);
    sViewsWithIds.put(R.id.ib_power_up_close, 4);
    sViewsWithIds.put(R.id.iv_get_premium, 5);
    sViewsWithIds.put(R.id.promotion_text, 6);
    sViewsWithIds.put(R.id.subscription_layout, 7);
    sViewsWithIds.put(R.id.ll_power_up_purchase_option_left, 8);
    sViewsWithIds.put(R.id.txt_left_title, 9);
    sViewsWithIds.put(R.id.txt_left_value, 10);
    sViewsWithIds.put(R.id.txt_left_footer, 11);
    sViewsWithIds.put(R.id.cl_power_up_purchase_option_popular, 12);
    sViewsWithIds.put(R.id.iv_most_popular, 13);
    sViewsWithIds.put(R.id.txt_popular_title, 14);
    sViewsWithIds.put(R.id.txt_popular_full_value, 15);
    sViewsWithIds.put(R.id.txt_popular_value, 16);
    sViewsWithIds.put(R.id.txt_popular_footer, 17);
    sViewsWithIds.put(R.id.ll_power_up_purchase_option_right, 18);
    sViewsWithIds.put(R.id.txt_right_title, 19);
    sViewsWithIds.put(R.id.txt_right_value, 20);
    sViewsWithIds.put(R.id.txt_right_footer, 21);
    sViewsWithIds.put(R.id.btn_power_up_restore, 22);
    sViewsWithIds.put(R.id.free_one_week_trial, 23);
    sViewsWithIds.put(R.id.breath_image, 24);
    sViewsWithIds.put(R.id.breath_image_text, 25);
    sViewsWithIds.put(R.id.unlimited_access, 26);
    sViewsWithIds.put(R.id.hand_image, 27);
    sViewsWithIds.put(R.id.hand_image_text, 28);
    sViewsWithIds.put(R.id.expert_programs, 29);
    sViewsWithIds.put(R.id.smile_image, 30);
    sViewsWithIds.put(R.id.smile_image_text, 31);
    sViewsWithIds.put(R.id.movement_videos, 32);
    sViewsWithIds.put(R.id.yoga_image, 33);
    sViewsWithIds.put(R.id.yoga_image_text, 34);
    sViewsWithIds.put(R.id.guided_journaling, 35);
    sViewsWithIds.put(R.id.notebook_image, 36);
    sViewsWithIds.put(R.id.notebook_image_text, 37);
    sViewsWithIds.put(R.id.payment_texts, 38);
    sViewsWithIds.put(R.id.paymentTextOne, 39);
    sViewsWithIds.put(R.id.paymentTextTwo, 40);
    sViewsWithIds.put(R.id.privacy_policy_powerup, 41);
    sViewsWithIds.put(R.id.terms_of_use_powerup, 42);
    sViewsWithIds.put(R.id.how_to_cancel_powerup, 43);
    sViewsWithIds.put(R.id.bbtn_power_up_continue, 44);
  }
  // views
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1, the
   * only bit this class ever sets.
   */
  private long mDirtyFlags = -1L;

  public FragmentPowerUpNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 45 is the array size: slots 1 through 44 from the id table plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(
        bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }

  private FragmentPowerUpNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero is the count of observable local fields, none here; the cast list follows the
    // parent constructor's parameter order, not slot order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[44]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.Button) bindings[22]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[43]
        , (android.widget.ImageButton) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.TextView) bindings[34]
    );
    // setTag(null) clears the tag that mapBindings used to find the root, so the tag no longer
    // holds binding data.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so the binding can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only clears the pending flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, because 0x1 is the single "refresh everything" bit;
      // requestRebind then schedules executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both the id and the value and reports success for any of them.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }
}
