/*
 * Fragment pager adapter that hands its fragments, and optionally tab titles, to
 * BaseFragmentAdapter and keeps its own reference to the fragment list. When a page is destroyed,
 * it also removes that fragment's view from the ViewPager.
 */
package com.syrelia.financeplatform.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.syrelia.financeplatform.base.BaseFragmentAdapter;

import java.util.List;

public class ComVpAdapter extends BaseFragmentAdapter {

    public List<Fragment> fragmentList;

    public ComVpAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, fragmentList, titles);
        // The same list object is kept here, so destroyItem can look up the fragment at a page
        // position.
        this.fragmentList = fragmentList;
    }

    public ComVpAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
        this.fragmentList = fragmentList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // The cast assumes the container is a ViewPager. A fragment whose view is null makes
        // removeView receive null.
        ViewPager vp = (ViewPager) container;
        vp.removeView(fragmentList.get(position).getView());
    }
}
