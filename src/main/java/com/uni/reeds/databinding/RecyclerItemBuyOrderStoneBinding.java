/*
 * Provides the typed views of one stone row inside a buy order: the buy, return and place-offer
 * buttons, and texts for the 4Cs, certificate number, Rap percentage, carat and stone price,
 * additional and total cost, and order status. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.recycler_item_buy_order_stone. Each bind overload
 * ends in the base-class bind with that id, and the default component from DataBindingUtil is used
 * when none is given. Callers set texts and click listeners through the fields, because the
 * binding writes nothing to them.
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.R;

/**
 * Binding for R.layout.recycler_item_buy_order_stone: one stone of a buy order with its buy, return and offer buttons.
 */
public abstract class RecyclerItemBuyOrderStoneBinding extends ViewDataBinding {
  /**
   * The three buttons are separate views, so a caller can show or hide each one per stone.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnPlaceOffer;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final TextView tv4cs;

  @NonNull
  public final TextView tvAdditionalCost;

  @NonNull
  public final TextView tvCaratPrice;

  @NonNull
  public final TextView tvCertNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvRapPer;

  @NonNull
  public final TextView tvStonePrice;

  @NonNull
  public final TextView tvTotalCost;

  /**
   * Takes eleven views in field-name order (buttons first, then TextViews alphabetically). This
   * differs from their order in the layout.
   */
  protected RecyclerItemBuyOrderStoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuy, Button btnPlaceOffer, Button btnReturn, TextView tv4cs, TextView tvAdditionalCost, TextView tvCaratPrice, TextView tvCertNo, TextView tvOrderStatus, TextView tvRapPer, TextView tvStonePrice, TextView tvTotalCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnPlaceOffer = btnPlaceOffer;
    this.btnReturn = btnReturn;
    this.tv4cs = tv4cs;
    this.tvAdditionalCost = tvAdditionalCost;
    this.tvCaratPrice = tvCaratPrice;
    this.tvCertNo = tvCertNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRapPer = tvRapPer;
    this.tvStonePrice = tvStonePrice;
    this.tvTotalCost = tvTotalCost;
  }

  @NonNull
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the row joins parent now. When false, parent only provides
    // layout params, which is the usual case for a list row.
    return ViewDataBinding.<RecyclerItemBuyOrderStoneBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order_stone, parent, attachToParent, component);
  }

  @NonNull
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the row's root is returned on its own.
    return ViewDataBinding.<RecyclerItemBuyOrderStoneBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order_stone, null, false, component);
  }

  @NonNull
  public static RecyclerItemBuyOrderStoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBuyOrderStoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class builds the binding registered for this layout id, and the cast expects view
    // to be that layout's root.
    return (RecyclerItemBuyOrderStoneBinding)bind(component, view, R.layout.recycler_item_buy_order_stone);
  }
}
