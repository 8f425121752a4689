/*
 * Binds a lecturer's products into rows that show a cover image, live badge, price, subscribe
 * state, name, summary, rating and a colored type tag. Each field of LecturerProduct is mapped
 * here to text, colors or visibility. The ll_rv_lecturer_detail layout is registered so the host
 * receives taps through the item-child listener. One DecimalFormat is shared across binds for
 * two-decimal scores.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.LecturerProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * BaseQuickAdapter
 * 使用BaseQuickAdapter快速实现RecyclerView列表通用适配器
 */
public class LecturerDetailAdapter extends BaseQuickAdapter<LecturerProduct, BaseViewHolder> {

    /**
     * The pattern "0.00" always prints two decimals, so a score of 8.5 shows as 8.50.
     */
    private final DecimalFormat format = new DecimalFormat("0.00");

    public LecturerDetailAdapter(int layoutResId, ArrayList<LecturerProduct> data) {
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
    protected void convert(BaseViewHolder helper, LecturerProduct item) {

        helper.addOnClickListener(R.id.ll_rv_lecturer_detail);//给列表项中的子控件设置点击事件

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)//加载成功之前占位图
                .fallback(R.mipmap.default_01)//url为空的时候,显示的图片
                .error(R.mipmap.default_01);//加载失败显示的图片

        Glide.with(mContext).load(item.getProductionImg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_rv_product_img));

        Glide.with(mContext).load(R.mipmap.live_01)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_live_status));

        // Only the exact string "0" hides the live badge; any other value shows it.
        if (item.getIsLive().equals("0")) {
            helper.getView(R.id.rl_live_status).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_live_status).setVisibility(View.VISIBLE);
        }

        // Null and "0" both display the free-subscription label. Any other string gets a "￥"
        // prefix, so "99" becomes "￥99".
        if (item.getPrice() == null) {
            helper.setText(R.id.tv_rv_product_price, "免费订阅");
        } else {
            helper.setText(R.id.tv_rv_product_price, !item.getPrice().equals("0") ? "￥" + item.getPrice() : "免费订阅");
        }


        LinearLayout llStatus = helper.getView(R.id.ll_rv_status);
        TextView tvStatus = helper.getView(R.id.tv_rv_status);
        TextView tvStatusTitle = helper.getView(R.id.tv_rv_status_title);

        // Only "1" counts as subscribed, which gives a grey background, a hidden status view and
        // the grey "已订阅" title. Null or any other value gives the orange subscribe style.
        if (item.getIsBuy() != null && item.getIsBuy().equals("1")) {

            llStatus.setBackgroundResource(R.drawable.com_status_grey_bg);
            tvStatus.setVisibility(View.GONE);
            tvStatusTitle.setText("已订阅");
            tvStatusTitle.setTextColor(Color.parseColor("#808080"));

        } else {

            llStatus.setBackgroundResource(R.drawable.com_status_bg);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatusTitle.setText("订阅");
            tvStatusTitle.setTextColor(Color.parseColor("#ff5021"));
        }

        helper.setText(R.id.tv_rv_product_name, item.getTitle());
        helper.setText(R.id.tv_rv_product_intro, item.getGeneralize());
        // An empty or null average skips setting the score text entirely.
        if (!TextUtils.isEmpty(item.getProductionAve())) {

            // A decimal point picks the formatted path, so "8.5" becomes "8.50分". A whole number
            // such as "8" is printed as given, "8分".
            if (item.getProductionAve().contains(".")) {//Double类型
                helper.setText(R.id.tv_rv_product_num, format.format(Double.valueOf(item.getProductionAve())) + "分");
            } else {//Integer 类型
                helper.setText(R.id.tv_rv_product_num, (item.getProductionAve() == null ? 0 : item.getProductionAve()) + "分");
            }
        }

        RatingBar ratingBar = helper.getView(R.id.ratingbar_rv_product_star);

        ratingBar.setStarCount(5);
        // The average is halved to fit five stars, so "8.5" gives 4.25 stars and an empty value
        // gives 0.
        ratingBar.setStar(TextUtils.isEmpty(item.getProductionAve()) ? 0 : Float.parseFloat(item.getProductionAve()) / 2);

        // Both counts share one TextView, separated by two spaces.
        helper.setText(R.id.tv_rv_product_info, "订阅数：" + item.getProductionMonthSale() + "  评价：" + item.getProductionEvaluate());

        TextView tvProductType = helper.getView(R.id.tv_rv_product_type);

        // Types 0–4 set the tag text and color. Any other value leaves the tag text and color
        // unchanged from the view's previous bind.
        switch (item.getProductionType()) {
            case 0://专栏
                tvProductType.setText("专栏");
                tvProductType.setBackgroundColor(Color.parseColor("#559dec"));
                break;
            case 1://一对一
                tvProductType.setText("一对一");
                tvProductType.setBackgroundColor(Color.parseColor("#56b07d"));
                break;
            case 2://课程
                tvProductType.setText("课程");
                tvProductType.setBackgroundColor(Color.parseColor("#ef8551"));
                break;
            case 3://直播
                tvProductType.setText("直播");
                tvProductType.setBackgroundColor(Color.parseColor("#eb5f36"));
                break;
            case 4://圈子
                tvProductType.setText("圈子");
                tvProductType.setBackgroundColor(Color.parseColor("#753992"));
                break;
        }
    }
}
