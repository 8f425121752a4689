/*
 * Binds image URLs into photo cells, loading each one with Glide and a single default picture for
 * the loading, null and error cases. Taps on rl_rv_photo go through the item-child click listener.
 * MineFollowAdapter and ProductDetailAdapter use that listener to open PhotoView1Activity.
 */
package com.syrelia.financeplatform.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;

import java.util.ArrayList;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        Glide.with(mContext).load(item)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_rv_photo_img));

        helper.addOnClickListener(R.id.rl_rv_photo);
    }
}
