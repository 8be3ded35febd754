/*
 * Abstract holder for a screen of emotion labels: it keeps public final references to a frame
 * layout, an image view, five divider views, six row layouts, a custom tab view and forty-three
 * numbered text labels. A generated subclass supplies every view through the single constructor,
 * which stores each one once. Callers then read the fields directly, since the class has no other
 * methods.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.alsanix.app.sbtviews.tab_with_indicator.TopEmotionsTabView;

public abstract class TopEmotionsBinding extends ViewDataBinding {
  /**
   * Fields are declared in the same order as the constructor's parameters, so a view added to one
   * list belongs at the matching place in the other.
   */
  public final FrameLayout frameLayout;

  public final ImageView imageView;

  /**
   * Divider fields are typed as plain View, so the subclass may pass any kind of view for them.
   */
  public final View dividerTop;

  public final View dividerBottom;

  /**
   * Six row layouts; nothing in this class ties a numbered label to any one of these rows.
   */
  public final RelativeLayout rowLayoutOne;

  public final RelativeLayout rowLayoutTwo;

  public final RelativeLayout rowLayoutThree;

  public final RelativeLayout rowLayoutFour;

  public final RelativeLayout rowLayoutFive;

  public final RelativeLayout rowLayoutSix;

  public final TopEmotionsTabView topEmotionsTabView;

  /**
   * Labels run from 1 to 43 with no gaps, and since each is a plain TextView, the number in its
   * name is the only thing that tells them apart here.
   */
  public final TextView emotionLabel1;

  public final TextView emotionLabel2;

  public final TextView emotionLabel3;

  public final TextView emotionLabel4;

  public final TextView emotionLabel5;

  public final TextView emotionLabel6;

  public final TextView emotionLabel7;

  public final TextView emotionLabel8;

  public final TextView emotionLabel9;

  public final TextView emotionLabel10;

  public final TextView emotionLabel11;

  public final TextView emotionLabel12;

  public final TextView emotionLabel13;

  public final TextView emotionLabel14;

  public final TextView emotionLabel15;

  public final TextView emotionLabel16;

  public final TextView emotionLabel17;

  public final TextView emotionLabel18;

  public final TextView emotionLabel19;

  public final TextView emotionLabel20;

  public final TextView emotionLabel21;

  public final TextView emotionLabel22;

  public final TextView emotionLabel23;

  public final TextView emotionLabel24;

  public final TextView emotionLabel25;

  public final TextView emotionLabel26;

  public final TextView emotionLabel27;

  public final TextView emotionLabel28;

  public final TextView emotionLabel29;

  public final TextView emotionLabel30;

  public final TextView emotionLabel31;

  public final TextView emotionLabel32;

  public final TextView emotionLabel33;

  public final TextView emotionLabel34;

  public final TextView emotionLabel35;

  public final TextView emotionLabel36;

  public final TextView emotionLabel37;

  public final TextView emotionLabel38;

  public final TextView emotionLabel39;

  public final TextView emotionLabel40;

  public final TextView emotionLabel41;

  public final TextView emotionLabel42;

  public final TextView emotionLabel43;

  /**
   * These three dividers come after the labels in both the field list and the constructor, not
   * next to dividerTop and dividerBottom.
   */
  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  /**
   * Every argument after _localFieldCount is positional, and the 43 labels share one type, so
   * passing two of them in swapped order still compiles and stores each under the other's name;
   * the subclass must keep the exact order shown here.
   */
  protected TopEmotionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, View dividerTop, View dividerBottom,
      RelativeLayout rowLayoutOne, RelativeLayout rowLayoutTwo, RelativeLayout rowLayoutThree,
      RelativeLayout rowLayoutFour, RelativeLayout rowLayoutFive, RelativeLayout rowLayoutSix,
      TopEmotionsTabView topEmotionsTabView, TextView emotionLabel1, TextView emotionLabel2,
      TextView emotionLabel3, TextView emotionLabel4, TextView emotionLabel5,
      TextView emotionLabel6, TextView emotionLabel7, TextView emotionLabel8,
      TextView emotionLabel9, TextView emotionLabel10, TextView emotionLabel11,
      TextView emotionLabel12, TextView emotionLabel13, TextView emotionLabel14,
      TextView emotionLabel15, TextView emotionLabel16, TextView emotionLabel17,
      TextView emotionLabel18, TextView emotionLabel19, TextView emotionLabel20,
      TextView emotionLabel21, TextView emotionLabel22, TextView emotionLabel23,
      TextView emotionLabel24, TextView emotionLabel25, TextView emotionLabel26,
      TextView emotionLabel27, TextView emotionLabel28, TextView emotionLabel29,
      TextView emotionLabel30, TextView emotionLabel31, TextView emotionLabel32,
      TextView emotionLabel33, TextView emotionLabel34, TextView emotionLabel35,
      TextView emotionLabel36, TextView emotionLabel37, TextView emotionLabel38,
      TextView emotionLabel39, TextView emotionLabel40, TextView emotionLabel41,
      TextView emotionLabel42, TextView emotionLabel43, View dividerThree, View dividerFour,
      View dividerFive) {
    // The parent constructor runs first, so every field below is still unset while
    // ViewDataBinding's constructor executes.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name; no argument is checked,
    // so a null view is stored as given.
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.rowLayoutOne = rowLayoutOne;
    this.rowLayoutTwo = rowLayoutTwo;
    this.rowLayoutThree = rowLayoutThree;
    this.rowLayoutFour = rowLayoutFour;
    this.rowLayoutFive = rowLayoutFive;
    this.rowLayoutSix = rowLayoutSix;
    this.topEmotionsTabView = topEmotionsTabView;
    // Labels are assigned in ascending order, matching the declaration order from emotionLabel1 to
    // emotionLabel43.
    this.emotionLabel1 = emotionLabel1;
    this.emotionLabel2 = emotionLabel2;
    this.emotionLabel3 = emotionLabel3;
    this.emotionLabel4 = emotionLabel4;
    this.emotionLabel5 = emotionLabel5;
    this.emotionLabel6 = emotionLabel6;
    this.emotionLabel7 = emotionLabel7;
    this.emotionLabel8 = emotionLabel8;
    this.emotionLabel9 = emotionLabel9;
    this.emotionLabel10 = emotionLabel10;
    this.emotionLabel11 = emotionLabel11;
    this.emotionLabel12 = emotionLabel12;
    this.emotionLabel13 = emotionLabel13;
    this.emotionLabel14 = emotionLabel14;
    this.emotionLabel15 = emotionLabel15;
    this.emotionLabel16 = emotionLabel16;
    this.emotionLabel17 = emotionLabel17;
    this.emotionLabel18 = emotionLabel18;
    this.emotionLabel19 = emotionLabel19;
    this.emotionLabel20 = emotionLabel20;
    this.emotionLabel21 = emotionLabel21;
    this.emotionLabel22 = emotionLabel22;
    this.emotionLabel23 = emotionLabel23;
    this.emotionLabel24 = emotionLabel24;
    this.emotionLabel25 = emotionLabel25;
    this.emotionLabel26 = emotionLabel26;
    this.emotionLabel27 = emotionLabel27;
    this.emotionLabel28 = emotionLabel28;
    this.emotionLabel29 = emotionLabel29;
    this.emotionLabel30 = emotionLabel30;
    this.emotionLabel31 = emotionLabel31;
    this.emotionLabel32 = emotionLabel32;
    this.emotionLabel33 = emotionLabel33;
    this.emotionLabel34 = emotionLabel34;
    this.emotionLabel35 = emotionLabel35;
    this.emotionLabel36 = emotionLabel36;
    this.emotionLabel37 = emotionLabel37;
    this.emotionLabel38 = emotionLabel38;
    this.emotionLabel39 = emotionLabel39;
    this.emotionLabel40 = emotionLabel40;
    this.emotionLabel41 = emotionLabel41;
    this.emotionLabel42 = emotionLabel42;
    this.emotionLabel43 = emotionLabel43;
    // The last three dividers are stored after all labels, matching their position at the end of
    // the parameter list.
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
  }

}
