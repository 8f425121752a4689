/*
 * Hosts two market pages, the watchlist and the quotes list, in a pager linked to a tab strip, and
 * opens the search screen from the toolbar icon. init only fits the status bar around the toolbar.
 * initListener builds the child fragments, the pager adapter and the click handler. A login flag
 * read from shared preferences decides whether a tap on search reaches the search screen or the
 * login screen.
 */
package com.syrelia.financeplatform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.ui.SearchGuPiaoActivity;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.fragment.market.HangQingFragment;
import com.syrelia.financeplatform.fragment.market.ZiXuanFragment;
import com.syrelia.financeplatform.fragment.trade.ActivitiesFragment;
import com.syrelia.financeplatform.fragment.trade.MarketFragment;
import com.syrelia.financeplatform.fragment.trade.OptionalFragment;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情
 */
public class TradeFragment extends BaseFragment {


    @BindView(R.id.tab_trade)
    SlidingTabLayout tab_trade;

    @BindView(R.id.vp_trade)
    NoScrollViewPager vp_trade;

    private BaseFragmentAdapter tradeVpAdapter;

    private ActivitiesFragment activitiesFragment;

    private ZiXuanFragment ziXuanFragment;

    private HangQingFragment hangQingFragment;

    private MarketFragment marketFragment;

    private OptionalFragment optionalFragment;

    /**
     * One tab title per page, in the same order as fragmentList: index 0 is the ZiXuanFragment and
     * index 1 the HangQingFragment.
     */
    private String[] titlesStr = {"自选", "行情"};


    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.searchIv)
    ImageView searchIv;

    public static TradeFragment newInstance() {
        TradeFragment mf = new TradeFragment();
        return mf;
    }

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Forwards this fragment's hidden state to both child pages; both must already exist, which
     * holds only after initListener has run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ziXuanFragment.setHidden(hidden);
        hangQingFragment.setHidden(hidden);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarTools.immersive(mActivity);
        StatusBarTools.setPaddingSmart(getActivity(), toolbar);
        StatusBarTools.darkMode(mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    private boolean isLogin = false;

    @Override
    protected void initListener() {
        activitiesFragment = ActivitiesFragment.newInstance();
        ziXuanFragment = new ZiXuanFragment();
        hangQingFragment = new HangQingFragment();
        fragmentList.add(ziXuanFragment);
        fragmentList.add(hangQingFragment);
        //利用V4包的Fragment管理类，适配ViewPager
        tradeVpAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, titlesStr);
        // The adapter is set before the tab strip is linked to the pager, since the tab strip
        // takes its tabs from the pager's adapter.
        vp_trade.setAdapter(tradeVpAdapter);
        // With two pages, a limit of 1 keeps the page that is off screen alive too, so switching
        // tabs does not recreate either child.
        vp_trade.setOffscreenPageLimit(1);
        //指定ViewPager
        tab_trade.setViewPager(vp_trade);

        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each tap rather than trusting the value from setup, so a login
                // made after this fragment was built is seen.
                isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
                // Without a login, the user is sent to LoginActivity and the search screen is not
                // opened; after logging in, a new tap is needed.
                if (!isLogin) {
                    Tools.startActivityIntent(
                            mContext,
                            LoginActivity.class
                    );
                    return;
                }
                startActivity(new Intent(getContext(), SearchGuPiaoActivity.class));
            }
        });

    }
}
