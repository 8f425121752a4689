/*
 * Wraps the privacy_layout view tree in a ViewDataBinding that exposes no child views as fields.
 * The static inflate methods create the tree, and bind attaches to a root that already exists. The
 * overloads without a component fetch DataBindingUtil's default component and call the deprecated
 * forms, which pass privacy_layout's id to the superclass helpers.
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
 * View holder for R.layout.privacy_layout, the privacy dialog (the dialog finds its views by id).
 */
public abstract class PrivacyLayoutBinding extends ViewDataBinding {
  /**
   * Forwards to ViewDataBinding only, because no view fields are declared here.
   */
  protected PrivacyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree joins root or only borrows layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyLayoutBinding>inflateInternal(inflater, R.layout.privacy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root lacks container layout parameters.
    return ViewDataBinding.<PrivacyLayoutBinding>inflateInternal(inflater, R.layout.privacy_layout, null, false, component);
  }

  public static PrivacyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be a privacy_layout root.
    return (PrivacyLayoutBinding)bind(component, view, R.layout.privacy_layout);
  }
}
