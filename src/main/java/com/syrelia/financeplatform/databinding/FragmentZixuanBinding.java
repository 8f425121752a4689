/*
 * Supplies a ViewDataBinding for fragment_zixuan that exposes no child views. The static inflate
 * methods create the view tree, and bind attaches to an existing root. The non-deprecated
 * overloads only add DataBindingUtil's default component before delegating to the component-taking
 * forms.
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
 * View holder for R.layout.fragment_zixuan, the watch-list tab.
 */
public abstract class FragmentZixuanBinding extends ViewDataBinding {
  /**
   * Only forwards to the superclass, because this binding holds no view fields.
   */
  protected FragmentZixuanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentZixuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is optional; when it is given and attachToRoot is false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZixuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZixuanBinding>inflateInternal(inflater, R.layout.fragment_zixuan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZixuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZixuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the returned root has no container layout parameters.
    return ViewDataBinding.<FragmentZixuanBinding>inflateInternal(inflater, R.layout.fragment_zixuan, null, false, component);
  }

  public static FragmentZixuanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZixuanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a fragment_zixuan root, or the cast fails.
    return (FragmentZixuanBinding)bind(component, view, R.layout.fragment_zixuan);
  }
}
