/*
 * Binds one row of the hot teacher list, showing only the head image, which Glide loads into a
 * circular image view; no text or click handling is set here.
 */
package com.syrelia.financeplatform.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.HomeHotTeacher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeHotTeacherAdapter extends BaseQuickAdapter<HomeHotTeacher, BaseViewHolder> {
    public HomeHotTeacherAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotTeacher model) {
        // One default image covers loading, a null URL and a failed load, so a recycled row never
        // shows the previous teacher's picture.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_01).
                fallback(R.mipmap.default_01).error(R.mipmap.default_01);
        Glide.with(mContext).load(model.getHeadimg()).apply(options).
                into((CircleImageView) helper.getView(R.id.iv_rv_home_hot_teacher_img));
    }
}
