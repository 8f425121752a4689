/*
 * Provides a ViewDataBinding for fragment_stock_details that declares no view fields. It can be
 * created by inflating the layout through the static inflate methods, or bound to an existing root
 * with bind. The shorter overloads fill in DataBindingUtil's default component and call the
 * deprecated variants, which pass the layout id to the superclass helpers.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.fragment_stock_details, the stock chart page.
 */
public abstract class FragmentStockDetailsBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because no child views are stored.
   */
  protected FragmentStockDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must not be null for the tree to be added to it, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockDetailsBinding>inflateInternal(inflater, R.layout.fragment_stock_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the root view is returned without container layout
    // parameters.
    return ViewDataBinding.<FragmentStockDetailsBinding>inflateInternal(inflater, R.layout.fragment_stock_details, null, false, component);
  }

  public static FragmentStockDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view whose layout is fragment_stock_details.
    return (FragmentStockDetailsBinding)bind(component, view, R.layout.fragment_stock_details);
  }
}
