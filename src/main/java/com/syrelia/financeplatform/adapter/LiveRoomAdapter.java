/*
 * Binds live-room entries into rows with a cover image, title and summary, and registers
 * rl_rv_live_room so that taps reach the host's item-child click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.LiveRoom;

import java.util.ArrayList;

/**
 * BaseQuickAdapter
 * 使用BaseQuickAdapter快速实现RecyclerView列表通用适配器
 */
public class LiveRoomAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {

    public LiveRoomAdapter(int layoutResId, ArrayList<LiveRoom> data) {
        super(layoutResId, data);
    }

    /**
     * 重写 convert 方法
     * 进行View的数据绑定
     *
     * @param helper BaseViewHolder
     * @param item   item 对应 list的数据
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveRoom item) {

        // Unlike the other adapters, this one uses R.mipmap.image for the placeholder, the
        // fallback for a null URL and the error image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.image)//加载成功之前占位图
                .fallback(R.mipmap.image)//url为空的时候,显示的图片
                .error(R.mipmap.image);//加载失败显示的图片

        Glide.with(mContext).load(item.getProductionImg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_rv_live_room_img));

        helper.setText(R.id.tv_rv_live_room_title, item.getTitle());
        helper.setText(R.id.tv_rv_live_room_intro, item.getGeneralize());


        // Registered on each bind; the row carries no other click handling.
        helper.addOnClickListener(R.id.rl_rv_live_room);
    }
}
