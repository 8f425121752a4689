/*
 * Typed view holder for the payment-done layout. Every inflate and bind overload ends in
 * ViewDataBinding, which builds a concrete subclass and hands it the views found in the inflated
 * layout. The overloads without a component argument pass DataBindingUtil's default component.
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
 * View holder for R.layout.activity_pay_ok, the payment-done screen. titles wraps the included title_layout.
 */
public abstract class ActivityPayOkBinding extends ViewDataBinding {
  @NonNull
  public final TextView next;

  /**
   * A nested binding for the included layout, so the title's views are reached through titles
   * rather than directly.
   */
  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * Protected, so only a concrete subclass calls it. It stores the views found in the root before
   * anything reads them.
   */
  protected ActivityPayOkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.titles = titles;
  }

  @NonNull
  public static ActivityPayOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the view takes its layout parameters from root
    // without being added to it.
    return ViewDataBinding.<ActivityPayOkBinding>inflateInternal(inflater, R.layout.activity_pay_ok, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root view has no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ActivityPayOkBinding>inflateInternal(inflater, R.layout.activity_pay_ok, null, false, component);
  }

  public static ActivityPayOkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayOkBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id, so view must be the root of an inflated
    // activity_pay_ok for the cast to hold.
    return (ActivityPayOkBinding)bind(component, view, R.layout.activity_pay_ok);
  }
}
