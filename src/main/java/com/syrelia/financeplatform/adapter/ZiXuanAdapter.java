/*
 * Shows a watchlist of ZiXuanBean quotes, each row giving name, code, latest price, change and
 * change ratio, with an optional footer view after the data rows. The footer depends on
 * VIEW_FOOTER: while it is set, getItemCount adds one, the last position reports TYPE_FOOTER, and
 * onCreateViewHolder wraps that view instead of a row. Taps and long presses on a row pass the
 * bound bean to the OnClickListening set by the owner.
 */
package com.syrelia.financeplatform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.ZixuanLayoutBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZiXuanAdapter extends RecyclerView.Adapter<ZiXuanAdapter.ViewHolder> {
    private List<ZiXuanBean> list = new ArrayList<>();
    ZixuanLayoutBinding binding;
    private Context context;
    /**
     * View type for data rows; getItemViewType returns it for every position that is not the
     * footer.
     */
    private int TYPE_NORMAL = 1000;
    /**
     * Stays null until addFooterView is called; once set, the last adapter position is the footer.
     */
    private View VIEW_FOOTER;
    /**
     * View type that onCreateViewHolder checks to return a holder wrapping the footer view.
     */
    private int TYPE_FOOTER = 1002;

    private final DecimalFormat format;

    public ZiXuanAdapter(Context context, List<ZiXuanBean> list) {
        this.context = context;
        this.list = list;
        format = new DecimalFormat("0.00");
    }

    @Override
    public ZiXuanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.zixuan_layout, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        // The footer holder wraps the view given to addFooterView, not the inflated row layout.
        if (viewType == TYPE_FOOTER) return new ViewHolder(VIEW_FOOTER);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ZiXuanAdapter.ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // Footer positions and an empty list are skipped, since the footer holder has no row
        // binding and list.get would fail.
        if (list.size() <= 0 || isFooterView(position)) {
            return;
        }
        // Uses the binding attached to this holder's root rather than the one inflated last.
        binding = DataBindingUtil.getBinding(holder.itemView);
        final ZiXuanBean bean = list.get(position);
        binding.name.setText(bean.securityName);
        binding.thscode.setText(bean.thscode);
        //最新价格
        binding.latest.setText(format.format(Double.valueOf(bean.latest)));
        // A non-empty changed value is parsed and shown with two decimals. Otherwise changeCo is
        // shown as it is, and if both are empty the view keeps its layout text.
        if (!TextUtils.isEmpty(bean.changed)) {
            binding.change.setText(format.format(Double.valueOf(bean.changed)));
        } else {
            if (!TextUtils.isEmpty(bean.changeCo)) {
                binding.change.setText(bean.changeCo);
            }
        }
        if (!TextUtils.isEmpty(bean.changeRatio)) {
            // Any minus sign marks a fall: the number is reformatted without it and a single "-"
            // is put back. For example, "-1.234" shows "-1.23%" in green, while "2.5" shows
            // "2.50%" in red.
            if (bean.changeRatio.contains("-")) {
                //最新价格
                binding.latest.setTextColor(Color.parseColor("#1BB070"));
                //涨跌额
                binding.change.setTextColor(Color.parseColor("#1BB070"));
                //涨跌幅
                binding.changeRatio.setBackgroundResource(R.drawable.radius6_green);
                binding.changeRatio.setText("-" + format.format(Double.valueOf(bean.changeRatio.replaceAll("-", ""))) + "%");
            } else {
                //最新价格
                binding.latest.setTextColor(Color.parseColor("#FF3333"));
                //涨跌额
                binding.change.setTextColor(Color.parseColor("#FF3333"));
                //涨跌幅
                binding.changeRatio.setBackgroundResource(R.drawable.radius6_red);
                binding.changeRatio.setText(format.format(Double.valueOf(bean.changeRatio)) + "%");
            }
        }
        // The listener is read when the event fires, so one set after binding still gets events.
        // Returning false leaves the long press unconsumed, so the tap listener can also fire on
        // release.
        binding.itemLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickListening != null) {
                    onClickListening.onLongClickClick(bean);
                }
                return false;
            }
        });
        binding.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListening != null) {
                    onClickListening.onItemClick(bean);
                }
            }
        });
    }

    /**
     * Both callbacks receive the row's bean, not its position.
     */
    public interface OnClickListening {
        void onItemClick(ZiXuanBean ziXuanBean);

        void onLongClickClick(ZiXuanBean ziXuanBean);
    }

    public OnClickListening onClickListening;

    /**
     * Takes effect for rows already bound, because the click handlers read this field each time.
     */
    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public int getItemCount() {
        //如果count为0，没有数据
        int begin = (list == null) ? 0 : list.size();
        //有footerView
        if (VIEW_FOOTER != null) {
            // The footer adds one slot after the data rows. For example, 5 beans give a count of 6
            // with the footer at position 5.
            begin++;
        }
        return begin;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final slot can be the footer; every other position is a normal row.
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    //判断当前item是否是footerView
    private boolean isFooterView(int position) {
        // True only for the last position and only while a footer is set, so without a footer
        // every position is a data row.
        return haveFooterView() && (position == getItemCount() - 1);
    }

    /**
     * 在RecyclerView尾部添加View
     *
     * @param view View
     */
    public void addFooterView(View view) {
        // Only one footer is allowed; a second call throws instead of replacing it.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        // Sets full width and content height before the view is placed in the RecyclerView.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        VIEW_FOOTER = view;
        // VIEW_FOOTER is assigned first, so getItemCount already includes the footer and the
        // insertion is reported at the footer's own index, the last one.
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * 是否有FooterView
     */
    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }
}
