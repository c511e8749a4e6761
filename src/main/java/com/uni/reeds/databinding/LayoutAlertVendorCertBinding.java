/*
 * Gives typed access to the close icon, image and download label of the vendor certificate popup,
 * and provides the static factories that create a binding for that layout. Every inflate path ends
 * in ViewDataBinding.inflateInternal with R.layout.layout_alert_vendor_cert. Every bind path ends
 * in the base-class bind with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the view fields are set once by the constructor and
 * never change.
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
 * Abstract binding for R.layout.layout_alert_vendor_cert, the vendor certificate popup
 * (Utility.showCertificateInfoPopUp). Each field is a view with an id in that layout.
 */
public abstract class LayoutAlertVendorCertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDownloadLabel;

  /**
   * Only the concrete subclass calls this, handing in views it has already found in the inflated
   * tree. _localFieldCount goes straight to the base class as the number of observed fields.
   */
  protected LayoutAlertVendorCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivImage, TextView tvDownloadLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvDownloadLabel = tvDownloadLabel;
  }

  @NonNull
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, a given parent still supplies the root's layout params while the
    // root stays detached; with true, the root is added to the parent.
    return ViewDataBinding.<LayoutAlertVendorCertBinding>inflateInternal(inflater, R.layout.layout_alert_vendor_cert, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToParent is false, so the returned root is detached and has no
    // layout params from a container.
    return ViewDataBinding.<LayoutAlertVendorCertBinding>inflateInternal(inflater, R.layout.layout_alert_vendor_cert, null, false, component);
  }

  @NonNull
  public static LayoutAlertVendorCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlertVendorCertBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class builds the binding for the layout id given here, and the cast expects view to
    // be the root of that layout.
    return (LayoutAlertVendorCertBinding)bind(component, view, R.layout.layout_alert_vendor_cert);
  }
}
