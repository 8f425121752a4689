/*
 * Gives typed access to the views of the activity_longhubang layout. These are a content
 * LinearLayout, three RelativeLayouts and six images, a SmartRefreshLayout with classic header and
 * footer, an XRecyclerView, an empty-state text view, and an included title layout bound as its
 * own nested binding. The static inflate and bind methods create instances through
 * ViewDataBinding, and a concrete subclass fills every final field from the views it finds.
 */
package com.syrelia.financeplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.view.XRecyclerView;

public abstract class ActivityLonghubangBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final RelativeLayout ll3;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titles;

  /**
   * Parameters follow the alphabetical order of the field names rather than their order in the
   * layout. iv1 to iv6 are all ImageView and ll1 to ll3 all RelativeLayout, so passing iv2 where
   * iv1 is expected still compiles but swaps the two fields. Only the argument position tells
   * same-typed views apart.
   */
  protected ActivityLonghubangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter classicsFooter, ClassicsHeader classicsHeader, LinearLayout contentLl,
      TextView emptyTv, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4,
      ImageView iv5, ImageView iv6, RelativeLayout ll1, RelativeLayout ll2, RelativeLayout ll3,
      XRecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleLayoutBinding titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsFooter = classicsFooter;
    this.classicsHeader = classicsHeader;
    this.contentLl = contentLl;
    this.emptyTv = emptyTv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titles = titles;
  }

  @NonNull
  public static ActivityLonghubangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component. root supplies layout params, and attachToRoot
    // decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLonghubangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes the component explicitly. Both this method and the
    // two-argument form below reach inflateInternal with R.layout.activity_longhubang, so a change
    // of layout id means editing both calls and the one in bind.
    return ViewDataBinding.<ActivityLonghubangBinding>inflateInternal(inflater, R.layout.activity_longhubang, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLonghubangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLonghubangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLonghubangBinding>inflateInternal(inflater, R.layout.activity_longhubang, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static ActivityLonghubangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLonghubangBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of an
    // activity_longhubang tree.
    return (ActivityLonghubangBinding)bind(component, view, R.layout.activity_longhubang);
  }
}
