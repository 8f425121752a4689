/*
 * Renders GroupMsg items as single chat lines. Each line is an orange sender name followed by
 * white message text, and a name that passes Tools.isMobile is partly masked.
 */
package com.syrelia.financeplatform.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.GroupMsg;
import com.syrelia.financeplatform.utils.Tools;

import java.util.List;

public class WatchLiveAdapter extends BaseQuickAdapter<GroupMsg, BaseViewHolder> {
    public WatchLiveAdapter(int layoutResId, @Nullable List<GroupMsg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMsg item) {
        // mutate() gives this row its own copy of the background drawable, so the alpha of 70 out
        // of 255 leaves other views that share it unchanged.
        helper.getView(R.id.tv_rv_live_content).getBackground().mutate().setAlpha(70);//0~255透明度值
        // An empty name shows "--". For a name Tools.isMobile accepts, each word character with
        // three before it and four after becomes "*", so an 11-digit name keeps its first 3 and
        // last 4 digits.
        helper.setText(R.id.tv_rv_live_content, Html.fromHtml("<font color='#ff8c00'>" + ((TextUtils.isEmpty(item.getName()) || item.getName() == null) ? "--" : Tools.isMobile(item.getName()) ? item.getName().replaceAll("(?<=[\\w]{3})\\w(?=[\\w]{4})", "*") : item.getName()) + ":" + "</font>" + "<font color='#ffffff'>" + item.getTxt() + "</font>"));
    }
}
