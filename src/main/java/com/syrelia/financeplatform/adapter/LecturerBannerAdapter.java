/*
 * Binds banner entries that are either a video or an image into one row layout that holds both a
 * JzvdStd player and an ImageView, and shows whichever matches the entry's type. Video URLs go
 * through the app proxy before being handed to the player with the JZMediaIjk engine. Images load
 * through Glide with the shared default placeholder.
 */
package com.syrelia.financeplatform.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.LecturerBanner;
import com.syrelia.financeplatform.utils.JZMediaIjk;

import java.util.ArrayList;

/**
 * BaseQuickAdapter
 * 使用BaseQuickAdapter快速实现RecyclerView列表通用适配器
 */
public class LecturerBannerAdapter extends BaseQuickAdapter<LecturerBanner, BaseViewHolder> {

    public LecturerBannerAdapter(int layoutResId, ArrayList<LecturerBanner> data) {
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
    protected void convert(BaseViewHolder helper, LecturerBanner item) {

        JzvdStd video = helper.getView(R.id.video_rv_lecturer_banner);
        ImageView img = helper.getView(R.id.iv_rv_lecturer_banner_img);

        // Registered on every bind, so the host's item-child listener gets image taps. For a video
        // row the image is GONE and cannot be tapped.
        helper.addOnClickListener(R.id.iv_rv_lecturer_banner_img);//图片点击事件

        // Type 0 shows the video and type 1 the image. Each branch hides the other view. Other
        // types change neither view.
        switch (item.getType()) {
            case 0://视频
                video.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);

                String url = item.getUrl();

                // The player receives the proxied URL rather than the raw one, with an empty
                // title.
                video.setUp(App.getProxy(mContext).getProxyUrl(url), "", 0, JZMediaIjk.class);

                // The poster is always the default image, not a frame of the video, since no cover
                // URL is used here.
                Glide.with(mContext).load(R.mipmap.default_01).into(video.posterImageView);
                break;
            case 1://图片
                img.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_01)//加载成功之前占位图
                        .fallback(R.mipmap.default_01)//url为空的时候,显示的图片
                        .error(R.mipmap.default_01);//加载失败显示的图片

                Glide.with(mContext).load(item.getUrl())
                        .apply(options)
                        .into(img);

                break;
        }
    }
}
