/*
 * Binds the fragment's fields to views by looking up each id in the given root view.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, and the field name in
 * the message identifies which one. unbind sets the same fields to null and forgets the target.
 */
package com.syrelia.financeplatform.fragment.buy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class ServeDiseFragment_ViewBinding implements Unbinder {
	private ServeDiseFragment target;

	public ServeDiseFragment_ViewBinding(ServeDiseFragment target, View source) {
		this.target = target;

		target.rv_purchased_list = Utils.findRequiredViewAsType(source, R.id.rv_purchased_list, "field 'rv_purchased_list'", RecyclerView.class);
		target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
		target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
		target.btn_empty_more = Utils.findRequiredViewAsType(source, R.id.btn_empty_more, "field 'btn_empty_more'", Button.class);
		target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ServeDiseFragment target = this.target;
		// A second unbind throws because target was set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv_purchased_list = null;
		target.smartRefreshLayout_layout = null;
		target.smartRefreshLayout_header = null;
		target.btn_empty_more = null;
		target.ll_empty = null;
	}
}
