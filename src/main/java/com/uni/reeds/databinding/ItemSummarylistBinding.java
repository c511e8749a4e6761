/*
 * Holds the two text views of a summary row. The constructor stores them in parameter order, title
 * first, and the subclass fills them from slots 1 and 2.
 */
package com.uni.reeds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.item_summarylist: one summary row, a title and its value.
 */
public abstract class ItemSummarylistBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  protected ItemSummarylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtTitle, TextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }
}
