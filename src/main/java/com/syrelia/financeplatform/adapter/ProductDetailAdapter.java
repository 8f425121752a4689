/*
 * Binds product review rows. Each row shows the reviewer's avatar, name and time, the decoded
 * remark text, a five-star rating and a grid of review photos. Each bind creates a new
 * PhotoAdapter for the nested three-column grid. Tapping a photo opens PhotoView1Activity at that
 * picture.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.PhotoView1Activity;
import com.syrelia.financeplatform.bean.ProductDetail;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.List;

public class ProductDetailAdapter extends BaseQuickAdapter<ProductDetail, BaseViewHolder> {

    public ProductDetailAdapter(int layoutResId, List<ProductDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetail item) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        Glide.with(mContext).load(item.getHeadimg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_rv_product_detail_img));
        helper.setText(R.id.tv_rv_product_detail_nickname, item.getNickName());
        helper.setText(R.id.tv_rv_product_detail_time, item.getCreateTime());
        helper.setText(R.id.tv_rv_product_detail_content, StringUtils.decode(item.getRemark()));

        RatingBar mratingBar = (RatingBar) helper.getView(R.id.ratingbar_rv_product_star);
        mratingBar.setStarCount(5);
        // grade is halved to fit the five-star bar, so "7" gives 3.5 stars and "10" fills all
        // five. A null or non-numeric grade makes Float.parseFloat throw, and this line is outside
        // the try block below.
        mratingBar.setStar(Float.parseFloat(item.getGrade()) / 2);

        // Any exception while building the photo grid is printed and dropped. The text and rating
        // above are already bound by then and stay on the row.
        try {
            RecyclerView iv_rv_eval_img_list = (RecyclerView) helper.getView(R.id.rv_rv_eval_img_list);
            iv_rv_eval_img_list.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            iv_rv_eval_img_list.setHasFixedSize(true);
            PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.rv_photo_item, item.getPictureList());
            iv_rv_eval_img_list.setAdapter(photoAdapter);
            photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, PhotoView1Activity.class);
                    // The whole picture list and the tapped index are passed under the same extra
                    // keys that MineFollowAdapter uses, so one viewer activity serves both lists.
                    intent.putExtra("img_list", item.getPictureList());
                    intent.putExtra("img_id", position);
                    mContext.startActivity(intent);
                }
            });
        }catch (Exception e){
           e.printStackTrace();
        }



    }
}
