/*
 * Stock search adapter built on data binding. Each row shows a security's name and code, plus an
 * add icon whose image reflects isChose. A tap on the icon hands the bean to the registered
 * OnClickListening. A tap on the row starts StockDetailsActivity with the bean and its preClose
 * value as extras. Holders are non-recyclable and each position has its own view type, so a row's
 * listeners stay with its position.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.StockDetailsActivity;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.SearchLayoutBinding;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {


    private Context context;
    private List<ZiXuanBean> list;


    public OnClickListening onClickListening;
    SearchLayoutBinding binding;


    public SearchAdapter(Context context, List<ZiXuanBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The field is overwritten on every creation; onBindViewHolder looks up the binding of the
        // holder it receives, so it does not rely on this field.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_layout, parent, false);

        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps its views and listeners tied to the position it
        // was bound with.
        holder.setIsRecyclable(false);
        SearchLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (list.size() > 0) {
            ZiXuanBean bean = list.get(position);
            // A null bean leaves the row with the layout's defaults and without click handlers.
            if (bean != null) {
                binding.name.setText(bean.securityName);
                binding.thscode.setText(bean.thscode);
                // isChose 0 shows the search_n image; any other value shows search_y.
                if (bean.isChose == 0) {
                    binding.addIv.setBackgroundResource(R.mipmap.search_n);
                } else {
                    binding.addIv.setBackgroundResource(R.mipmap.search_y);
                }

                /**
                 * 选择股票
                 */
                binding.addIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the add icon are ignored while no listener is set.
                        if (onClickListening != null) {
                            onClickListening.onItemClick(bean);
                        }
                    }
                });
                /**
                 * 查看股票详情
                 */
                binding.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, StockDetailsActivity.class);
                        // Passing the bean as an extra requires ZiXuanBean to be Serializable or
                        // Parcelable; preClose is also sent on its own under "preClose".
                        intent.putExtra("bean", bean);
                        intent.putExtra("preClose", bean.preClose);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * The listener can be set or replaced at any time, because each click handler reads the field
     * when the tap happens.
     */
    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The position doubles as view type, so every row gets its own type and its views are not
     * shared with other positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    /**
     * Receives the bean whose add icon was tapped.
     */
    public interface OnClickListening {
        void onItemClick(ZiXuanBean bean);
    }
}
