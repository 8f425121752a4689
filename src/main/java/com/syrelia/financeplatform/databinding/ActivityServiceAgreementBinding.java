/*
 * Holds typed references to the views of the activity_service_agreement layout. It also offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each factory without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the final fields from the
 * slot array it builds.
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
 * View holder for R.layout.activity_service_agreement, the service agreement screen. titles wraps the included title_layout.
 */
public abstract class ActivityServiceAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * This is the binding object for the included title_layout, not a raw view. The subclass counts
   * it as its single observed local field.
   */
  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * Subclasses pass in the views they have already located in the inflated tree. _localFieldCount
   * sizes the superclass's table of observed fields.
   */
  protected ActivityServiceAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.titles = titles;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * view is not added to it.
   */
  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceAgreementBinding>inflateInternal(inflater, R.layout.activity_service_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceAgreementBinding>inflateInternal(inflater, R.layout.activity_service_agreement, null, false, component);
  }

  public static ActivityServiceAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind chooses the binding from the layout id given here. The cast fits only
    // when view is the root of an activity_service_agreement inflation.
    return (ActivityServiceAgreementBinding)bind(component, view, R.layout.activity_service_agreement);
  }
}
