/*
 * Exposes the share button, the two increase inputs, the close icon, the increase-type spinner and
 * the title of the broker values popup. It also provides the factories that create this binding.
 * The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.layout_share_broker_url, and the bind overloads reach the base-class bind with that
 * same id. Overloads lacking a component fill in DataBindingUtil.getDefaultComponent(). Callers
 * read and write the views directly through the final fields, because nothing here binds values to
 * them.
 */
package com.uni.reeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.R;

/**
 * Abstract binding for R.layout.layout_share_broker_url, the broker values popup of a stone
 * share (Utility.showBrokerValuesPopup). Each field is a view with an id in that layout.
 */
public abstract class LayoutShareBrokerUrlBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText etIncreaseNote;

  @NonNull
  public final EditText etIncreaseValue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Spinner spinIncreaseType;

  @NonNull
  public final TextView txtTile;

  /**
   * The subclass calls this after locating each view. The arguments follow field-name order, which
   * is not necessarily the order the views sit in the layout.
   */
  protected LayoutShareBrokerUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShare, EditText etIncreaseNote, EditText etIncreaseValue, ImageView ivClose,
      Spinner spinIncreaseType, TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etIncreaseNote = etIncreaseNote;
    this.etIncreaseValue = etIncreaseValue;
    this.ivClose = ivClose;
    this.spinIncreaseType = spinIncreaseType;
    this.txtTile = txtTile;
  }

  @NonNull
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so this and the four-argument overload inflate the
    // same layout in the same way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true, the root is added to parent and parent must not be null;
    // otherwise parent only lends layout params.
    return ViewDataBinding.<LayoutShareBrokerUrlBinding>inflateInternal(inflater, R.layout.layout_share_broker_url, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form has no parent, so the root is inflated detached, which suits content later handed
    // to a dialog or popup.
    return ViewDataBinding.<LayoutShareBrokerUrlBinding>inflateInternal(inflater, R.layout.layout_share_broker_url, null, false, component);
  }

  @NonNull
  public static LayoutShareBrokerUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareBrokerUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result, which is built for layout_share_broker_url; view is expected to
    // be the root inflated from that layout.
    return (LayoutShareBrokerUrlBinding)bind(component, view, R.layout.layout_share_broker_url);
  }
}
