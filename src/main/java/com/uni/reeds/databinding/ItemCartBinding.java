package com.uni.reeds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for R.layout.item_cart, whose root is the list of one cart group.
 */
public abstract class ItemCartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCartGroup;

  protected ItemCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCartGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCartGroup = rvCartGroup;
  }
}
