/*
 * Declares the typed handle for question20_layout, exposing its itemLl row container and name text
 * view, plus the static entry points that produce one. Every inflate overload ends in
 * inflateInternal with this layout id. The bind overloads wrap a view already inflated from the
 * layout. Overloads without a component argument pass DataBindingUtil's default component.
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
 * View holder for R.layout.question20_layout, one option row of a questionnaire page.
 */
public abstract class Question20LayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView name;

  /**
   * The concrete subclass passes in the views it found by id; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected Question20LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemLl, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLl = itemLl;
    this.name = name;
  }

  @NonNull
  public static Question20LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the row to root, while false uses root only
    // to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Question20LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Question20LayoutBinding>inflateInternal(inflater, R.layout.question20_layout, root, attachToRoot, component);
  }

  @NonNull
  public static Question20LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Question20LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container.
    return ViewDataBinding.<Question20LayoutBinding>inflateInternal(inflater, R.layout.question20_layout, null, false, component);
  }

  public static Question20LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Question20LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from question20_layout; the cast assumes the binding returned for it is
    // of this type.
    return (Question20LayoutBinding)bind(component, view, R.layout.question20_layout);
  }
}
