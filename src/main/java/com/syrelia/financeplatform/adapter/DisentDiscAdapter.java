/*
 * Binds one discussion post per row. It shows the avatar, nickname, time and content text, then a
 * nested three-column photo grid built from a comma-separated image string, then a nested list of
 * replies. Each bind creates new nested adapters and layout managers for the recycled row, and the
 * visibility toggles hide the grid or reply list when this item has none. Tapping a photo opens
 * PhotoView1Activity with the full URL list and the tapped index. Taps on the reply area and the
 * like view are registered as child clicks for the owning screen's listener.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.PhotoView1Activity;
import com.syrelia.financeplatform.bean.DisentDisc;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class DisentDiscAdapter extends BaseQuickAdapter<DisentDisc, BaseViewHolder> {
    public DisentDiscAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisentDisc model) {
        /**
         * 头像
         */
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_01).
                fallback(R.mipmap.default_01).error(R.mipmap.default_01);
        Glide.with(mContext).load(model.getHeadImg()).apply(options).
                into((ImageView) helper.getView(R.id.iv_rv_head_img));
        helper.setText(R.id.tv_rv_name, model.getNickName());
        helper.setText(R.id.tv_rv_time, model.getCreateTime());
        // Content passes through StringUtils.decode before display, as the remarks do in
        // FollowEvalAdapter.
        helper.setText(R.id.tv_rv_content, StringUtils.decode(model.getContent()));
        /**
         * 图片
         */
        RecyclerView rv_photos = (RecyclerView) helper.getView(R.id.rv_rv_photos);
        // Photos show only when the image string is non-empty. Otherwise the grid is hidden so a
        // recycled row does not keep another post's pictures.
        if(model.getImg()!=null&&!TextUtils.isEmpty(model.getImg())) {
            rv_photos.setVisibility(View.VISIBLE);
            rv_photos.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.VERTICAL,false));
            rv_photos.setHasFixedSize(true);
            // Example: "a.jpg,b.jpg" gives two URLs at positions 0 and 1. A trailing comma adds no
            // empty entry, because String.split drops trailing empty strings.
            String[] split = model.getImg().split(",");
            ArrayList urlList= new ArrayList<>();
            for (int j = 0; j < split.length; j++) {
                urlList.add(split[j]);
            }
            PhotoAdapter photoAdapter=new PhotoAdapter(R.layout.rv_photo_item,urlList);
            rv_photos.setAdapter(photoAdapter);
            photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(mContext, PhotoView1Activity.class);
                    // The whole ArrayList goes in as a Serializable extra so the viewer gets every
                    // URL. img_id carries the position of the tapped photo within that list.
                    intent.putExtra("img_list",urlList);
                    intent.putExtra("img_id",position);// 选择哪一张图
                    mContext.startActivity(intent);
                }
            });
        }else {
            rv_photos.setVisibility(View.GONE);
        }
        /**
         * 问答
         */
        RecyclerView rv_eval = (RecyclerView) helper.getView(R.id.rv_rv_eval);
        // getAnswerDiskReplies must return a list, not null. An empty list hides the reply view,
        // and a non-empty one gets a new DisentDiscEavlAdapter over that list.
        if(model.getAnswerDiskReplies().size()==0) {
            rv_eval.setVisibility(View.GONE);
        }else {
            rv_eval.setVisibility(View.VISIBLE);
            FullyLinearLayoutManager fullyLinearLayoutManager=new FullyLinearLayoutManager(mContext);
            fullyLinearLayoutManager.setScrollEnabled(false);
            rv_eval.setLayoutManager(fullyLinearLayoutManager);
            rv_eval.setItemAnimator(new DefaultItemAnimator());
            DisentDiscEavlAdapter adapter=new DisentDiscEavlAdapter(R.layout.rv_disent_disc_eval_item,model.getAnswerDiskReplies());
            rv_eval.setAdapter(adapter);
        }
        // Child clicks registered here go to whatever OnItemChildClickListener the owner sets on
        // this adapter, identified by view id, together with the row position.
        helper.addOnClickListener(R.id.ll_rv_eval);
        helper.addOnClickListener(R.id.zan);
    }
}
