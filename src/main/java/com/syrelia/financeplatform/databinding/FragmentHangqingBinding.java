/*
 * Gives non-null typed access to the eighteen identified views of fragment_hangqing. Among them
 * are a SmartRefreshLayout with its ClassicsHeader, three RecyclerViews, several LinearLayouts and
 * the text views tv11 to tv32. Static inflate and bind methods create the binding or attach it to
 * a view. Each overload without a component passes DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, which calls the superclass with R.layout.fragment_hangqing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.fragment_hangqing, the market tab: indexes, boards, money flow and the lists.
 */
public abstract class FragmentHangqingBinding extends ViewDataBinding {
  /**
   * The subclass takes this header from slot 2, directly after refreshLayout in slot 1.
   */
  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final TextView more;

  /**
   * The three lists are separate fields, which the subclass fills from slots 13, 17 and 18.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView shrinkTv;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final LinearLayout zjLl1;

  @NonNull
  public final LinearLayout zjLl2;

  /**
   * Takes eighteen view arguments in alphabetical field order. Since most are TextView or
   * LinearLayout, a swapped argument of the same type would still compile and would bind the wrong
   * view.
   */
  protected FragmentHangqingBinding(Object _bindingComponent, View _root, int _localFieldCount, ClassicsHeader classicsHeader, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, TextView more, RecyclerView recyclerView, RecyclerView recyclerView1, RecyclerView recyclerView2, SmartRefreshLayout refreshLayout, TextView shrinkTv, TextView tv11, TextView tv12, TextView tv21, TextView tv22, TextView tv31, TextView tv32, LinearLayout zjLl1, LinearLayout zjLl2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHeader = classicsHeader;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.more = more;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.refreshLayout = refreshLayout;
    this.shrinkTv = shrinkTv;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.zjLl1 = zjLl1;
    this.zjLl2 = zjLl2;
  }

  @NonNull
  public static FragmentHangqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHangqingBinding>inflateInternal(inflater, R.layout.fragment_hangqing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHangqingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and keeps the
    // layout's own parameters.
    return ViewDataBinding.<FragmentHangqingBinding>inflateInternal(inflater, R.layout.fragment_hangqing, null, false, component);
  }

  public static FragmentHangqingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHangqingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_hangqing. The cast expects the binding chosen
    // for that layout id.
    return (FragmentHangqingBinding)bind(component, view, R.layout.fragment_hangqing);
  }
}
