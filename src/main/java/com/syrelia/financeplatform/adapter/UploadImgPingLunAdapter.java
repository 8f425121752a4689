/*
 * Shows picked image Uris as Glide thumbnails in a BaseQuickAdapter list, and gives each row a
 * cancel control that reports to the adapter's child-click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;

import java.util.List;

public class UploadImgPingLunAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public UploadImgPingLunAdapter(int layoutResId, @Nullable List<Uri> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        ImageView imageView = helper.getView(R.id.iv_rv_dynamic_pub_img);
        // The same default image is used as placeholder, null fallback and error image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext).load(item).apply(options).into(imageView);
        // The cancel view's taps reach the owner through the item-child click callback.
        helper.addOnClickListener(R.id.rl_rv_dynamic_cancel);
    }
}
