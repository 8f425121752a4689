/*
 * Builds a two-tab question screen whose behavior depends on a stored "isTeacher" flag. The setup
 * step styles the title and status bars and reads the flag. The listener step creates the two
 * question fragments, hands them with their tab titles to a pager adapter, and binds the sliding
 * tab strip to that pager. Clicks on the two header texts then open one of three other screens,
 * chosen by the same flag.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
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
import com.syrelia.financeplatform.fragment.question.QueOnlyFragment;
import com.syrelia.financeplatform.fragment.question.QuePublicFragment;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.tab_question)
    SlidingTabLayout tab_question;
    @BindView(R.id.vp_question)
    NoScrollViewPager vp_question;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.tv_question)
    TextView tv_question;
    private BaseFragmentAdapter tradeVpAdapter;
    //创建集合，准备装载fragment
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Kept in the same order and length as fragmentList, since both are handed to the adapter
     * together.
     */
    private String[] titlesStr = {"公开问答", "一对一问答"};  //这是Tab栏上面的标题名

    /*定义fragment*/
    private QuePublicFragment quePublicFragment;
    private QueOnlyFragment queOnlyFragment;

    /**
     * Defaults to "0" until init reads the stored value. onClick reads this field, so a change to
     * the stored flag is seen only by a new instance of this activity.
     */
    private String isTeacher = "0";
    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(QuestionActivity.this, tb_left_rl_back, tb_center_tv, "才知问答", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        shuoming.setTextColor(Color.parseColor("#666666"));
        shuoming.setText("我的问题");
        shuoming.setVisibility(View.VISIBLE);

        isTeacher = SharedPreferencesUtil.getInstance(mContext).getStringValue("isTeacher", "0");
        // Teacher accounts hide the "my questions" text with INVISIBLE, which keeps its space in
        // the layout, and relabel the action text.
        if (isTeacher.equals("1")) {
            shuoming.setVisibility(View.INVISIBLE);
            tv_question.setText("答");
        }


    }

    @Override
    protected void initListener() {
        /*准备数据*/
        quePublicFragment = QuePublicFragment.newInstance();
        queOnlyFragment = QueOnlyFragment.newInstance();

        //装载fragmentList
        fragmentList.add(quePublicFragment);
        fragmentList.add(queOnlyFragment);


        //创建adapter
        tradeVpAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titlesStr);
        vp_question.setAdapter(tradeVpAdapter);  //给ViewPager设置适配器
        // With only two pages, a limit of 1 also keeps the page that is off screen alive, so
        // switching tabs does not recreate either fragment.
        vp_question.setOffscreenPageLimit(1);
        tab_question.setViewPager(vp_question);    //Tab是和ViewPager绑定在一起的

        //点击事件响应
        tv_question.setOnClickListener(this);
        shuoming.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shuoming: //我的问题
                Tools.startActivityIntent(mContext,MineQuestionActivity.class);
                break;
            case R.id.tv_question:
                // Uses the same flag as init: "1" opens the teacher's answer list, and any other
                // value opens the screen for asking a question.
                if (isTeacher.equals("1")) {
                    //老师答
                    Tools.startActivityIntent(mContext,MineAnswerActivity.class);
                } else {
                    //学生提问
                    Tools.startActivityIntent(mContext,AskSelectActivity.class);
                }



                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_question;
    }
}
