/*
 * Feeds a fixed list of fragments to a ViewPager, one page per fragment, with optional tab titles.
 * Page count and items come straight from the given list, and titles come from a second list
 * matched by position.
 */
package com.syrelia.financeplatform.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * fragment 适配器
 */

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    /**
     * The given list replaces the empty default, so passing null makes getCount throw.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentList = fragments;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragments;
        this.mTitles = mTitles;
    }

    /**
     * Arrays.asList wraps the array as a fixed-size list.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, or an empty one, every page gets an empty title; otherwise the list
        // needs an entry for each position, so two titles for three fragments throw at position 2.
        return !isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public static boolean isNullOrEmpty(Collection col) {
        return col == null || col.isEmpty();
    }
}
