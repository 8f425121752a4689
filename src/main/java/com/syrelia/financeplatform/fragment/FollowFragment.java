/*
 * Follow screen with two child fragments in a tabbed pager. init applies status-bar styling using
 * the tab layout as the padded view. initListener builds the recommended and mine pages, gives
 * them with their titles to a BaseFragmentAdapter and links the SlidingTabLayout to the pager. The
 * view fields come from FollowFragment_ViewBinding.
 */
package com.syrelia.financeplatform.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.fragment.follow.MineFollowFragment;
import com.syrelia.financeplatform.fragment.follow.RecFollowFragment;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class FollowFragment extends BaseFragment {

    /**
     * The list starts empty and is filled only in initListener, with recFollowFragment first to
     * match the title order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MineFollowFragment mineFollowFragment;
    private RecFollowFragment recFollowFragment;

    @BindView(R.id.tab_follow)
    SlidingTabLayout tab_follow;
    @BindView(R.id.vp_follow)
    NoScrollViewPager vp_follow;
    private BaseFragmentAdapter comTabVpAdapter;
    /**
     * Index 0 is the recommended page and index 1 is the user's own follows, matching the order of
     * fragmentList.
     */
    private String[] titlesStr = {"推荐关注", "我的关注"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        StatusBarTools.immersive(getActivity());
        // This screen has no bound toolbar, so the padding goes on the tab layout instead.
        StatusBarTools.setPaddingSmart(getActivity(), tab_follow);
        StatusBarTools.darkMode(getActivity());

    }

    @Override
    protected void initListener() {
        recFollowFragment = RecFollowFragment.newInstance();
        mineFollowFragment = MineFollowFragment.newInstance();
        fragmentList.add(recFollowFragment);
        fragmentList.add(mineFollowFragment);

        // The child fragment manager ties both pages to this fragment's lifecycle rather than the
        // activity's.
        comTabVpAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, titlesStr);
        vp_follow.setAdapter(comTabVpAdapter);
        vp_follow.setOffscreenPageLimit(1);
        // This must follow setAdapter because the tab layout takes its tabs and titles from the
        // pager's adapter.
        tab_follow.setViewPager(vp_follow);
    }
}
