/*
 * Connects `ApplyTypeActivity`'s annotated view fields to views in a layout and clears them again.
 * Each lookup requires the view to exist with the stated type.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ApplyTypeActivity_ViewBinding implements Unbinder {
    private ApplyTypeActivity target;

    public ApplyTypeActivity_ViewBinding(ApplyTypeActivity target) {
        // With no source view given, views are looked up under the activity window's decor view,
        // so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyTypeActivity_ViewBinding(ApplyTypeActivity target, View source) {
        this.target = target;

        target.rv_apply_type_all = Utils.findRequiredViewAsType(source, R.id.rv_apply_type_all, "field 'rv_apply_type_all'", RecyclerView.class);
        target.rv_apply_type_select = Utils.findRequiredViewAsType(source, R.id.rv_apply_type_select, "field 'rv_apply_type_select'", RecyclerView.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyTypeActivity target = this.target;
        // A second `unbind` throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_apply_type_all = null;
        target.rv_apply_type_select = null;
        target.tb_center_tv = null;
        target.tb_left_rl_back = null;
        target.tb_right_tv = null;
    }
}
