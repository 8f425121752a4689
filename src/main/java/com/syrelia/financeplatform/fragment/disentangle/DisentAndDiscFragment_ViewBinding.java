/*
 * Binds the fragment's seven annotated view fields to views found in a layout and clears them
 * again on unbind. The constructor looks up each id in source and assigns the cast view to the
 * target, and unbind nulls the same fields so the fragment stops holding its views.
 */
package com.syrelia.financeplatform.fragment.disentangle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class DisentAndDiscFragment_ViewBinding implements Unbinder {
    private DisentAndDiscFragment target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if the id is absent from source or
     * the view has another type, naming the field in the message.
     */
    @UiThread
    public DisentAndDiscFragment_ViewBinding(DisentAndDiscFragment target, View source) {
        this.target = target;

        target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", MaterialHeader.class);
        target.et_eval = Utils.findRequiredViewAsType(source, R.id.et_eval, "field 'et_eval'", EditText.class);
        target.ll_eval = Utils.findRequiredViewAsType(source, R.id.ll_eval, "field 'll_eval'", LinearLayout.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }

    /**
     * Works only once: target is nulled first, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DisentAndDiscFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_send = null;
        target.rv_list = null;
        target.refresh_layout = null;
        target.refresh_header = null;
        target.et_eval = null;
        target.ll_eval = null;
        target.tv_send = null;
    }
}
