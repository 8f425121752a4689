/*
 * Declares the typed handle for zijinzhu_layout, exposing its money and name text views. It also
 * provides the static methods that inflate the layout or wrap an existing view. All inflate
 * overloads end in inflateInternal with this layout id. Each bind overload casts the binding
 * looked up for the view. Overloads without a component pass DataBindingUtil's default component.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.zijinzhu_layout, one row of the money-flow list.
 */
public abstract class ZijinzhuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  /**
   * The views arrive in alphabetical order of field name (money, then name); the subclass must
   * keep that order.
   */
  protected ZijinzhuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView money, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.money = money;
    this.name = name;
  }

  @NonNull
  public static ZijinzhuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the row is added to root; when false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZijinzhuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZijinzhuLayoutBinding>inflateInternal(inflater, R.layout.zijinzhu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ZijinzhuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZijinzhuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached.
    return ViewDataBinding.<ZijinzhuLayoutBinding>inflateInternal(inflater, R.layout.zijinzhu_layout, null, false, component);
  }

  public static ZijinzhuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZijinzhuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views inflated from zijinzhu_layout fit this cast.
    return (ZijinzhuLayoutBinding)bind(component, view, R.layout.zijinzhu_layout);
  }
}
