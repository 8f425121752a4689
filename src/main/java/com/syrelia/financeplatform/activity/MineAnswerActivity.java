/*
 * Shows the user's answers in two tabs, with a SlidingTabLayout strip attached to a
 * NoScrollViewPager. init sets the title bar and status bar styling and hides tv_question.
 * initListener then builds both fragments, wraps them with titlesStr in a BaseFragmentAdapter, and
 * attaches the tab strip to the pager.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.fragment.answer.ReplyinglFragment;
import com.syrelia.financeplatform.fragment.answer.ReplylFragment;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MineAnswerActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)//返回键
            RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)//标题
            TextView tb_center_tv;
    @BindView(R.id.tab_question)
    SlidingTabLayout tab_question;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.vp_question)
    NoScrollViewPager vp_question;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 待回答
     */
    private ReplyinglFragment replyinglFragment;
    /**
     * 我的回答
     */
    private ReplylFragment replylFragment;

    private BaseFragmentAdapter tradeVpAdapter;//标题layout和viewpager layout 滑动切换
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Titles are matched to fragmentList by index, so "我的回答" labels ReplylFragment and "待回答"
     * labels ReplyinglFragment; reordering one list means changing the other too.
     */
    private String[] titlesStr = {"我的回答", "待回答"};
    private String isTeacher = "0";

    @Override
    protected int getLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(MineAnswerActivity.this, tb_left_rl_back, tb_center_tv, "我的回答", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        tv_question.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        replylFragment = ReplylFragment.newInstance();
        replyinglFragment = ReplyinglFragment.newInstance();
        fragmentList.add(replylFragment);
        fragmentList.add(replyinglFragment);
        tradeVpAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titlesStr);
        vp_question.setAdapter(tradeVpAdapter);
        // With a limit of 1 and only two pages, both fragments stay loaded while the user switches
        // tabs.
        vp_question.setOffscreenPageLimit(1);
        // Must follow setAdapter, because the tab strip reads its titles and page count from the
        // pager's adapter.
        tab_question.setViewPager(vp_question);
        tv_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
