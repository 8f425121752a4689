/*
 * Shows a one-to-one chat screen built on the chat UI kit's ChatLayout, with its own header and a
 * banner that can be folded and unfolded. init sets up the kit layout and hides the kit's own
 * title bar. It then builds a ChatInfo from the launching intent's "chatID" and "title" extras,
 * and fills the banner only when a "generalize" extra is present. onClick closes the screen from
 * the back icon and switches the banner between its folded bar (hideRl) and its open panel
 * (showLl).
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.chat_layout)
    ChatLayout chat_layout;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shouTv)
    TextView shouTv;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.hideRl)
    RelativeLayout hideRl;
    @BindView(R.id.showLl)
    LinearLayout showLl;

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, Color.WHITE);
        //初始化ChatLayout。
        chat_layout.initDefault();
        //设置标题栏返回图标
        chat_layout.getTitleBar().setLeftIcon(R.mipmap.back);
        chat_layout.getTitleBar().getRightIcon().setVisibility(View.INVISIBLE);
        // The kit's title bar is hidden, so the activity's own title TextView, filled a few lines
        // below, is the only header.
        chat_layout.getTitleBar().setVisibility(View.GONE);
        chat_layout.onApplied(0);

        ChatInfo chatInfo = new ChatInfo();
        //获聊天类型1代表是c2c单聊，2代表是群聊
        chatInfo.setType(1);
        //设置聊天对象ID
        chatInfo.setId(getIntent().getExtras().getString("chatID"));
        chatInfo.setChatName(getIntent().getExtras().getString("title"));
        title.setText(getIntent().getExtras().getString("title"));
        //设置会话信息
        chat_layout.setChatInfo(chatInfo);

        // Only these three views are registered, so only their ids can reach the switch in
        // onClick.
        backIv.setOnClickListener(this);
        hideRl.setOnClickListener(this);
        shouTv.setOnClickListener(this);

        String generalize = getIntent().getStringExtra("generalize");

        // When generalize is null or empty, tv1 and tv2 keep whatever text the layout gives them.
        if (!TextUtils.isEmpty(generalize)) {
            int serverType = getIntent().getIntExtra("serverType", 0);
            // A missing serverType defaults to 0 and picks the holdings-analysis label; any other
            // value, for example 2, picks the advisory-service label.
            if (serverType == 0) {
                tv1.setText("产品说明-持仓分析");
            } else {
                tv1.setText("产品说明-投顾服务");
            }
            tv2.setText(generalize);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;

            case R.id.hideRl:
                // Opening the panel hides the folded bar, and shouTv reverses this, so exactly one
                // of the two is visible after each click.
                showLl.setVisibility(View.VISIBLE);
                hideRl.setVisibility(View.GONE);
                break;
            case R.id.shouTv:
                showLl.setVisibility(View.GONE);
                hideRl.setVisibility(View.VISIBLE);
                break;

        }


    }

}
