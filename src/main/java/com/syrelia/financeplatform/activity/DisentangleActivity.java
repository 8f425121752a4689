/*
 * Shows a lecturer's header above two tabbed pages, and both pages get the same lecturer and
 * product ids. init reads the ids, the image URL and the title from the launching intent's extras
 * and puts the image and title into the header. It then builds the two fragments into a pager that
 * the sliding tab bar follows. It also reveals a text view in the layout that opens the product
 * description screen.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.ProductDescriptionActivity;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.fragment.disentangle.DisentAndDiscFragment;
import com.syrelia.financeplatform.fragment.disentangle.DisentangleFragment;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DisentangleActivity extends BaseActivity {
    @BindView(R.id.tab_disentangle)
    SlidingTabLayout tab_disentangle;
    @BindView(R.id.vp_disentangle)
    NoScrollViewPager vp_disentangle;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_lecturer_detail_img)
    CircleImageView iv_lecturer_detail_img;
    @BindView(R.id.tv_lecturer_detail_title)
    TextView tv_lecturer_detail_title;

    private DisentangleFragment disentangleFragment;
    private DisentAndDiscFragment disentAndDiscFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles matched by index to fragmentList: the first labels disentangleFragment and the
     * second labels disentAndDiscFragment, so both lists must keep the same order and length.
     */
    private String[] titlesStr = new String[]{"圈子","讨论区"};
    private BaseFragmentAdapter lecturerVpAdapter;
    private String lecturerId = "";
    private String productId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_disentangle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext,0xFFFFFFFF);
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "才知圈子", null, "");
        // getExtras() must be non-null; absent keys for the ids, image and title fall back to
        // empty strings.
        lecturerId = getIntent().getExtras().getString("lecturerId","");
        productId = getIntent().getExtras().getString("productId","");
        // One default image stands in while loading, when the model is null and when the load
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext).load(getIntent().getExtras().getString("img","")).apply(options).into(iv_lecturer_detail_img);
        tv_lecturer_detail_title.setText(getIntent().getExtras().getString("title",""));
        disentangleFragment = DisentangleFragment.newInstance(lecturerId,productId);
        disentAndDiscFragment = DisentAndDiscFragment.newInstance(lecturerId,productId);
        fragmentList.add(disentangleFragment);
        fragmentList.add(disentAndDiscFragment);
        lecturerVpAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titlesStr);
        vp_disentangle.setAdapter(lecturerVpAdapter);
        // With a limit of one and only two pages, the hidden page is kept alive rather than
        // rebuilt on each switch.
        vp_disentangle.setOffscreenPageLimit(1);
        // Called after setAdapter because the tab bar reads its page count and titles from the
        // pager's adapter.
        tab_disentangle.setViewPager(vp_disentangle);

        // Looked up directly rather than bound as a field; setVisibility shows it whatever its
        // state in the layout.
        TextView textView = findViewById(R.id.shuoming);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#69BAFF"));
        textView.setText("产品说明");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DisentangleActivity.this,ProductDescriptionActivity.class));
            }
        });
    }

    /**
     * Left empty; the only click this screen sets up is handled by the anonymous listener above.
     */
    @Override
    public void onClick(View v) {
    }
}
