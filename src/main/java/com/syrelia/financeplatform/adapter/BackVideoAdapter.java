/*
 * Lists replay videos by title and creation time and colours the one selected row. setPosition
 * stores the chosen adapter position and rebinds every row, and convert compares each row's
 * position against it.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.BackVideo;

import java.util.ArrayList;

public class BackVideoAdapter extends BaseQuickAdapter<BackVideo, BaseViewHolder> {

    /**
     * notifyDataSetChanged rebinds every visible row, so the previous highlight is cleared and the
     * new one is drawn in a single pass.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * -1 matches no row, so nothing is highlighted until setPosition is called.
     */
    private int position = -1;

    public BackVideoAdapter(int layoutResId, ArrayList<BackVideo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackVideo item) {
        helper.setText(R.id.tv_rv_product_video_title, item.getLookBackTitle());
        helper.setText(R.id.tv_rv_product_video_time, item.getCreateTime());
        helper.addOnClickListener(R.id.ll_rv_product_video_info);
        int i = helper.getAdapterPosition();
        TextView tvTitle = helper.getView(R.id.tv_rv_product_video_title);
        TextView tvTime = helper.getView(R.id.tv_rv_product_video_time);
        // Example: after setPosition(2), the row at adapter position 2 shows title and time in
        // #ff5021, and every other row gets #2e2e2e and #808080.
        if (position == i) {
            tvTitle.setTextColor(Color.parseColor("#ff5021"));
            tvTime.setTextColor(Color.parseColor("#ff5021"));
        } else {
            tvTitle.setTextColor(Color.parseColor("#2e2e2e"));
            tvTime.setTextColor(Color.parseColor("#808080"));
        }

    }
}
