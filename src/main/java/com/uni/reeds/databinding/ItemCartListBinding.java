/*
 * Holds the views of one cart row, so adapters reach them as fields whichever screen-size variant
 * was inflated. Both subclasses fill the fields from their own slot tables. The one exception is
 * itemCard, which the sw600dp subclass passes as null, so code that touches itemCard has to check
 * it for null first.
 */
package com.uni.reeds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for R.layout.item_cart_list and its sw600dp variant. itemCard is nullable: only
 * the phone variant has it.
 */
public abstract class ItemCartListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkItem;

  @NonNull
  public final TextView deliveryValue;

  @Nullable
  public final CardView itemCard;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLabLogo;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final ImageView ivStoneTab;

  @NonNull
  public final RelativeLayout lnLocation;

  @NonNull
  public final TextView locationValue;

  /**
   * parentCardLt is the row's root: both subclasses fill it from slot 0.
   */
  @NonNull
  public final CardView parentCardLt;

  @NonNull
  public final RecyclerView stoneItemsRV;

  @NonNull
  public final TextView tvStoneId;

  @NonNull
  public final TextView txtPrice;

  /**
   * Fields are assigned in this parameter order, and the subclasses match it by casting their
   * slots in the same sequence. Reordering the parameters without changing both subclasses would
   * put views into the wrong fields.
   */
  protected ItemCartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkItem, TextView deliveryValue, CardView itemCard, ImageView ivDelete,
      ImageView ivLabLogo, ImageView ivStone, ImageView ivStoneTab, RelativeLayout lnLocation,
      TextView locationValue, CardView parentCardLt, RecyclerView stoneItemsRV, TextView tvStoneId,
      TextView txtPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkItem = checkItem;
    this.deliveryValue = deliveryValue;
    this.itemCard = itemCard;
    this.ivDelete = ivDelete;
    this.ivLabLogo = ivLabLogo;
    this.ivStone = ivStone;
    this.ivStoneTab = ivStoneTab;
    this.lnLocation = lnLocation;
    this.locationValue = locationValue;
    this.parentCardLt = parentCardLt;
    this.stoneItemsRV = stoneItemsRV;
    this.tvStoneId = tvStoneId;
    this.txtPrice = txtPrice;
  }
}
