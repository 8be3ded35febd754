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

public abstract class PowerUpBinding extends ViewDataBinding {
  public final Button continueButton;

  public final ImageView breathImage;

  public final TextView breathImageText;

  public final Button restoreButton;

  public final LinearLayout popularOptionLayout;

  public final ConstraintLayout expertPrograms;

  public final ConstraintLayout freeOneWeekTrial;

  public final ConstraintLayout guidedJournaling;

  public final ImageView handImage;

  public final TextView handImageText;

  public final TextView howToCancel;

  public final ImageButton closeButton;

  public final CardView imageCard;

  public final TextView getPremiumText;

  public final ImageView mostPopularImage;

  public final ImageView powerUpImage;

  public final LinearLayout leftOptionLayout;

  public final LinearLayout rightOptionLayout;

  public final ConstraintLayout movementVideos;

  public final ImageView notebookImage;

  public final TextView notebookImageText;

  public final TextView paymentTextOne;

  public final TextView paymentTextTwo;

  public final LinearLayout paymentTexts;

  public final TextView privacyPolicy;

  public final TextView promotionText;

  public final ConstraintLayout contentLayout;

  public final ImageView smileImage;

  public final TextView smileImageText;

  public final LinearLayout subscriptionLayout;

  public final TextView termsOfUse;

  public final TextView leftFooter;

  public final TextView leftTitle;

  public final TextView leftValue;

  public final TextView popularFooter;

  public final TextView popularFullValue;

  public final TextView popularTitle;

  public final TextView popularValue;

  public final TextView rightFooter;

  public final TextView rightTitle;

  public final TextView rightValue;

  public final ConstraintLayout unlimitedAccess;

  public final ImageView yogaImage;

  public final TextView yogaImageText;

  protected PowerUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, ImageView breathImage, TextView breathImageText,
      Button restoreButton, LinearLayout popularOptionLayout, ConstraintLayout expertPrograms,
      ConstraintLayout freeOneWeekTrial, ConstraintLayout guidedJournaling, ImageView handImage,
      TextView handImageText, TextView howToCancel, ImageButton closeButton, CardView imageCard,
      TextView getPremiumText, ImageView mostPopularImage, ImageView powerUpImage,
      LinearLayout leftOptionLayout, LinearLayout rightOptionLayout,
      ConstraintLayout movementVideos, ImageView notebookImage, TextView notebookImageText,
      TextView paymentTextOne, TextView paymentTextTwo, LinearLayout paymentTexts,
      TextView privacyPolicy, TextView promotionText, ConstraintLayout contentLayout,
      ImageView smileImage, TextView smileImageText, LinearLayout subscriptionLayout,
      TextView termsOfUse, TextView leftFooter, TextView leftTitle, TextView leftValue,
      TextView popularFooter, TextView popularFullValue, TextView popularTitle,
      TextView popularValue, TextView rightFooter, TextView rightTitle, TextView rightValue,
      ConstraintLayout unlimitedAccess, ImageView yogaImage, TextView yogaImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.breathImage = breathImage;
    this.breathImageText = breathImageText;
    this.restoreButton = restoreButton;
    this.popularOptionLayout = popularOptionLayout;
    this.expertPrograms = expertPrograms;
    this.freeOneWeekTrial = freeOneWeekTrial;
    this.guidedJournaling = guidedJournaling;
    this.handImage = handImage;
    this.handImageText = handImageText;
    this.howToCancel = howToCancel;
    this.closeButton = closeButton;
    this.imageCard = imageCard;
    this.getPremiumText = getPremiumText;
    this.mostPopularImage = mostPopularImage;
    this.powerUpImage = powerUpImage;
    this.leftOptionLayout = leftOptionLayout;
    this.rightOptionLayout = rightOptionLayout;
    this.movementVideos = movementVideos;
    this.notebookImage = notebookImage;
    this.notebookImageText = notebookImageText;
    this.paymentTextOne = paymentTextOne;
    this.paymentTextTwo = paymentTextTwo;
    this.paymentTexts = paymentTexts;
    this.privacyPolicy = privacyPolicy;
    this.promotionText = promotionText;
    this.contentLayout = contentLayout;
    this.smileImage = smileImage;
    this.smileImageText = smileImageText;
    this.subscriptionLayout = subscriptionLayout;
    this.termsOfUse = termsOfUse;
    this.leftFooter = leftFooter;
    this.leftTitle = leftTitle;
    this.leftValue = leftValue;
    this.popularFooter = popularFooter;
    this.popularFullValue = popularFullValue;
    this.popularTitle = popularTitle;
    this.popularValue = popularValue;
    this.rightFooter = rightFooter;
    this.rightTitle = rightTitle;
    this.rightValue = rightValue;
    this.unlimitedAccess = unlimitedAccess;
    this.yogaImage = yogaImage;
    this.yogaImageText = yogaImageText;
  }

  @Deprecated
  public static PowerUpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_power_up_new, root, attachToRoot, component);
  }

  public static PowerUpBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
