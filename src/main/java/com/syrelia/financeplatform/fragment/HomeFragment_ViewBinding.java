/*
 * Wires the four view fields of a HomeFragment to views in its inflated layout by id, and clears
 * them again. The constructor throws from findRequiredViewAsType if a view is missing or has
 * another type, and unbind nulls the target first so a second call throws IllegalStateException.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.syrelia.financeplatform.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tabLayout_home_page = Utils.findRequiredViewAsType(source, R.id.tabLayout_home_page, "field 'tabLayout_home_page'", TabLayout.class);
    target.vp_home_page = Utils.findRequiredViewAsType(source, R.id.vp_home_page, "field 'vp_home_page'", ViewPager.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.rl_home_title_search = Utils.findRequiredViewAsType(source, R.id.rl_home_title_search, "field 'rl_home_title_search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment keeps no references to views once they are gone.
    target.tabLayout_home_page = null;
    target.vp_home_page = null;
    target.home_banner = null;
    target.rl_home_title_search = null;
  }
}
