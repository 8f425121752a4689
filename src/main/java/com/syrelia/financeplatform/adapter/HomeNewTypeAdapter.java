/*
 * Binds one tag string as a chip whose colours alternate by position: even adapter positions get
 * the orange background and text colour, odd positions the blue.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;

import java.util.ArrayList;

public class HomeNewTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeNewTypeAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String model) {
        helper.setText(R.id.tv_rv_home_type_title,model);
        TextView tv_rv_home_type_title=(TextView) helper.getView(R.id.tv_rv_home_type_title);
        // Example: tags at positions 0, 1 and 2 come out orange, blue, orange.
        if(helper.getAdapterPosition()%2==0){
            tv_rv_home_type_title.setTextColor(Color.parseColor("#F87652"));
            tv_rv_home_type_title.setBackgroundResource(R.drawable.radius10_orange_home);
        }else{
            tv_rv_home_type_title.setTextColor(Color.parseColor("#36B8F4"));
            tv_rv_home_type_title.setBackgroundResource(R.drawable.radius10_blue_home);
        }
    }
}
