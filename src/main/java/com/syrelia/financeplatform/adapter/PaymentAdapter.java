/*
 * Binds paid product rows. Each row shows a Glide-loaded cover image, the title, the subscription
 * count, the price, and a type badge whose label and background come from a numeric type code.
 * Taps on the pay area reach the host through the item-child click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Payment;

import java.util.ArrayList;

public class PaymentAdapter extends BaseQuickAdapter<Payment, BaseViewHolder> {

    public PaymentAdapter(int layoutResId, ArrayList<Payment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Payment item) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        Glide.with(mContext).load(item.getProductionImg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_rv_payment_img));

        helper.setText(R.id.tv_rv_payment_title, item.getTitle());
        // number and orderMoney are read as fields rather than through getters and appended to
        // fixed labels. String concatenation prints a null value as "null".
        helper.setText(R.id.tv_rv_payment_num, "订阅数：" + item.number);
        helper.setText(R.id.tv_rv_payment_price, "价格：￥" + item.orderMoney);

        TextView tv_rv_payment_type = (TextView) helper.getView(R.id.tv_rv_payment_type);

        // type is a numeric string parsed into the codes 0 to 3: column, one-to-one, video and
        // live. Any other number matches no case, so the badge keeps whatever text and color the
        // view already held. A non-numeric string throws NumberFormatException.
        switch (Integer.parseInt(item.getType())) {
            case 0:
                tv_rv_payment_type.setText("专栏");
                tv_rv_payment_type.setBackgroundColor(Color.parseColor("#559dec"));
                break;
            case 1:
                tv_rv_payment_type.setText("一对一");
                tv_rv_payment_type.setBackgroundColor(Color.parseColor("#56b07d"));
                break;
            case 2:
                tv_rv_payment_type.setText("视频");
                tv_rv_payment_type.setBackgroundColor(Color.parseColor("#ef8551"));
                break;
            case 3:
                tv_rv_payment_type.setText("直播");
                tv_rv_payment_type.setBackgroundColor(Color.parseColor("#eb5f36"));
                break;
        }

        helper.addOnClickListener(R.id.rl_rv_payment_pay);
    }
}
