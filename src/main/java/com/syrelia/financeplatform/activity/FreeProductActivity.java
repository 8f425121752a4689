/*
 * Shows four FreeFragment pages behind a sliding tab strip under a 免费订阅 title bar. init builds the
 * fragments and puts them in a list whose order pairs them with titlesStr. It wraps the list and
 * titles in a BaseFragmentAdapter, wires the pager to the tab strip and opens the tab given by the
 * intent's "types" extra.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.LecturerDetailAdapter;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.LecturerProduct;
import com.syrelia.financeplatform.fragment.free.FreeFragment;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FreeProductActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tab_disentangle)
    SlidingTabLayout tab_disentangle;
    @BindView(R.id.vp_disentangle)
    NoScrollViewPager vp_disentangle;
    private BaseFragmentAdapter lecturerVpAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Titles are matched to fragmentList by position: 一对一 at index 0 shows the fragment built with
     * 1, 圈子 the one built with 4, 直播 with 3 and 课程 with 2.
     */
    private String[] titlesStr = {"一对一", "圈子", "直播", "课程"};
    private boolean REFRESH_TYPE;
    private int page = 1;
    private LecturerDetailAdapter adapter;
    private ArrayList<LecturerProduct> dataList = new ArrayList<>();
    private int type = 3;
    private FreeFragment freeFragmentOne;
    private FreeFragment freeFragmentFour;
    private FreeFragment freeFragmentThree;
    private FreeFragment freeFragmentTwo;
    // index of the tab shown first
    private int types =0;

    @Override
    protected int getLayout() {
        return R.layout.activity_free_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "免费订阅", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        // The argument passed to newInstance differs from the list position, so changing the add
        // order below changes which title each fragment gets.
        freeFragmentOne = FreeFragment.newInstance(1);
        freeFragmentFour = FreeFragment.newInstance(4);
        freeFragmentThree = FreeFragment.newInstance(3);
        freeFragmentTwo = FreeFragment.newInstance(2);

        fragmentList.add(freeFragmentOne);
        fragmentList.add(freeFragmentFour);
        fragmentList.add(freeFragmentThree);
        fragmentList.add(freeFragmentTwo);
        // Defaults to 0, the first tab, when the extra is absent; it is meant to be one of 0 to 3.
        types = getIntent().getIntExtra("types", 0);
        lecturerVpAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titlesStr);

        vp_disentangle.setAdapter(lecturerVpAdapter);
        // Keeps one page on each side of the current one alive, so at most three of the four
        // fragments hold views at once.
        vp_disentangle.setOffscreenPageLimit(1);
        // The adapter is set first because the tab strip reads its tabs from the pager's adapter.
        // Selecting the start page afterwards lets the strip follow that selection.
        tab_disentangle.setViewPager(vp_disentangle);
        vp_disentangle.setCurrentItem(types);
    }

    @Override
    public void onClick(View view) {
    }
}
