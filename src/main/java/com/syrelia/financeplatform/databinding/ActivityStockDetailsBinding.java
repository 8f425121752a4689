/*
 * Exposes typed, non-null references to the fifteen identified views of activity_stock_details,
 * from the text views to the tab strip and pager. It also provides the static entry points that
 * create this binding or attach it to a view. The inflate overloads without a component, and the
 * bind overload without one, delegate to overloads that pass
 * DataBindingUtil.getDefaultComponent(). The component-taking overloads do the real work through
 * the superclass, using R.layout.activity_stock_details.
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
 * View holder for R.layout.activity_stock_details, the stock detail screen: quote fields and the chart tabs.
 */
public abstract class ActivityStockDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView backIv;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeRatio;

  @NonNull
  public final TextView di;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView gao;

  @NonNull
  public final TextView huan;

  @NonNull
  public final TextView kai;

  @NonNull
  public final TextView landscape;

  @NonNull
  public final TextView latest;

  @NonNull
  public final TextView liang;

  @NonNull
  public final TextView name;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView thscode;

  /**
   * Typed as the app's own NoScrollViewPager, so callers can use its members without a cast.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Parameters follow the alphabetical field order, not the layout's slot order, so the subclass
   * must cast each slot into the matching position. Swapping two TextView arguments would still
   * compile but would bind the wrong views.
   */
  protected ActivityStockDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backIv, TextView change, TextView changeRatio, TextView di, TextView e, TextView gao, TextView huan, TextView kai, TextView landscape, TextView latest, TextView liang, TextView name, TabLayout tabLayout, TextView thscode, NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.change = change;
    this.changeRatio = changeRatio;
    this.di = di;
    this.e = e;
    this.gao = gao;
    this.huan = huan;
    this.kai = kai;
    this.landscape = landscape;
    this.latest = latest;
    this.liang = liang;
    this.name = name;
    this.tabLayout = tabLayout;
    this.thscode = thscode;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the layout parameters come from root but the view
   * is not added to it. A null root leaves the layout's own defaults in place.
   */
  @NonNull
  @Deprecated
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockDetailsBinding>inflateInternal(inflater, R.layout.activity_stock_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockDetailsBinding>inflateInternal(inflater, R.layout.activity_stock_details, null, false, component);
  }

  public static ActivityStockDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this class's layout id. The view must be the root of an activity_stock_details
    // inflation for the result to fit the cast.
    return (ActivityStockDetailsBinding)bind(component, view, R.layout.activity_stock_details);
  }
}
