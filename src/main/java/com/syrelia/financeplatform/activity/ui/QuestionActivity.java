/*
 * Runs a risk questionnaire on a ViewPager and scores it. initView calls initData to fill the
 * static list with questions and per-option scores, then builds one Question20Fragment page per
 * question. The last/next buttons and the page listener keep positions in step and restyle the
 * buttons. On the final page, next checks that selectMap holds one entry per question, sums its
 * values into score, maps the total to a profile label and, after the confirm dialog's OK, passes
 * both to the presenter. The QuestionView callback onSucceed then posts the label on EventBus,
 * opens the result screen and finishes this activity.
 */
package com.syrelia.financeplatform.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.bean.QuestionBean;
import com.syrelia.financeplatform.databinding.ActivityQuestion20Binding;
import com.syrelia.financeplatform.dialog.QuestionDialog;
import com.syrelia.financeplatform.event.QuestionEvent;
import com.syrelia.financeplatform.fragment.Question20Fragment;
import com.syrelia.financeplatform.mvp.presenter.QuestionPresenter;
import com.syrelia.financeplatform.mvp.view.QuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionActivity extends ActivityWhiteBase implements View.OnClickListener, QuestionView {
    ActivityQuestion20Binding binding;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the page currently shown. It is updated both by button clicks and by
     * onPageSelected, so swiping and tapping continue from the same place.
     */
    private int positions = 0;
    /**
     * Index of the last page, which is list.size() - 1 and is set at the end of initData. With the
     * 20 questions built there it is 19; it stays -1 until initData runs.
     */
    private int listSize = -1;
    /**
     * Sum of the chosen option scores. It is recomputed on each submit attempt and read later by
     * the confirm dialog's OK handler.
     */
    private int score = 0;
    /**
     * Static, so the question data is shared by every instance and can be reached from outside
     * this activity. initData clears it before refilling, so repeated launches do not stack
     * questions.
     */
    public static List<QuestionBean> list = new ArrayList<>();
    /**
     * Static map whose values are summed as the score. Submit compares its size with the number of
     * questions, and onDestroy clears it so the next run starts empty.
     */
    public static Map<Integer, Integer> selectMap = new HashMap<>();
    /**
     * Profile label chosen at submit time. It is passed to the presenter, to the posted
     * QuestionEvent and, as the extra "types", to the result activity.
     */
    private String types = "";
    private QuestionPresenter presenter;

    @Override
    public void initView() {
        // Order matters here. The presenter and initData must come before the loop, because one
        // page is created per entry already in list; an empty list would leave the pager with no
        // pages.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question20);
        binding.titles.title.setText("风险测评");
        binding.titles.backIv.setOnClickListener(this);
        binding.last.setOnClickListener(this);
        binding.next.setOnClickListener(this);
        presenter = new QuestionPresenter(this, this);
        initData();
        for (int i = 0; i < list.size(); i++) {
            // Each page gets its question index under the key "cat", from 0 to 19.
            Question20Fragment fragment = new Question20Fragment();
            fragmentList.add(fragment);
            Bundle b = new Bundle();
            b.putInt("cat", i);
            fragment.setArguments(b);
        }
        TabFragmentAdapter fragmentViewPagerAdapter = new TabFragmentAdapter(
                getSupportFragmentManager(), fragmentList);
        // The adapter wraps the same fragmentList, so the page count equals the number of
        // questions.
        binding.homeViewpager.setAdapter(fragmentViewPagerAdapter);
        // The listener is attached only after this call, so the styling in onPageSelected runs
        // only on later page changes.
        binding.homeViewpager.setCurrentItem(0);
        binding.homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Syncing here is what lets a swipe followed by a button tap move relative to the
                // swiped page rather than a stale one.
                positions = i;
                if (i == 0) {
                    binding.last.setVisibility(View.GONE);
                    binding.next.setBackgroundColor(Color.parseColor("#ffffff"));
                    binding.next.setTextColor(Color.parseColor("#FF69BAFF"));
                    binding.next.setText("下一题");
                } else if (i == listSize) {
                    binding.last.setVisibility(View.VISIBLE);
                    binding.next.setBackgroundColor(Color.parseColor("#ff512f"));
                    binding.next.setTextColor(Color.parseColor("#ffffff"));
                    binding.next.setText("提交");
                } else {
                    binding.last.setVisibility(View.VISIBLE);
                    binding.next.setBackgroundColor(Color.parseColor("#ffffff"));
                    binding.next.setTextColor(Color.parseColor("#FF69BAFF"));
                    binding.next.setText("下一题");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    public void onSucceed() {
        EventBus.getDefault().post(new QuestionEvent(types));
        Intent intent = new Intent(context, QuestionOkActivity.class);
        intent.putExtra("types", types);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. The back arrow closes the quiz, and last steps back one page
        // with a floor of 0.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.last:
                if (positions > 0) {
                    positions--;
                    binding.homeViewpager.setCurrentItem(positions);
                }
                break;
            // Before the last page, next only advances, capped at listSize. On the last page it
            // attempts submission.
            case R.id.next:
                if (positions < listSize) {
                    positions++;
                    binding.homeViewpager.setCurrentItem(positions);
                } else if (positions == listSize) {
                    // Completeness is judged only by count: submission is allowed when selectMap
                    // has as many entries as list has questions, here 20.
                    boolean state = list.size() == selectMap.size();
                    if (state) {
                        Log.e("zhejosn1", selectMap.size() + "");
                        // The reset is needed because score is a field. Without it, a second tap
                        // on submit would add the same answers on top of the previous total.
                        score = 0;
                        for (Map.Entry entry : selectMap.entrySet()) {
                            Log.e("zhejosn", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                            score += (Integer) entry.getValue();
                        }
                        // Map the total score to a risk profile
                        if (score < 20) {
                            types = "保守型";
                        } else if (score >= 20 && score <= 36) {
                            types = "谨慎型";
                        } else if (score >= 37 && score <= 53) {
                            types = "稳健型";
                        } else if (score >= 54 && score <= 82) {
                            types = "积极型";
                        } else {
                            types = "激进型";
                        }
                        // Nothing is sent until the user confirms. The listener is attached after
                        // show() and only onOk is overridden, so cancelling leaves score and types
                        // computed but unsent.
                        QuestionDialog dialog = new QuestionDialog(context, "确定要提交本次测验答案？", "确定", true);
                        dialog.show();
                        dialog.setOnClickListening(new QuestionDialog.OnClickListening() {
                            @Override
                            public void onOk() {
                                // Reads the score and types fields when OK is pressed. These hold
                                // the values computed by the latest submit tap.
                                presenter.insertGrade(score, types);
                            }
                        });
                    } else {
                        // Shown when some questions are unanswered. No listener is attached, so
                        // this dialog only informs the user and never triggers submission.
                        QuestionDialog dialog = new QuestionDialog(context, "有未做的题目是否确认提交？", "继续答题", false);
                        dialog.show();
                    }
                }
                break;
        }
    }


    /**
     * Pager adapter backed by the prebuilt fragment list. getItem returns the existing instance
     * for each position instead of creating new ones.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Position maps directly to the question index, the same index each fragment received
            // under "cat".
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Pages are kept alive instead of being destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    protected void onDestroy() {
        // Only selectMap is cleared here. list stays filled until the next initView, where
        // initData clears it.
        super.onDestroy();
        selectMap.clear();
    }

    private void initData() {
        // list is static, so without this clear a second launch would append another 20 questions
        // and build 40 pages.
        list.clear();
        // Each question is a QuestionBean holding the prompt as its name and a child list of
        // option beans. Each option bean is built from its text and its score.
        QuestionBean bean1 = new QuestionBean();
        bean1.setName("您的主要收入来源是：");
        List<QuestionBean> childList = new ArrayList<>();
        childList.add(new QuestionBean("A．工资、劳务报酬", 3));
        childList.add(new QuestionBean("B．生产经营所得", 2));
        childList.add(new QuestionBean("C．利息、股息、转让证券等金融性资产收入", 1));
        childList.add(new QuestionBean("D．出租、出售房地产等非金融性资产收入", 1));
        childList.add(new QuestionBean("E．无固定收入", 0));
        bean1.setList(childList);
        list.add(bean1);

        // Questions are added in this exact sequence, and their position in list is the page
        // index. Reordering these blocks changes which page shows which question.
        QuestionBean bean6 = new QuestionBean();
        bean6.setName("最近您家庭预计进行证券投资的资金占家庭现有总资产(不含自住、自用房产及汽车等固定资产) 的比例是：");
        List<QuestionBean> childList6 = new ArrayList<>();
        // Option scores are not monotonic in letter order. Here A scores 1 and E scores 6, so the
        // score depends on the option's place in the list, not on its letter.
        childList6.add(new QuestionBean("A．70%以上", 1));
        childList6.add(new QuestionBean("B．50%-70%", 3));
        childList6.add(new QuestionBean("C．30%－50%", 4));
        childList6.add(new QuestionBean("D．10%－30%", 5));
        childList6.add(new QuestionBean("E．10%以下", 6));
        bean6.setList(childList6);
        list.add(bean6);

        QuestionBean bean7 = new QuestionBean();
        bean7.setName("您是否有尚未清偿的数额较大的债务，如有，其性质是：");
        List<QuestionBean> childList7 = new ArrayList<>();
        childList7.add(new QuestionBean("A．没有", 3));
        childList7.add(new QuestionBean("B．有，住房抵押贷款等长期定额债务", 2));
        childList7.add(new QuestionBean("C．有，信用卡欠款、消费信贷等短期信用债务", 1));
        childList7.add(new QuestionBean("D．有，亲朋之间借款", 0));
        bean7.setList(childList7);
        list.add(bean7);

        QuestionBean bean9 = new QuestionBean();
        bean9.setName("您可用于投资的资产数额（包括金融资产和不动产）为：");
        List<QuestionBean> childList9 = new ArrayList<>();
        childList9.add(new QuestionBean("A．不超过50万元人民币", 0));
        childList9.add(new QuestionBean("B．50万-300万元（不含）人民币", 1));
        childList9.add(new QuestionBean("C．300万-1000万元（不含）人民币", 2));
        childList9.add(new QuestionBean("D．1000万元人民币以上", 3));
        bean9.setList(childList9);
        list.add(bean9);

        QuestionBean bean10 = new QuestionBean();
        bean10.setName("您可用于投资的资产数额（包括金融资产和不动产）为：");
        List<QuestionBean> childList10 = new ArrayList<>();
        // In this question, the first three options each score 5 and the last scores 0.
        childList10.add(new QuestionBean("A．不超过50万元人民币", 5));
        childList10.add(new QuestionBean("B．50万-300万元（不含）人民币", 5));
        childList10.add(new QuestionBean("C．300万-1000万元（不含）人民币", 5));
        childList10.add(new QuestionBean("D．1000万元人民币以上", 0));
        bean10.setList(childList10);
        list.add(bean10);

        QuestionBean bean11 = new QuestionBean();
        bean11.setName("您的投资经验可以被概括为：");
        List<QuestionBean> childList11 = new ArrayList<>();
        childList11.add(new QuestionBean("A．有限：除银行活期账户和定期存款外，我基本 没有其他投资经验", 1));
        childList11.add(new QuestionBean("B．一般：除银行活期账户和定期存款外，我购买 过基金、保险等理财产品，但还需要进一步的指导", 2));
        childList11.add(new QuestionBean("C．丰富：我是一位有经验的投资者，参与过股票 、基金等产品的交易，并倾向于自己做出投资决策", 3));
        childList11.add(new QuestionBean("D．非常丰富：我是一位非常有经验的投资者，参 与过权证、期货或创业板等高风险产品的交易", 5));
        bean11.setList(childList11);
        list.add(bean11);

        QuestionBean bean12 = new QuestionBean();
        bean12.setName("有一位投资者一个月内做了15笔交易（同一品种买卖各一次算一笔），您认为这样的交易频率：");
        List<QuestionBean> childList12 = new ArrayList<>();
        childList12.add(new QuestionBean("A．太高了", 1));
        childList12.add(new QuestionBean("B．偏高", 2));
        childList12.add(new QuestionBean("C．正常", 3));
        childList12.add(new QuestionBean("D．偏低", 4));
        bean12.setList(childList12);
        list.add(bean12);

        QuestionBean bean13 = new QuestionBean();
        bean13.setName("过去一年时间内，您购买的不同产品或接受的不同服务（含同一类型的不同产品或服务）的数量是：");
        List<QuestionBean> childList13 = new ArrayList<>();
        childList13.add(new QuestionBean("A．5个以下", 1));
        childList13.add(new QuestionBean("B．6至10个", 3));
        childList13.add(new QuestionBean("C．11至15个", 4));
        childList13.add(new QuestionBean("D．16个以上", 6));
        bean13.setList(childList13);
        list.add(bean13);

        QuestionBean bean14 = new QuestionBean();
        bean14.setName("以下金融产品或服务，您投资经验在两年以上的有：");
        List<QuestionBean> childList14 = new ArrayList<>();
        childList14.add(new QuestionBean("A．银行存款等", 0));
        childList14.add(new QuestionBean("B．债券、货币市场基金、债券型基金或其它固定 收益类产品等", 1));
        childList14.add(new QuestionBean("C．股票、混合型基金、偏股型基金、股票型基金 等权益类投资品种等", 2));
        childList14.add(new QuestionBean("D．期货、融资融券", 4));
        bean14.setList(childList14);
        list.add(bean14);

        QuestionBean bean15 = new QuestionBean();
        bean15.setName("如果您曾经从事过金融市场投资，在交易较为活跃的月份，平均月交易额大概是多少：");
        List<QuestionBean> childList15 = new ArrayList<>();
        childList15.add(new QuestionBean("A．10万元以内", 1));
        childList15.add(new QuestionBean("B．10万元-30万元", 2));
        childList15.add(new QuestionBean("C．30万元-100万元", 3));
        childList15.add(new QuestionBean("D．100万元以上", 4));
        bean15.setList(childList15);
        list.add(bean15);

        QuestionBean bean16 = new QuestionBean();
        bean16.setName("您用于证券投资的大部分资金不会用作其它用途的时间段为：");
        List<QuestionBean> childList16 = new ArrayList<>();
        childList16.add(new QuestionBean("A．0到1年", 1));
        childList16.add(new QuestionBean("B．0到5年", 3));
        childList16.add(new QuestionBean("C．无特别要求", 5));
        bean16.setList(childList16);
        list.add(bean16);

        QuestionBean bean8 = new QuestionBean();
        bean8.setName("您打算重点投资于哪些种类的投资品种？");
        List<QuestionBean> childList8 = new ArrayList<>();
        childList8.add(new QuestionBean("A．债券、货币市场基金、债券基金等固定收益类 投资品种", 2));
        childList8.add(new QuestionBean("B．股票、混合型基金、偏股型基金、股票型基金 等权益类投资品种", 4));
        childList8.add(new QuestionBean("C．期货、融资融券等", 5));
        childList8.add(new QuestionBean("D．复杂或高风险金融产品或服务", 6));
        childList8.add(new QuestionBean("E．其他产品或服务", 6));
        bean8.setList(childList8);
        list.add(bean8);

        QuestionBean bean2 = new QuestionBean();
        bean2.setName("假设有两种不同的投资：投资A预期获得5%的收益，有可能承担非常小的损失；投资B预期获得 20%的收益，但有可能面临25%甚至更高的亏损。您将您的投资资产分配为：");
        List<QuestionBean> childList2 = new ArrayList<>();
        childList2.add(new QuestionBean("A．全部投资于A", 0));
        childList2.add(new QuestionBean("B．大部分投资于A", 1));
        childList2.add(new QuestionBean("C．两种投资各一半两种投资各一半", 3));
        childList2.add(new QuestionBean("D．大部分投资于B", 5));
        childList2.add(new QuestionBean("E．全部投资于B", 6));
        bean2.setList(childList2);
        list.add(bean2);

        QuestionBean bean5 = new QuestionBean();
        bean5.setName("当您进行投资时，您的首要目标是：");
        List<QuestionBean> childList5 = new ArrayList<>();
        childList5.add(new QuestionBean("A．尽可能保证本金安全，不在乎收益率比较低", 0));
        childList5.add(new QuestionBean("B．产生一定的收益，可以承担一定的投资风险", 2));
        childList5.add(new QuestionBean("C．产生较多的收益，可以承担较大的投资风险", 3));
        childList5.add(new QuestionBean("D．实现资产大幅增长，愿意承担很大的投资风险", 4));
        bean5.setList(childList5);
        list.add(bean5);

        QuestionBean bean4 = new QuestionBean();
        bean4.setName("您认为自己能承受的最大投资损失是多少？");
        List<QuestionBean> childList4 = new ArrayList<>();
        childList4.add(new QuestionBean("A．尽可能保证本金安全", 0));
        childList4.add(new QuestionBean("B．一定的投资损失", 2));
        childList4.add(new QuestionBean("C．较大的投资损失", 4));
        childList4.add(new QuestionBean("D．损失可能超过本金", 6));
        bean4.setList(childList4);
        list.add(bean4);

        QuestionBean bean3 = new QuestionBean();
        bean3.setName("您用于投资的资金，其主要用途是：");
        List<QuestionBean> childList3 = new ArrayList<>();
        // Scores can reach 7 here and in the age question. The largest single option elsewhere is
        // 6.
        childList3.add(new QuestionBean("A．改善生活", 7));
        childList3.add(new QuestionBean("B．个体生产经营或证券投资以外的投资行为", 5));
        childList3.add(new QuestionBean("C．履行扶养、抚养或赡养义务", 4));
        childList3.add(new QuestionBean("D．本人养老或医疗", 3));
        childList3.add(new QuestionBean("E．偿付债务", 1));
        bean3.setList(childList3);
        list.add(bean3);

        QuestionBean bean17 = new QuestionBean();
        bean17.setName("您的年龄是：");
        List<QuestionBean> childList17 = new ArrayList<>();
        childList17.add(new QuestionBean("A．18-30岁", 5));
        childList17.add(new QuestionBean("B．31-40岁", 7));
        childList17.add(new QuestionBean("C．41-50岁", 3));
        childList17.add(new QuestionBean("D．51-60岁", 2));
        childList17.add(new QuestionBean("E．超过60岁", 0));
        bean17.setList(childList17);
        list.add(bean17);

        QuestionBean bean18 = new QuestionBean();
        bean18.setName("今后五年时间内，您的父母、配偶以及未成年子 女等需负法定抚养、扶养和赡养义务的人数为：");
        List<QuestionBean> childList18 = new ArrayList<>();
        // This question has only three options, scored 5, 3 and 1, so option counts vary from
        // three to five across questions.
        childList18.add(new QuestionBean("A．0人", 5));
        childList18.add(new QuestionBean("B．1-2人", 3));
        childList18.add(new QuestionBean("C．3人及以上", 1));
        bean18.setList(childList18);
        list.add(bean18);

        QuestionBean bean19 = new QuestionBean();
        bean19.setName("您的最高学历是：");
        List<QuestionBean> childList19 = new ArrayList<>();
        childList19.add(new QuestionBean("A．高中或以下", 1));
        childList19.add(new QuestionBean("B．大学专科", 2));
        childList19.add(new QuestionBean("C．大学本科", 4));
        childList19.add(new QuestionBean("D．硕士及以上", 5));
        bean19.setList(childList19);
        list.add(bean19);

        QuestionBean bean20 = new QuestionBean();
        bean20.setName("您家庭的就业状况是：");
        List<QuestionBean> childList20 = new ArrayList<>();
        childList20.add(new QuestionBean("A．您与配偶均有稳定收入的工作", 4));
        childList20.add(new QuestionBean("B．您与配偶其中一人有稳定收入的工作", 3));
        childList20.add(new QuestionBean("C．您与配偶均没有稳定收入的工作或者已退休", 2));
        childList20.add(new QuestionBean("D．未婚，但有稳定收入的工作", 1));
        childList20.add(new QuestionBean("E．未婚，目前暂无稳定收入的工作", 0));
        bean20.setList(childList20);
        list.add(bean20);

        // Derived only after every add so it matches the final count: 20 questions give 19.
        // onPageSelected and the next button compare against this value to detect the submit page.
        listSize = list.size() - 1;

    }

}
