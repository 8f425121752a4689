/*
 * Shows a static about screen whose @BindView fields are filled in by AboutActivity_ViewBinding;
 * init only sets the title bar text and applies the status-bar styling.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

public class AboutActivity extends BaseActivity {

    /**
     * The toolbar id comes from the live library's R class, while the other two ids come from the
     * app's own R, so activity_about must contain views with all three ids.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.syrelia.financeplatform.R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(com.syrelia.financeplatform.R.id.tb_center_tv)
    TextView tb_center_tv;

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "关于我们", null, "");

        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
    }

    @Override
    protected int getLayout() {
        return com.syrelia.financeplatform.R.layout.activity_about;
    }

    /**
     * Left empty: nothing in this class registers itself as a click listener.
     */
    @Override
    public void onClick(View v) {

    }
}
