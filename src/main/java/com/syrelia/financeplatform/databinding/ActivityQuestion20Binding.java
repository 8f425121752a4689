/*
 * Declares the binding type for activity_question20, with a ViewPager, two TextViews and the
 * included title bar as fields. Callers get an instance from inflate, with or without a parent, or
 * from bind on a view that already exists. The overloads without a component pass
 * DataBindingUtil's default to the deprecated ones, which call ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.activity_question20, the risk questionnaire: one page per question, with last and next buttons. titles wraps the included title_layout.
 */
public abstract class ActivityQuestion20Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager homeViewpager;

  @NonNull
  public final TextView last;

  @NonNull
  public final TextView next;

  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * Parameters come in name order: homeViewpager, last, next, titles. The subclass must cast its
   * mapped slots to match that order.
   */
  protected ActivityQuestion20Binding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager homeViewpager, TextView last, TextView next, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeViewpager = homeViewpager;
    this.last = last;
    this.next = next;
    this.titles = titles;
  }

  @NonNull
  public static ActivityQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true lets LayoutInflater add the inflated view to root; false uses root only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestion20Binding>inflateInternal(inflater, R.layout.activity_question20, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestion20Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ActivityQuestion20Binding>inflateInternal(inflater, R.layout.activity_question20, null, false, component);
  }

  public static ActivityQuestion20Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestion20Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_question20; a view from another layout
    // gives a different binding type.
    return (ActivityQuestion20Binding)bind(component, view, R.layout.activity_question20);
  }
}
