/*
 * Assigns HotTopicsActivity's six @BindView fields from a root view and clears them on unbind. The
 * one-argument constructor takes the activity window's decor view as the root. unbind nulls target
 * first and then each field, so calling it twice throws IllegalStateException.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tim.tuikit.live.R;

public class HotTopicsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private HotTopicsActivity target;

    public HotTopicsActivity_ViewBinding(HotTopicsActivity target) {
        // Lookups search the whole window, so the activity's content view must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public HotTopicsActivity_ViewBinding(HotTopicsActivity target, View source) {
        this.target = target;

        // The toolbar id comes from the imported R class, while the other ids are qualified with
        // com.syrelia.financeplatform.R. A missing view or one of the wrong type throws.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Each lookup names its field in the text used for the failure message.
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.rv_data_list = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.refresh_layout_header = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.refresh_layout_header, "field 'refresh_layout_header'", MaterialHeader.class);
    }

    @Override
    public void unbind() {
        HotTopicsActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.toolbar = null;
        target.tb_left_rl_back = null;
        target.tb_center_tv = null;
        target.rv_data_list = null;
        target.refresh_layout = null;
        target.refresh_layout_header = null;
    }
}
