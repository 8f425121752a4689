/*
 * Exposes three views of the fragment_question20 layout (two TextViews and a RecyclerView) as
 * final fields on a ViewDataBinding. The static inflate overloads create the view tree from that
 * layout, and bind wraps a tree that is already inflated. Each overload without a component
 * argument fetches DataBindingUtil's default component and forwards to its deprecated twin, which
 * does the work. The views themselves arrive through the protected constructor, filled in by a
 * subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.R;

/**
 * View holder for R.layout.fragment_question20, one page of the risk questionnaire.
 */
public abstract class FragmentQuestion20Binding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the views handed over by the subclass and passes _localFieldCount to the superclass
   * unchanged.
   */
  protected FragmentQuestion20Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, TextView num, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.num = num;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here decides which views exist, so it must stay in step with the fields
    // above.
    return ViewDataBinding.<FragmentQuestion20Binding>inflateInternal(inflater, R.layout.fragment_question20, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestion20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root has no layout parameters
    // from a container until the caller adds it to one.
    return ViewDataBinding.<FragmentQuestion20Binding>inflateInternal(inflater, R.layout.fragment_question20, null, false, component);
  }

  public static FragmentQuestion20Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestion20Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a fragment_question20 layout,
    // or the cast fails.
    return (FragmentQuestion20Binding)bind(component, view, R.layout.fragment_question20);
  }
}
