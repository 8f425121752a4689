/*
 * Offers two ways to ask a question. One button opens AskQuestionActivity with askType 0, and the
 * other opens QuestionSearchActivity instead. getLayout, init and initListener are the
 * BaseActivity hooks this screen fills in: they supply the layout, set up the title and status
 * bar, and route both button clicks to onClick here.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

/**
 * Both buttons pass this activity to setOnClickListener, so it must be a View.OnClickListener; the
 * overriding onClick shows that BaseActivity provides that interface.
 */
public class AskSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.btn_ask_select_public)
    Button btn_ask_select_public;
    @BindView(R.id.btn_ask_select_only)
    Button btn_ask_select_only;

    @Override
    protected int getLayout() {
        return R.layout.activity_ask_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title bar is given a back area and a centre title, with no right-hand action and an
        // empty extra text.
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "提问", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
    }

    @Override
    protected void initListener() {
        btn_ask_select_public.setOnClickListener(this);
        btn_ask_select_only.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the public choice goes to the question form. askType 0 is the value that form
            // receives for this route.
            case R.id.btn_ask_select_public:
                Intent intent1 = new Intent(mContext, AskQuestionActivity.class);
                intent1.putExtra("askType", 0);
                startActivity(intent1);
                break;
            // This choice passes no extra and leads to the search screen, not to the question
            // form.
            case R.id.btn_ask_select_only:
                Tools.startActivityIntent(mContext, QuestionSearchActivity.class);
                break;
        }
    }
}
