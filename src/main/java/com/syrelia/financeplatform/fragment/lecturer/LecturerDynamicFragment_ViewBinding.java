/*
 * Fills the fragment's six view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each id with findRequiredViewAsType, which throws if a view is missing
 * or has the wrong type. The text passed with each lookup names the field in that error. unbind
 * nulls the same fields and the stored target.
 */
package com.syrelia.financeplatform.fragment.lecturer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class LecturerDynamicFragment_ViewBinding implements Unbinder {
    private LecturerDynamicFragment target;

    public LecturerDynamicFragment_ViewBinding(LecturerDynamicFragment target, View source) {
        this.target = target;

        target.rv_lecturer_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rv_lecturer_dynamic_list, "field 'rv_lecturer_dynamic_list'", RecyclerView.class);
        target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
        target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
        target.rl_audio_cancel = Utils.findRequiredViewAsType(source, R.id.rl_audio_cancel, "field 'rl_audio_cancel'", RelativeLayout.class);
        target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LecturerDynamicFragment target = this.target;
        // A second unbind finds the target already null and throws, so bindings are cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_lecturer_dynamic_list = null;
        target.smartRefreshLayout_layout = null;
        target.smartRefreshLayout_header = null;
        target.rl_audio_cancel = null;
        target.ll_audio = null;
        target.ll_empty = null;
    }
}
