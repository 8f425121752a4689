/*
 * Subscription screen that hosts four child fragments in a tabbed pager. init sets the centered
 * title and the status-bar styling around the toolbar. initListener creates the children and
 * passes them, with the tab titles, to a BaseFragmentAdapter, then links the SlidingTabLayout to
 * the pager. The view fields are assigned by BuyFragment_ViewBinding and are null until then.
 */
package com.syrelia.financeplatform.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.fragment.buy.PurchasedFragment;
import com.syrelia.financeplatform.fragment.buy.ServeDiseFragment;
import com.syrelia.financeplatform.fragment.buy.ServeLiveFragment;
import com.syrelia.financeplatform.fragment.buy.ServeVideoFragment;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅
 */
public class BuyFragment extends BaseFragment {

    /**
     * The list starts empty and is filled only in initListener, in the same order as titlesStr.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private PurchasedFragment purchasedFragment;
    private ServeDiseFragment serveDiseFragment;
    private ServeLiveFragment serveLiveFragment;
    private ServeVideoFragment serveVideoFragment;

    /**
     * The bound view fields are package-private so that BuyFragment_ViewBinding, in the same
     * package, can assign and clear them.
     */
    @BindView(R.id.tab_buy)
    SlidingTabLayout tab_buy;
    @BindView(R.id.vp_buy)
    NoScrollViewPager vp_buy;
    private BaseFragmentAdapter tradeVpAdapter;
    /**
     * There are four titles for the four pages, and position 0 pairs with purchasedFragment.
     */
    private String[] titlesStr = {"一对一", "圈子","直播","课程"};
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy;
    }

    public static BuyFragment newInstance() {
        return new BuyFragment();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Tools.setComTitleBar(mActivity, null, tb_center_tv, "订阅", null, "");

        StatusBarTools.immersive(getActivity());
        // The padding target is the toolbar, applied after immersive and before darkMode.
        StatusBarTools.setPaddingSmart(getActivity(), toolbar);
        StatusBarTools.darkMode(getActivity());

    }

    @Override
    protected void initListener() {
        purchasedFragment = PurchasedFragment.newInstance();
        serveDiseFragment = ServeDiseFragment.newInstance();
        serveLiveFragment = ServeLiveFragment.newInstance();
        serveVideoFragment = ServeVideoFragment.newInstance();
        fragmentList.add(purchasedFragment);
        fragmentList.add(serveDiseFragment);
        fragmentList.add(serveLiveFragment);
        fragmentList.add(serveVideoFragment);

        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // hosting activity.
        tradeVpAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, titlesStr);
        vp_buy.setAdapter(tradeVpAdapter);
        vp_buy.setOffscreenPageLimit(1);
        // This comes after setAdapter because the tab layout reads its tab count and titles from
        // the pager's adapter.
        tab_buy.setViewPager(vp_buy);
    }
}
