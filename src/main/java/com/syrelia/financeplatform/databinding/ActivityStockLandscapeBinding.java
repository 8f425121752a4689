/*
 * Gives typed access to the three identified views of activity_stock_landscape: a back control, a
 * Material TabLayout and the app's NoScrollViewPager. It also provides static factories that
 * inflate the layout or wrap an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call the
 * superclass with this layout's id.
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

import com.google.android.material.tabs.TabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

/**
 * View holder for R.layout.activity_stock_landscape, the landscape stock chart screen.
 */
public abstract class ActivityStockLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final TextView backIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Argument order is backIv, tabLayout, viewpager. The subclass casts slots 1, 2 and 3 in that
   * same order.
   */
  protected ActivityStockLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backIv, TabLayout tabLayout, NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityStockLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockLandscapeBinding>inflateInternal(inflater, R.layout.activity_stock_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is left detached for the
    // caller to add.
    return ViewDataBinding.<ActivityStockLandscapeBinding>inflateInternal(inflater, R.layout.activity_stock_landscape, null, false, component);
  }

  public static ActivityStockLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view as built from R.layout.activity_stock_landscape. The cast
    // assumes view is that layout's root.
    return (ActivityStockLandscapeBinding)bind(component, view, R.layout.activity_stock_landscape);
  }
}
