/*
 * Holds the typed views of one row in the bid or memo request stone list. These are the stone and
 * lab images, the ID, detail, price and Rap texts, and a separator. The static inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.recycler_item_bid_request_stone, and the
 * bind overloads reach the base-class bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). An adapter would typically inflate one row with a parent
 * and attachToParent false, then fill the fields directly, because the binding sets no values
 * itself.
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.R;

/**
 * Binding for R.layout.recycler_item_bid_request_stone: one stone of a bid or memo request.
 */
public abstract class RecyclerItemBidRequestStoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLab;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final TextView tvCaratPrice;

  @NonNull
  public final TextView tvRap;

  @NonNull
  public final TextView tvStoneDetail;

  @NonNull
  public final TextView tvStoneID;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed as a plain View because the separator needs no widget-specific methods.
   */
  @NonNull
  public final View viewSeperator;

  /**
   * The parameters are in alphabetical field order. The subclass must map each one from its own
   * slot, not pass the slots in sequence.
   */
  protected RecyclerItemBidRequestStoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLab, ImageView ivStone, TextView tvCaratPrice, TextView tvRap, TextView tvStoneDetail, TextView tvStoneID, TextView tvTotalPrice, View viewSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLab = ivLab;
    this.ivStone = ivStone;
    this.tvCaratPrice = tvCaratPrice;
    this.tvRap = tvRap;
    this.tvStoneDetail = tvStoneDetail;
    this.tvStoneID = tvStoneID;
    this.tvTotalPrice = tvTotalPrice;
    this.viewSeperator = viewSeperator;
  }

  @NonNull
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; otherwise identical to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // For a list row, pass the list as parent with attachToParent false. The row then gets the
    // list's layout params but is left for the list to attach.
    return ViewDataBinding.<RecyclerItemBidRequestStoneBinding>inflateInternal(inflater, R.layout.recycler_item_bid_request_stone, parent, attachToParent, component);
  }

  @NonNull
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's layout params from the item layout are not applied until something
    // attaches it.
    return ViewDataBinding.<RecyclerItemBidRequestStoneBinding>inflateInternal(inflater, R.layout.recycler_item_bid_request_stone, null, false, component);
  }

  @NonNull
  public static RecyclerItemBidRequestStoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBidRequestStoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the base class creates for this layout id; the cast expects view to be a
    // root of recycler_item_bid_request_stone.
    return (RecyclerItemBidRequestStoneBinding)bind(component, view, R.layout.recycler_item_bid_request_stone);
  }
}
