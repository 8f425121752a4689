/*
 * Binds one advisor card. It sets a head image, nickname, subscription and follower counts, an
 * introduction, a certification label, a follow button and a horizontal strip of tags.
 * attestationType picks the label's look and isAttention the follow button's. Each bind builds a
 * new HomeNewTypeAdapter for the tag strip from a comma-separated tag string. Taps on the card and
 * on the follow text are registered as child clicks for the owning screen.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.HomeMenu;

import java.util.ArrayList;

public class HomeRightMenuAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {


    public HomeRightMenuAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu model) {
        // Two child-click ids are registered so the owner can tell a tap on the card apart from a
        // tap on the follow text.
        helper.addOnClickListener(R.id.ll_rv_home_menu);
        helper.addOnClickListener(R.id.tv_rv_home_menu_follow);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_01).
                fallback(R.mipmap.default_01).error(R.mipmap.default_01);
        Glide.with(mContext).load(model.getHeadimg()).apply(options).
                into((ImageView) helper.getView(R.id.iv_rv_home_menu_img));
        helper.setText(R.id.tv_rv_home_menu_name, model.getNickName());
        // Both counts are appended to fixed prefixes by string concatenation, so a null count
        // shows as "null".
        helper.setText(R.id.tv_rv_home_new_sales, "订阅:" + model.getMonthSale());
        helper.setText(R.id.tv_rv_home_new_follows, "粉丝:" + model.getAttention());
        helper.setText(R.id.tv_rv_home_new_intro, model.getPersonageIntroduce());
        ImageView iv_rv_home_menu_follow=(ImageView) helper.getView(R.id.iv_rv_home_menu_follow);
        LinearLayout ll_rv_home_menu_follow=(LinearLayout) helper.getView(R.id.ll_rv_home_menu_follow);
        ImageView iv_rv_home_new_type=(ImageView) helper.getView(R.id.iv_rv_home_new_type);
        LinearLayout labelLv =(LinearLayout ) helper.getView(R.id.labelLv);
        ImageView labelIv =(ImageView ) helper.getView(R.id.labelIv);
        // Only 0, 1 and 2 set the label. Any other value leaves the icon, text and background as
        // the layout or an earlier bind left them.
        switch (model.getAttestationType()) {
            case 0:
                labelIv.setBackgroundResource(R.mipmap.tougu_icon);
                helper.setText(R.id.labelTv, "投顾");
                labelLv.setBackgroundResource(R.drawable.radius2_red);
                break;
            case 1:
                labelIv.setBackgroundResource(R.mipmap.gaoshou_icon);
                helper.setText(R.id.labelTv, "高手");
                labelLv.setBackgroundResource(R.drawable.radius2_blue);
                break;
            case 2:
                labelIv.setBackgroundResource(R.mipmap.daren_icon);
                helper.setText(R.id.labelTv, "达人");
                labelLv.setBackgroundResource(R.drawable.radius2_yellow);
                break;
        }
        TextView tv_rv_home_menu_follow = (TextView) helper.getView(R.id.tv_rv_home_menu_follow);
        // Any non-null value other than "0" counts as followed. Null and "0" both show the follow
        // prompt with the other background and text colour.
        if (model.getIsAttention()!=null&&!model.getIsAttention().equals("0")) {
            helper.setText(R.id.tv_rv_home_menu_follow, "已关注");
            ll_rv_home_menu_follow.setBackgroundResource(R.drawable.radius11_attention_n);
            tv_rv_home_menu_follow.setTextColor(Color.parseColor("#909090"));
        } else {
            helper.setText(R.id.tv_rv_home_menu_follow, "+关注");
            ll_rv_home_menu_follow.setBackgroundResource(R.drawable.radius11_attention_y);
            tv_rv_home_menu_follow.setTextColor(Color.parseColor("#FF3333"));
        }
        RecyclerView rv_rv_home_new_type=(RecyclerView) helper.getView(R.id.rv_rv_home_new_type);
        // A null tag string skips this block, so the strip keeps whatever layout manager and
        // adapter it already had.
        if(model.getTag()!=null) {
            // Example: "a,b,c" becomes three chips at positions 0 to 2, coloured orange, blue,
            // orange by HomeNewTypeAdapter.
            String[] split = model.getTag().split(",");
            ArrayList urlList = new ArrayList<>();
            urlList.clear();
            for (int j = 0; j < split.length; j++) {
                urlList.add(split[j]);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_rv_home_new_type.setLayoutManager(linearLayoutManager);
            rv_rv_home_new_type.setItemAnimator(new DefaultItemAnimator());
            HomeNewTypeAdapter adapter = new HomeNewTypeAdapter(R.layout.rv_home_new_type_item, urlList);
            rv_rv_home_new_type.setAdapter(adapter);
        }
    }
}
