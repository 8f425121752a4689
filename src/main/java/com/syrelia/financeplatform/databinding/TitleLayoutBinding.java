/*
 * Declares the typed handle for title_layout, exposing backIv, rightTv and title. It also provides
 * the static entry points that inflate the layout or wrap an existing view. Every inflate path
 * ends in inflateInternal with R.layout.title_layout. Each bind path casts the binding found for a
 * view from that layout. Overloads that take no component use DataBindingUtil's default component.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.title_layout, the title bar included as titles by the activity layouts: back button, title and a right-hand text.
 */
public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView title;

  /**
   * The views are taken in alphabetical order of field name (backIv, rightTv, title), not in the
   * order of their slots in the subclass.
   */
  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, TextView rightTv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.rightTv = rightTv;
    this.title = title;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the bar to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleLayoutBinding>inflateInternal(inflater, R.layout.title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<TitleLayoutBinding>inflateInternal(inflater, R.layout.title_layout, null, false, component);
  }

  public static TitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from title_layout; the cast assumes the binding found for
    // it is this type.
    return (TitleLayoutBinding)bind(component, view, R.layout.title_layout);
  }
}
