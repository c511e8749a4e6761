/*
 * Typed view holder for the activity_compare layout, built on the Data Binding library's
 * ViewDataBinding. A concrete subclass finds the views and passes them, already typed, to the
 * protected constructor, which stores each in a public final field that never changes afterwards.
 * Many views come in numbered pairs, such as ivStone1 and ivStone2 or tvLabID1 and tvLabID2, and
 * the fields follow that pairing. Instances come from inflate, which creates the view tree, or
 * from bind, which wraps an existing one; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.reeds.R;
import com.uni.reeds.utils.SquaredImageView;
import com.uni.reeds.utils.SquaredWebView;

public abstract class ActivityCompareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCartFirstBtn;

  @NonNull
  public final LinearLayout addCartSecondBtn;

  @NonNull
  public final LinearLayout btnFirstBuy;

  @NonNull
  public final LinearLayout btnSecondBuy;

  @NonNull
  public final TextView cartFirstBtn;

  @NonNull
  public final TextView cartSecondBtn;

  @NonNull
  public final ImageView ivLab1;

  @NonNull
  public final ImageView ivLab2;

  @NonNull
  public final ImageView ivLoadMedia;

  @NonNull
  public final ImageView ivPlayMedia1;

  @NonNull
  public final ImageView ivPlayMedia2;

  @NonNull
  public final ImageView ivRibbon;

  /**
   * SquaredImageView and SquaredWebView come from com.uni.reeds.utils rather than the Android
   * framework, so these fields expose those classes' own API.
   */
  @NonNull
  public final SquaredImageView ivStone1;

  @NonNull
  public final SquaredImageView ivStone2;

  @NonNull
  public final LinearLayout llRibbon;

  @NonNull
  public final LinearLayout llStoneActions;

  @NonNull
  public final RelativeLayout lnLabId;

  @NonNull
  public final LinearLayout lnSecondBtn;

  @NonNull
  public final LinearLayout lnStoneId;

  @NonNull
  public final LinearLayout lnVendorCert;

  /**
   * Declared as a plain View, as are toolbarCompLt, viewBtwBtn, viewLabId and viewLabLogo, so only
   * the View API is available from them without a cast.
   */
  @NonNull
  public final View notFoundLt;

  /**
   * Held as a NestedScrollView, so code that scrolls it can call that class's methods directly.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LinearLayout parentCompare;

  /**
   * recCertificates and rvPairDetails are the two RecyclerViews, and each shows no items until the
   * caller sets a layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView recCertificates;

  @NonNull
  public final RelativeLayout relLabLogo;

  @NonNull
  public final RelativeLayout rlPairStone;

  @NonNull
  public final RecyclerView rvPairDetails;

  @NonNull
  public final View toolbarCompLt;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvDetailHeader;

  @NonNull
  public final TextView tvLabID1;

  @NonNull
  public final TextView tvLabID2;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final TextView tvStoneID1;

  @NonNull
  public final TextView tvStoneID2;

  @NonNull
  public final TextView txtFirstBuy;

  @NonNull
  public final TextView txtSecondBuy;

  @NonNull
  public final TextView vendorLabel;

  @NonNull
  public final View viewBtwBtn;

  @NonNull
  public final View viewLabId;

  @NonNull
  public final View viewLabLogo;

  /**
   * vvStone1 is a SquaredImageView declared next to the RelativeLayout vvStone1Rl, and vvStone2
   * and vvStone2Rl form the same pair for the second stone.
   */
  @NonNull
  public final SquaredImageView vvStone1;

  @NonNull
  public final RelativeLayout vvStone1Rl;

  @NonNull
  public final SquaredImageView vvStone2;

  @NonNull
  public final RelativeLayout vvStone2Rl;

  @NonNull
  public final SquaredWebView wvStone1;

  @NonNull
  public final SquaredWebView wvStone2;

  /**
   * After the three base arguments it takes 47 views in the same order as the field declarations.
   * A subclass must keep that order exactly, because many arguments share a type, so a swap would
   * still compile but bind the wrong view to a field.
   */
  protected ActivityCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCartFirstBtn, LinearLayout addCartSecondBtn, LinearLayout btnFirstBuy,
      LinearLayout btnSecondBuy, TextView cartFirstBtn, TextView cartSecondBtn, ImageView ivLab1,
      ImageView ivLab2, ImageView ivLoadMedia, ImageView ivPlayMedia1, ImageView ivPlayMedia2,
      ImageView ivRibbon, SquaredImageView ivStone1, SquaredImageView ivStone2,
      LinearLayout llRibbon, LinearLayout llStoneActions, RelativeLayout lnLabId,
      LinearLayout lnSecondBtn, LinearLayout lnStoneId, LinearLayout lnVendorCert,
      View notFoundLt, NestedScrollView nsv, LinearLayout parentCompare,
      RecyclerView recCertificates, RelativeLayout relLabLogo, RelativeLayout rlPairStone,
      RecyclerView rvPairDetails, View toolbarCompLt, TextView tvCaption, TextView tvDetailHeader,
      TextView tvLabID1, TextView tvLabID2, TextView tvRibbon, TextView tvStoneID1,
      TextView tvStoneID2, TextView txtFirstBuy, TextView txtSecondBuy, TextView vendorLabel,
      View viewBtwBtn, View viewLabId, View viewLabLogo, SquaredImageView vvStone1,
      RelativeLayout vvStone1Rl, SquaredImageView vvStone2, RelativeLayout vvStone2Rl,
      SquaredWebView wvStone1, SquaredWebView wvStone2) {
    // Must run first; it stores the binding component, the root and the count of observed local
    // fields before any view is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartFirstBtn = addCartFirstBtn;
    this.addCartSecondBtn = addCartSecondBtn;
    this.btnFirstBuy = btnFirstBuy;
    this.btnSecondBuy = btnSecondBuy;
    this.cartFirstBtn = cartFirstBtn;
    this.cartSecondBtn = cartSecondBtn;
    this.ivLab1 = ivLab1;
    this.ivLab2 = ivLab2;
    this.ivLoadMedia = ivLoadMedia;
    this.ivPlayMedia1 = ivPlayMedia1;
    this.ivPlayMedia2 = ivPlayMedia2;
    this.ivRibbon = ivRibbon;
    this.ivStone1 = ivStone1;
    this.ivStone2 = ivStone2;
    this.llRibbon = llRibbon;
    this.llStoneActions = llStoneActions;
    this.lnLabId = lnLabId;
    this.lnSecondBtn = lnSecondBtn;
    this.lnStoneId = lnStoneId;
    this.lnVendorCert = lnVendorCert;
    this.notFoundLt = notFoundLt;
    this.nsv = nsv;
    this.parentCompare = parentCompare;
    this.recCertificates = recCertificates;
    this.relLabLogo = relLabLogo;
    this.rlPairStone = rlPairStone;
    this.rvPairDetails = rvPairDetails;
    this.toolbarCompLt = toolbarCompLt;
    this.tvCaption = tvCaption;
    this.tvDetailHeader = tvDetailHeader;
    this.tvLabID1 = tvLabID1;
    this.tvLabID2 = tvLabID2;
    this.tvRibbon = tvRibbon;
    this.tvStoneID1 = tvStoneID1;
    this.tvStoneID2 = tvStoneID2;
    this.txtFirstBuy = txtFirstBuy;
    this.txtSecondBuy = txtSecondBuy;
    this.vendorLabel = vendorLabel;
    this.viewBtwBtn = viewBtwBtn;
    this.viewLabId = viewLabId;
    this.viewLabLogo = viewLabLogo;
    this.vvStone1 = vvStone1;
    this.vvStone1Rl = vvStone1Rl;
    this.vvStone2 = vvStone2;
    this.vvStone2Rl = vvStone2Rl;
    this.wvStone1 = wvStone1;
    this.wvStone2 = wvStone2;
  }

  /**
   * With attachToParent true and a non-null parent, the root is added to parent; in both cases
   * parent supplies the layout params for the root.
   */
  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated overload that inflates R.layout.activity_compare with an explicit component; the
    // non-deprecated overloads reach it with the default component.
    return ViewDataBinding.<ActivityCompareBinding>inflateInternal(inflater, R.layout.activity_compare, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root's XML layout_width and layout_height are not turned into
   * layout params until the root is added to a container.
   */
  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompareBinding>inflateInternal(inflater, R.layout.activity_compare, null, false, component);
  }

  /**
   * For an activity_compare tree that is already inflated; the view passed in must be that
   * layout's root for the cast in the other overload to produce this type.
   */
  @NonNull
  public static ActivityCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompareBinding)bind(component, view, R.layout.activity_compare);
  }
}
