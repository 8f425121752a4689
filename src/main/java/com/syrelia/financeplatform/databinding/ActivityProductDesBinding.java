/*
 * Declares the binding type for activity_product_des, whose single field is the included title
 * bar. Its static factories either inflate the layout or attach to a view already inflated. Each
 * short overload passes DataBindingUtil's default component to its deprecated twin, and that twin
 * calls into ViewDataBinding.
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
 * View holder for R.layout.activity_product_des, the product description screen. titles wraps the included title_layout.
 */
public abstract class ActivityProductDesBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * Subclasses hand in the already mapped title binding. _localFieldCount tells ViewDataBinding
   * how many observed fields to track.
   */
  protected ActivityProductDesBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titles = titles;
  }

  @NonNull
  public static ActivityProductDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the new view to root. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDesBinding>inflateInternal(inflater, R.layout.activity_product_des, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root is inflated without a parent's layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityProductDesBinding>inflateInternal(inflater, R.layout.activity_product_des, null, false, component);
  }

  public static ActivityProductDesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDesBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for a view that is already inflated. The cast only holds if
    // the view came from activity_product_des.
    return (ActivityProductDesBinding)bind(component, view, R.layout.activity_product_des);
  }
}
