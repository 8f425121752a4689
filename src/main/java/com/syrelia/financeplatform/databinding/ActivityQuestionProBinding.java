/*
 * Declares the binding type for activity_question_pro, with a next TextView and the included title
 * bar as fields. Callers get an instance from an inflate overload or from bind on an existing
 * view. Each overload without a component passes DataBindingUtil's default to a deprecated twin
 * that calls ViewDataBinding.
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
 * View holder for R.layout.activity_question_pro, the questionnaire intro screen. titles wraps the included title_layout.
 */
public abstract class ActivityQuestionProBinding extends ViewDataBinding {
  @NonNull
  public final TextView next;

  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * Parameters follow name order, next then titles, and the subclass must cast its slots to match.
   */
  protected ActivityQuestionProBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.titles = titles;
  }

  @NonNull
  public static ActivityQuestionProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater attaches the new view to root; with false, root only
    // lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionProBinding>inflateInternal(inflater, R.layout.activity_question_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionProBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root takes no layout params from any parent.
    return ViewDataBinding.<ActivityQuestionProBinding>inflateInternal(inflater, R.layout.activity_question_pro, null, false, component);
  }

  public static ActivityQuestionProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionProBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view that is already inflated. The cast relies on that view coming
    // from activity_question_pro.
    return (ActivityQuestionProBinding)bind(component, view, R.layout.activity_question_pro);
  }
}
