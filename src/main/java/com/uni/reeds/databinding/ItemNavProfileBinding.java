/*
 * Offers two ways to get the navigation row binding: inflate creates the item_nav_profile views
 * and their binding together, while bind wraps views that already exist. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which do the work
 * through ViewDataBinding.
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.R;

/**
 * Binding for R.layout.item_nav_profile: one navigation row of the account screen.
 */
public abstract class ItemNavProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected ItemNavProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNavProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the new row is added to parent; parent also supplies the layout
    // params for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemNavProfileBinding>inflateInternal(inflater, R.layout.item_nav_profile, parent, attachToParent, component);
  }

  @NonNull
  public static ItemNavProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against one and the row is
    // not attached anywhere.
    return ViewDataBinding.<ItemNavProfileBinding>inflateInternal(inflater, R.layout.item_nav_profile, null, false, component);
  }

  @NonNull
  public static ItemNavProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNavProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type, so the view has to come from item_nav_profile.
    return (ItemNavProfileBinding)bind(component, view, R.layout.item_nav_profile);
  }
}
