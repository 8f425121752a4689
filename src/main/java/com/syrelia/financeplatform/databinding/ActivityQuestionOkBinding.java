/*
 * Declares the binding type for activity_question_ok, with next, titles and types fields. Callers
 * obtain it from inflate or from bind on an existing view. Each overload without a component uses
 * DataBindingUtil's default and defers to a deprecated twin that calls ViewDataBinding.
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
 * View holder for R.layout.activity_question_ok, the questionnaire result screen. titles wraps the included title_layout.
 */
public abstract class ActivityQuestionOkBinding extends ViewDataBinding {
  @NonNull
  public final TextView next;

  @NonNull
  public final TitleLayoutBinding titles;

  @NonNull
  public final TextView types;

  /**
   * Parameters run in name order, next, titles, types, which differs from the slot order the
   * subclass receives.
   */
  protected ActivityQuestionOkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next, TitleLayoutBinding titles, TextView types) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.titles = titles;
    this.types = types;
  }

  @NonNull
  public static ActivityQuestionOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether LayoutInflater adds the new view to root or only takes layout
    // params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionOkBinding>inflateInternal(inflater, R.layout.activity_question_ok, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached and without parent
    // layout params.
    return ViewDataBinding.<ActivityQuestionOkBinding>inflateInternal(inflater, R.layout.activity_question_ok, null, false, component);
  }

  public static ActivityQuestionOkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionOkBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated. The cast needs the view to come
    // from activity_question_ok.
    return (ActivityQuestionOkBinding)bind(component, view, R.layout.activity_question_ok);
  }
}
