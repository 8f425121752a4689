/*
 * Declares typed handles for the web page screen's progress bar and its nested title binding. It
 * also provides the static inflate and bind entry points for R.layout.activity_web_html. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * variants, which call the superclass.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.activity_web_html, the web page screen. titles wraps the included title_layout.
 */
public abstract class ActivityWebHtmlBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  /**
   * This is a TitleLayoutBinding, so title views are reached through it, for example with
   * titles.getRoot(), rather than directly from this binding.
   */
  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * The subclass passes 1 as _localFieldCount, giving one observed slot for titles.
   */
  protected ActivityWebHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.titles = titles;
  }

  @NonNull
  public static ActivityWebHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebHtmlBinding>inflateInternal(inflater, R.layout.activity_web_html, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebHtmlBinding>inflateInternal(inflater, R.layout.activity_web_html, null, false, component);
  }

  public static ActivityWebHtmlBinding bind(@NonNull View view) {
    // Uses the default component. The deprecated overload then casts the superclass result to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebHtmlBinding)bind(component, view, R.layout.activity_web_html);
  }
}
