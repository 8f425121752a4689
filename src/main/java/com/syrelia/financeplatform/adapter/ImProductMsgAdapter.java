/*
 * Binds message-list rows for a quick-adapter RecyclerView. Each row shows an avatar loaded by
 * Glide, a nickname and a marker view, and registers a child click on the row layout so the host's
 * item-child listener receives taps. A null item is drawn as a placeholder row with the default
 * avatar, a "--" name, a hidden marker and no click.
 */
package com.syrelia.financeplatform.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ImProductMsg;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ImProductMsgAdapter extends BaseQuickAdapter<ImProductMsg, BaseViewHolder> {

    public ImProductMsgAdapter(int layoutResId, ArrayList<ImProductMsg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImProductMsg item) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)//加载成功之前占位图
                .fallback(R.mipmap.default_01)//url为空的时候,显示的图片
                .error(R.mipmap.default_01);//加载失败显示的图片

        Glide.with(mContext)
                .load(item == null ? R.drawable.default_head : item.getHeadimg())
                .apply(options)
                .into((CircleImageView) helper.getView(R.id.iv_rv_msg_img));

        helper.setText(R.id.tv_rv_msg_name, item == null ? "--" : item.getNickName());

        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
        // isRead() is true.
        helper.getView(R.id.rl_rv_msg).setVisibility(item != null && item.isRead() ? View.VISIBLE : View.INVISIBLE);

        if (item != null) {
            helper.addOnClickListener(R.id.ll_rv_im_product_msg);
        }
    }
}
