/*
 * Typed view holder for the activity_cart layout, built on the Data Binding library's
 * ViewDataBinding. A concrete subclass finds the views and passes them to the protected
 * constructor, which keeps each in a public final field. Callers get an instance through inflate,
 * which creates the view tree, or through bind, which wraps a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one.
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.reeds.R;

/**
 * Abstract, so a subclass has to supply the code that maps the layout's views into these fields.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout btnLt;

  @NonNull
  public final LinearLayout buyLt;

  @NonNull
  public final RecyclerView cartView;

  @NonNull
  public final AppCompatCheckBox checkSelectAll;

  /**
   * Declared as a plain View, so callers get only the View API from it without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout parentLt;

  @NonNull
  public final View placeHolderToolbar;

  @NonNull
  public final LinearLayout summaryLt;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtClearAll;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtSummary;

  /**
   * The super call must come first, storing the binding component, the root view and the count of
   * observed local fields; the view fields are then assigned once and never change.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, LinearLayout btnLt, LinearLayout buyLt, RecyclerView cartView,
      AppCompatCheckBox checkSelectAll, View emptyView, RelativeLayout parentLt,
      View placeHolderToolbar, LinearLayout summaryLt, TextView txtBuy, TextView txtClearAll,
      TextView txtNoData, TextView txtSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnLt = btnLt;
    this.buyLt = buyLt;
    this.cartView = cartView;
    this.checkSelectAll = checkSelectAll;
    this.emptyView = emptyView;
    this.parentLt = parentLt;
    this.placeHolderToolbar = placeHolderToolbar;
    this.summaryLt = summaryLt;
    this.txtBuy = txtBuy;
    this.txtClearAll = txtClearAll;
    this.txtNoData = txtNoData;
    this.txtSummary = txtSummary;
  }

  /**
   * With attachToParent true and a non-null parent, the inflated root is added to parent; parent
   * also supplies the root's layout params even when it is not attached.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_cart and returns its binding in one step.
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, parent, attachToParent, component);
  }

  /**
   * No parent is passed, so the root's XML layout_width and layout_height are not turned into
   * layout params until the root is added to a container.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_cart layout for the cast in the other bind
   * overload to produce this type.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCartBinding)bind(component, view, R.layout.activity_cart);
  }
}
