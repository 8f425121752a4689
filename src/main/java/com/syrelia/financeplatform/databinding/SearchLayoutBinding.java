/*
 * Declares the typed handle for search_layout, exposing the addIv image, the itemLl container and
 * the name and thscode text views. It also provides the static inflate and bind entry points that
 * return one. All inflate overloads reach inflateInternal with this layout id. The bind overloads
 * wrap a view already inflated from the layout. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.search_layout, one row of the stock search result.
 */
public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView thscode;

  /**
   * Parameters come in alphabetical order of field name (addIv, itemLl, name, thscode), and the
   * subclass must pass the views in that same order.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addIv, LinearLayout itemLl, TextView name, TextView thscode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIv = addIv;
    this.itemLl = itemLl;
    this.name = name;
    this.thscode = thscode;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.search_layout, null, false, component);
  }

  public static SearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from search_layout; the cast assumes the binding found for that
    // layout is a SearchLayoutBinding.
    return (SearchLayoutBinding)bind(component, view, R.layout.search_layout);
  }
}
