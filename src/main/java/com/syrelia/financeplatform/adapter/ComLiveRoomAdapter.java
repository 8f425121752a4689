/*
 * Binds live-room cards with a cover, a title, a nickname and a live status. Rooms not yet live
 * show "未开播" and get no click handler here. Live rooms show "直播中", and a tap clears the app cache
 * and then opens a watch screen chosen by the room's liveType, passing along its stream address
 * and group id.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.PcWatchLiveActivity;
import com.syrelia.financeplatform.activity.WatchLiveActivity;
import com.syrelia.financeplatform.bean.ComLive;
import com.syrelia.financeplatform.utils.CleanDataUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ComLiveRoomAdapter extends BaseQuickAdapter<ComLive, BaseViewHolder> {

    public ComLiveRoomAdapter(int layoutResId, ArrayList<ComLive> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComLive item) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.image)//图片加载出来前，显示的图片
                .fallback(R.mipmap.image) //url为空的时候,显示的图片
                .error(R.mipmap.image);//图片加载失败后，显示的图片

        // The cover loads with the placeholder options, so an empty address or a failed load still
        // shows R.mipmap.image.
        Glide.with(mContext)
                .load(item.getProductionImg())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_rv_live_room_img));
        helper.setText(R.id.tv_rv_live_room_title, item.getTitle());//标题
        helper.setText(R.id.tv_rv_live_room_name, item.getNickName());//昵称

        // isLive() returns an int: 0 means not started, and any other value is treated as live.
        if (item.isLive() == 0) {
            helper.setText(R.id.tv_rv_live_room_status, "未开播");
        } else {
            helper.setText(R.id.tv_rv_live_room_status, "直播中");
            helper.getView(R.id.ll_rv_purchased_info).setOnClickListener(view -> {
                // Throws right away if mContext is null, before the cache is cleared or an intent
                // is built.
                Objects.requireNonNull(mContext);
                // The cache is cleared before the watch screen starts, on every tap.
                CleanDataUtils.clearAllCache(mContext);
                // liveType 0 opens PcWatchLiveActivity, and any other value opens
                // WatchLiveActivity.
                Intent intent = new Intent(mContext, item.getLiveType() == 0 ? PcWatchLiveActivity.class : WatchLiveActivity.class);
                intent.putExtra("liveUrl", item.getLiveUrl());
                intent.putExtra("groupId", item.getImGroup());
                mContext.startActivity(intent);
            });
        }
    }
}
