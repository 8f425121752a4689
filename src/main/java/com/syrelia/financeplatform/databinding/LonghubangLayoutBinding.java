/*
 * Exposes six views of longhubang_layout as final fields: five TextViews and a LinearLayout named
 * itemLl. Callers obtain an instance by inflating the layout with one of the static inflate
 * methods, or by wrapping an already inflated root with bind. Each short overload supplies
 * DataBindingUtil's default component and forwards to the deprecated variant. A subclass must pass
 * every view into the protected constructor, in its parameter order.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.longhubang_layout, one row of the dragon-tiger list.
 */
public abstract class LonghubangLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeRatio;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView latest;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView thscode;

  /**
   * The parameters run alphabetically (change, changeRatio, itemLl, latest, name, thscode), and a
   * subclass must pass its views in exactly this order, or fields will point at the wrong views.
   */
  protected LonghubangLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView change, TextView changeRatio, LinearLayout itemLl, TextView latest, TextView name, TextView thscode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.changeRatio = changeRatio;
    this.itemLl = itemLl;
    this.latest = latest;
    this.name = name;
    this.thscode = thscode;
  }

  @NonNull
  public static LonghubangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters, which
    // matters when the row is created for a list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LonghubangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LonghubangLayoutBinding>inflateInternal(inflater, R.layout.longhubang_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LonghubangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LonghubangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the row's root has no container layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<LonghubangLayoutBinding>inflateInternal(inflater, R.layout.longhubang_layout, null, false, component);
  }

  public static LonghubangLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LonghubangLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root inflated from longhubang_layout, because of the cast.
    return (LonghubangLayoutBinding)bind(component, view, R.layout.longhubang_layout);
  }
}
