/*
 * Shows the same four chart fragments in landscape, opening on the page index passed in the
 * "position" extra. The ViewPager and TabLayout are built the same way as in
 * StockDetailsNewActivity, and the selected tab is highlighted with a custom bold TextView. The
 * back icon finishes the activity.
 */
package com.syrelia.financeplatform.activity.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityStockLandscapeBinding;
import com.syrelia.financeplatform.fragment.market.StockDetails1Fragment;
import com.syrelia.financeplatform.fragment.market.StockDetails2Fragment;
import com.syrelia.financeplatform.fragment.market.StockDetails3Fragment;
import com.syrelia.financeplatform.fragment.market.StockDetails4Fragment;

import java.util.ArrayList;
import java.util.List;

public class StockLandscapeActivity extends ActivityWhiteBase implements View.OnClickListener{
    ActivityStockLandscapeBinding binding;
    private List<String> list = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Page to open, 0 when the extra is absent. It must be 0–3, one of the four pages, because
     * getTabAt returns null for other indexes and the select() call that follows would then throw.
     */
    private int position = 0;
    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(StockLandscapeActivity.this, R.layout.activity_stock_landscape);
        position = getIntent().getIntExtra("position",0);
        binding.backIv.setOnClickListener(this);
        initTabViewPager();
    }

    private void initTabViewPager() {
        list.add("分时");
        list.add("日K");
        list.add("周K");
        list.add("月K");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list.get(0)));
        fragmentList.add(new StockDetails1Fragment());
        fragmentList.add(new StockDetails2Fragment());
        fragmentList.add(new StockDetails3Fragment());
        fragmentList.add(new StockDetails4Fragment());


        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewpager.setAdapter(adapter);
        // setupWithViewPager replaces the hand-added tab with one tab per adapter page. Titles are
        // then set from list because the adapter provides no page titles.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.setCurrentItem(position);
        binding.viewpager.setNoScroll(false);
        binding.tabLayout.getTabAt(position).select();
        for (int i = 0; i < list.size(); i++) {
            binding.tabLayout.getTabAt(i).setText(list.get(i));
        }


        // Styles the opening tab directly, because the selection listener is attached afterwards
        // and does not see this first selection.
        try {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
            TextView tv = new TextView(this);
            tv.setTextSize(15);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#FF2B34"));
            tv.setText(tab.getText());
            tab.setCustomView(tv);
        }catch (Exception ex){
            ex.printStackTrace();
        }


        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = new TextView(StockLandscapeActivity.this);
                tv.setTextSize(15);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#FF2B34"));
                tv.setText(tab.getText());
                tab.setCustomView(tv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Pages come from the list by index, and the empty destroyItem keeps the adapter from
     * detaching them.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int i) {

            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIv:
                finish();
                break;
        }
    }
}
