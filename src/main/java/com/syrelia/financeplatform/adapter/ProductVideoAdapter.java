/*
 * Lists product videos with their title and time, and draws one chosen row in a highlight color.
 * Taps on the info area go to the host through the item-child click listener. The host can mark a
 * row by calling setPosition with its index.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ProductVideo;

import java.util.ArrayList;

public class ProductVideoAdapter extends BaseQuickAdapter<ProductVideo, BaseViewHolder> {
    /**
     * Index of the highlighted row. The starting -1 matches no adapter position, so no row is
     * highlighted until setPosition is called.
     */
    private int position = -1;//改变字体颜色

    public ProductVideoAdapter(int layoutResId, ArrayList<ProductVideo> data) {
        super(layoutResId, data);
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinding every row clears the old highlight and applies the new one in a single pass.
        notifyDataSetChanged();//更新数据列表
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductVideo item) {

        helper.setText(R.id.tv_rv_product_video_title, item.getTitle());
        helper.setText(R.id.tv_rv_product_video_time, item.getCreateTime());

        helper.addOnClickListener(R.id.ll_rv_product_video_info);

        // The holder's current position in the RecyclerView adapter is compared with the stored
        // index, so setPosition must be given a position in that same numbering.
        int adapterPosition = helper.getAdapterPosition();//获取当前的adapter的position标识

        TextView tv_rv_product_video_title = (TextView) helper.getView(R.id.tv_rv_product_video_title);
        TextView tv_rv_product_video_time = (TextView) helper.getView(R.id.tv_rv_product_video_time);

        // Title and time change color together. The else branch puts back the normal colors, which
        // a recycled row needs if it was highlighted before.
        if (position == adapterPosition) {
            tv_rv_product_video_title.setTextColor(Color.parseColor("#ff5021"));
            tv_rv_product_video_time.setTextColor(Color.parseColor("#ff5021"));
        } else {
            tv_rv_product_video_title.setTextColor(Color.parseColor("#2e2e2e"));
            tv_rv_product_video_time.setTextColor(Color.parseColor("#808080"));
        }



    }
}
