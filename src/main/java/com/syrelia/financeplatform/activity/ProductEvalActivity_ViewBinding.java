/*
 * Binds the comment-list activity's title bar, list and refresh views by resource id under one
 * root view and clears them in unbind(). Each lookup fails at once if its view is missing or has
 * another type, and unbind() works only once per binding object.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class ProductEvalActivity_ViewBinding implements Unbinder {
	private ProductEvalActivity target;

	@UiThread
	public ProductEvalActivity_ViewBinding(ProductEvalActivity target) {
		// The decor view is used as the root, so the activity's layout must be set before this
		// binding is created.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ProductEvalActivity_ViewBinding(ProductEvalActivity target, View source) {
		this.target = target;

		// The two title-bar views must be in this layout as well, since the activity passes them
		// to its title-bar setup in init.
		target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
		target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
		target.rv_data_list = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
		target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
		target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductEvalActivity target = this.target;
		// A second unbind() throws because target was already cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's refresh callback sees a null smartRefreshLayout_layout and
		// skips ending the animation.
		target.tb_left_rl_back = null;
		target.tb_center_tv = null;
		target.rv_data_list = null;
		target.smartRefreshLayout_layout = null;
		target.smartRefreshLayout_header = null;
	}
}
