/*
 * Holds the summary layout's root LinearLayout as summaryList. The constructor stores the view it
 * is given, which the subclass takes from slot 0 of its bindings.
 */
package com.uni.reeds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.item_summary, whose root holds the summary rows.
 */
public abstract class ItemSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout summaryList;

  protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout summaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryList = summaryList;
  }
}
