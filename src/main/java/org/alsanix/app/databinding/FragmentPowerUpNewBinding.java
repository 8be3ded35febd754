/*
 * Holds references to the views of the power-up layout: buttons, an image button, image and text
 * views, a card, and several ConstraintLayout and LinearLayout containers. It binds no data and
 * observes nothing. The constructor stores each view the subclass passes, and two inflate methods
 * build the layout, the three-argument one using the default binding component.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class FragmentPowerUpNewBinding extends ViewDataBinding {
  public final Button bbtnPowerUpContinue;

  public final ImageView breathImage;

  public final TextView breathImageText;

  public final Button btnPowerUpRestore;

  public final LinearLayout clPowerUpPurchaseOptionPopular;

  public final ConstraintLayout expertPrograms;

  public final ConstraintLayout freeOneWeekTrial;

  public final ConstraintLayout guidedJournaling;

  public final ImageView handImage;

  public final TextView handImageText;

  public final TextView howToCancelPowerup;

  public final ImageButton closeButton;

  public final CardView imageCard;

  public final TextView getPremiumText;

  public final ImageView mostPopularImage;

  public final ImageView powerUpImage;

  public final LinearLayout llPowerUpPurchaseOptionLeft;

  public final LinearLayout llPowerUpPurchaseOptionRight;

  public final ConstraintLayout movementVideos;

  public final ImageView notebookImage;

  public final TextView notebookImageText;

  public final TextView paymentTextOne;

  public final TextView paymentTextTwo;

  public final LinearLayout paymentTexts;

  public final TextView privacyPolicyPowerup;

  public final TextView promotionText;

  public final ConstraintLayout contentLayout;

  public final ImageView smileImage;

  public final TextView smileImageText;

  public final LinearLayout subscriptionLayout;

  public final TextView termsOfUsePowerup;

  public final TextView txtLeftFooter;

  public final TextView txtLeftTitle;

  public final TextView leftValue;

  public final TextView txtPopularFooter;

  public final TextView txtPopularFullValue;

  public final TextView txtPopularTitle;

  public final TextView txtPopularValue;

  public final TextView txtRightFooter;

  public final TextView txtRightTitle;

  public final TextView txtRightValue;

  public final ConstraintLayout unlimitedAccess;

  public final ImageView yogaImage;

  public final TextView yogaImageText;

  /**
   * Every parameter is assigned to the field of the same name. With many TextView and ImageView
   * parameters side by side, a subclass that passes two of them in the wrong positions still
   * compiles and binds the wrong views, so the argument order must follow this list exactly.
   */
  protected FragmentPowerUpNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bbtnPowerUpContinue, ImageView breathImage, TextView breathImageText,
      Button btnPowerUpRestore, LinearLayout clPowerUpPurchaseOptionPopular, ConstraintLayout expertPrograms,
      ConstraintLayout freeOneWeekTrial, ConstraintLayout guidedJournaling, ImageView handImage,
      TextView handImageText, TextView howToCancelPowerup, ImageButton closeButton, CardView imageCard,
      TextView getPremiumText, ImageView mostPopularImage, ImageView powerUpImage,
      LinearLayout llPowerUpPurchaseOptionLeft, LinearLayout llPowerUpPurchaseOptionRight,
      ConstraintLayout movementVideos, ImageView notebookImage, TextView notebookImageText,
      TextView paymentTextOne, TextView paymentTextTwo, LinearLayout paymentTexts,
      TextView privacyPolicyPowerup, TextView promotionText, ConstraintLayout contentLayout,
      ImageView smileImage, TextView smileImageText, LinearLayout subscriptionLayout,
      TextView termsOfUsePowerup, TextView txtLeftFooter, TextView txtLeftTitle, TextView leftValue,
      TextView txtPopularFooter, TextView txtPopularFullValue, TextView txtPopularTitle,
      TextView txtPopularValue, TextView txtRightFooter, TextView txtRightTitle, TextView txtRightValue,
      ConstraintLayout unlimitedAccess, ImageView yogaImage, TextView yogaImageText) {
    // _localFieldCount sizes the base class's observer slots; a subclass with no observed values
    // can pass zero.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order one to one, so adding a view means extending the
    // field list, the parameter list and this block together.
    this.bbtnPowerUpContinue = bbtnPowerUpContinue;
    this.breathImage = breathImage;
    this.breathImageText = breathImageText;
    this.btnPowerUpRestore = btnPowerUpRestore;
    this.clPowerUpPurchaseOptionPopular = clPowerUpPurchaseOptionPopular;
    this.expertPrograms = expertPrograms;
    this.freeOneWeekTrial = freeOneWeekTrial;
    this.guidedJournaling = guidedJournaling;
    this.handImage = handImage;
    this.handImageText = handImageText;
    this.howToCancelPowerup = howToCancelPowerup;
    this.closeButton = closeButton;
    this.imageCard = imageCard;
    this.getPremiumText = getPremiumText;
    this.mostPopularImage = mostPopularImage;
    this.powerUpImage = powerUpImage;
    this.llPowerUpPurchaseOptionLeft = llPowerUpPurchaseOptionLeft;
    this.llPowerUpPurchaseOptionRight = llPowerUpPurchaseOptionRight;
    this.movementVideos = movementVideos;
    this.notebookImage = notebookImage;
    this.notebookImageText = notebookImageText;
    this.paymentTextOne = paymentTextOne;
    this.paymentTextTwo = paymentTextTwo;
    this.paymentTexts = paymentTexts;
    this.privacyPolicyPowerup = privacyPolicyPowerup;
    this.promotionText = promotionText;
    this.contentLayout = contentLayout;
    this.smileImage = smileImage;
    this.smileImageText = smileImageText;
    this.subscriptionLayout = subscriptionLayout;
    this.termsOfUsePowerup = termsOfUsePowerup;
    this.txtLeftFooter = txtLeftFooter;
    this.txtLeftTitle = txtLeftTitle;
    this.leftValue = leftValue;
    this.txtPopularFooter = txtPopularFooter;
    this.txtPopularFullValue = txtPopularFullValue;
    this.txtPopularTitle = txtPopularTitle;
    this.txtPopularValue = txtPopularValue;
    this.txtRightFooter = txtRightFooter;
    this.txtRightTitle = txtRightTitle;
    this.txtRightValue = txtRightValue;
    this.unlimitedAccess = unlimitedAccess;
    this.yogaImage = yogaImage;
    this.yogaImageText = yogaImageText;
  }

  /**
   * Overload that takes an explicit binding component; the result type is inferred from the
   * generic return of inflateInternal.
   */
  @Deprecated
  public static FragmentPowerUpNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // A non-null parent with attachToRoot false applies the parent's layout parameters without
    // adding the view; true adds it to the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_power_up_new, root, attachToRoot, component);
  }

  public static FragmentPowerUpNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
