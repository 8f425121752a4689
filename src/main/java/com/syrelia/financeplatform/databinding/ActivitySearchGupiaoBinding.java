/*
 * Declares the binding type for activity_search_gupiao, holding eleven views: a back and a clear
 * TextView, the searchEt box, two LinearLayouts named flowLayout and lishiLl, and the listRl
 * frame. listRl holds a SmartRefreshLayout with its ClassicsHeader and ClassicsFooter, the
 * RecyclerView and the emptyTv TextView. Callers obtain it from inflate, with or without a parent,
 * or from bind on an existing view. Overloads without a component pass DataBindingUtil's default
 * to deprecated twins that call ViewDataBinding.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.activity_search_gupiao, the stock search screen: search bar, history tags and the result list.
 */
public abstract class ActivitySearchGupiaoBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout flowLayout;

  @NonNull
  public final LinearLayout lishiLl;

  @NonNull
  public final FrameLayout listRl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEt;

  /**
   * Parameters arrive in alphabetical name order, from back to searchEt, not in layout order. The
   * subclass reorders its slots to match, so adding a view means updating both sides.
   */
  protected ActivitySearchGupiaoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView back, ClassicsFooter classicsFooter, ClassicsHeader classicsHeader, TextView clear, TextView emptyTv, LinearLayout flowLayout, LinearLayout lishiLl, FrameLayout listRl, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.clear = clear;
    this.emptyTv = emptyTv;
    this.flowLayout = flowLayout;
    this.lishiLl = lishiLl;
    this.listRl = listRl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchEt = searchEt;
  }

  @NonNull
  public static ActivitySearchGupiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchGupiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchGupiaoBinding>inflateInternal(inflater, R.layout.activity_search_gupiao, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchGupiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchGupiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachToRoot: the root view is inflated without a parent's layout
    // params.
    return ViewDataBinding.<ActivitySearchGupiaoBinding>inflateInternal(inflater, R.layout.activity_search_gupiao, null, false, component);
  }

  public static ActivitySearchGupiaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchGupiaoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view. The cast only holds for views from
    // activity_search_gupiao.
    return (ActivitySearchGupiaoBinding)bind(component, view, R.layout.activity_search_gupiao);
  }
}
