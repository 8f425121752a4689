/*
 * A data-binding RecyclerView adapter that shows stock quotes (name, code, latest price, change
 * and change ratio) from ZiXuanBean rows, colored by whether the change is negative. Tapping a row
 * opens StockDetailsActivity with the bean and its preClose value. Home mode, switched by setHome,
 * caps the count at six rows. Each position gets its own view type, and holders are marked
 * non-recyclable.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.StockDetailsActivity;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.LonghubangLayoutBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LongHuBangAdapter extends RecyclerView.Adapter<LongHuBangAdapter.ViewHolder> {
    private final DecimalFormat format;
    /**
     * Holds the last binding inflated. onBindViewHolder instead fetches the binding attached to
     * each holder's itemView, which this field does not track.
     */
    LonghubangLayoutBinding binding;
    public OnClickListening onClickListening;
    private List<ZiXuanBean> list = new ArrayList<>();
    public boolean isHome = false;
    private Context context;

    public LongHuBangAdapter(Context context, List<ZiXuanBean> list) {
        this.context = context;
        this.list = list;
        format = new DecimalFormat("0.00");
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.longhubang_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Together with per-position view types, this keeps each row's holder out of reuse, so a
        // holder is not rebound with another stock.
        holder.setIsRecyclable(false);
        LonghubangLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // Guards against an empty list. With isHome the count is capped anyway, so position stays
        // within the list bounds.
        if (list.size() > 0) {
            ZiXuanBean bean = list.get(position);

            binding.name.setText(bean.securityName);
            binding.thscode.setText(bean.thscode);
            binding.latest.setText(format.format(Double.valueOf(bean.latest)));
            binding.changeRatio.setText(bean.twoChange);

            // A minus sign anywhere marks a fall: the sign is stripped, the value formatted and
            // the sign re-added, so "-1.234" becomes "-1.23" in green. Other values, such as
            // "0.5", give "0.50" in red.
            if (bean.changed != null && bean.changed.contains("-")) {
                if (!TextUtils.isEmpty(bean.changed)) {
                    binding.change.setText("-" + format.format(Double.valueOf(bean.changed.replaceAll("-", ""))));
                }
                binding.latest.setTextColor(Color.parseColor("#1BB070"));
                binding.change.setTextColor(Color.parseColor("#1BB070"));
            } else {
                if (!TextUtils.isEmpty(bean.changed)) {
                    binding.change.setText(format.format(Double.valueOf(bean.changed)));
                }
                binding.latest.setTextColor(Color.parseColor("#FF3333"));
                binding.change.setTextColor(Color.parseColor("#FF3333"));

            }

            binding.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StockDetailsActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("preClose", bean.preClose);
                    context.startActivity(intent);
                }
            });

        }
    }


    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }


    @Override
    public int getItemCount() {
        // With isHome true at most six rows show, so 10 items give 6 and 4 give 4.
        if (isHome) {
            return list.size() >= 6 ? 6 : list.size();
        }
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

    }

    //每个位置使用单独的 view type
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView does not hand
        // one row's holder to another.
        return position;
    }

    public interface OnClickListening {
        void onItemClick(int position);
    }
}
