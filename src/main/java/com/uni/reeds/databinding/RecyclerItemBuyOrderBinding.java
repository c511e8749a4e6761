/*
 * Gives an adapter typed access to one buy order row: the container clBuyOrder and the texts for
 * amount, date, order ID, sale type and product count. It also offers the factories that create
 * it. Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.recycler_item_buy_order, and bind overloads end in the base-class bind with that id.
 * DataBindingUtil.getDefaultComponent() is supplied wherever a caller gives no component. The
 * fields are final, so each binding stays tied to the views of one inflated row.
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.R;

/**
 * Binding for R.layout.recycler_item_buy_order: one buy order of the list, under its date.
 */
public abstract class RecyclerItemBuyOrderBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, so a caller can use it as the row's clickable body or change its
   * children.
   */
  @NonNull
  public final LinearLayout clBuyOrder;

  @NonNull
  public final TextView tvOrderAmt;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderSaleType;

  @NonNull
  public final TextView tvProductCount;

  /**
   * The parameters are in field-name order: clBuyOrder, then the TextViews alphabetically.
   */
  protected RecyclerItemBuyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clBuyOrder, TextView tvOrderAmt, TextView tvOrderDate, TextView tvOrderId, TextView tvOrderSaleType, TextView tvProductCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuyOrder = clBuyOrder;
    this.tvOrderAmt = tvOrderAmt;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderSaleType = tvOrderSaleType;
    this.tvProductCount = tvProductCount;
  }

  @NonNull
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and otherwise behaves like the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing the list as parent with attachToParent false gives the row correct layout params
    // without adding it.
    return ViewDataBinding.<RecyclerItemBuyOrderBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order, parent, attachToParent, component);
  }

  @NonNull
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so no container layout params are applied.
    return ViewDataBinding.<RecyclerItemBuyOrderBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order, null, false, component);
  }

  @NonNull
  public static RecyclerItemBuyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBuyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates or returns the binding for this layout id, then casts it; view should be this
    // layout's root.
    return (RecyclerItemBuyOrderBinding)bind(component, view, R.layout.recycler_item_buy_order);
  }
}
