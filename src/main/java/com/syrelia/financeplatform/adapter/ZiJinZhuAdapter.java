/*
 * Lists DataDaoBean rows with a data-binding layout, showing a sector name and an amount in 亿 with
 * two decimals. The owner hands over the list through setDate. Every position gets its own view
 * type and each holder is marked non-recyclable, so rows are not reused across positions.
 */
package com.syrelia.financeplatform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.DataDaoBean;
import com.syrelia.financeplatform.databinding.ZijinzhuLayoutBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZiJinZhuAdapter extends RecyclerView.Adapter<ZiJinZhuAdapter.ViewHolder> {
    List<DataDaoBean> date = new ArrayList<>();
    /**
     * Holds only the binding inflated most recently, which is why onBindViewHolder looks up each
     * holder's own binding instead.
     */
    ZijinzhuLayoutBinding binding;
    private Context context;
    private Double maxDouble = 0.0;
    private boolean isShow = false;

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setMaxDouble(Double maxDouble) {
        this.maxDouble = maxDouble;
    }

    public void setDate(List<DataDaoBean> date) {
        this.date = date;
    }

    private final DecimalFormat format;

    public ZiJinZhuAdapter(Context context) {
        this.context = context;
        // Always two decimals, so 3.14159 is shown as "3.14".
        format = new DecimalFormat("0.00");
    }

    @Override
    public ZiJinZhuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.zijinzhu_layout, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ZiJinZhuAdapter.ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // Gets the binding attached to this holder's root view at inflation, because the shared
        // field may point at another row.
        ZijinzhuLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // An empty list binds nothing, and getItemCount returns 0 in that case.
        if (date.size() > 0) {
            DataDaoBean dataBean = date.get(position);
            binding.name.setText(dataBean.sector);
            // The amount string is parsed and divided by 10000 before the 亿 label is added. For
            // example, "123456" becomes 12.3456 and is shown as "12.35亿".
            double money = Double.valueOf(dataBean.mainOrderNetAMTBBD) / 10000.0;
            binding.money.setText(format.format(money) + "亿");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return date != null && date.size() > 0 ? date.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so onCreateViewHolder runs once
        // per position instead of handing a holder from one row to another.
        return position;
    }
}
