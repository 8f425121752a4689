/*
 * Plain RecyclerView adapter that inflates each row through data binding and shows a question
 * title per row. setPosi stores one highlighted position and rebinds everything, so the matching
 * row gets a tinted background. Row taps pass the position and bean to the registered
 * OnClickListening. Each position gets its own view type and holders are marked non-recyclable, so
 * a row's views are not reused for another position.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.QuestionBean;
import com.syrelia.financeplatform.databinding.Question20LayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class Qusetion20Adapter extends RecyclerView.Adapter<Qusetion20Adapter.ViewHolder> {


    private Context context;
    private List<QuestionBean> list = new ArrayList<>();
    /**
     * -1 matches no adapter position, so no row is highlighted until setPosi is called.
     */
    private int posi = -1;

    /**
     * notifyDataSetChanged rebinds every row so the new position picks up the highlight.
     */
    public void setPosi(int posi) {
        this.posi = posi;
        notifyDataSetChanged();
    }

    public OnClickListening onClickListening;
    Question20LayoutBinding binding;

    /**
     * The given list replaces the field's default empty list and is read directly by every bind
     * and count.
     */
    public Qusetion20Adapter(Context context, List<QuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is kept in a field. onBindViewHolder looks up the binding of the holder it is
        // given, so it targets that holder's views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.question20_layout, parent, false);
        // The holder wraps the binding's root view, which DataBindingUtil.getBinding later maps
        // back to the binding.
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder stays tied to this position, which together with the per-position view type
        // keeps listeners and backgrounds from moving to other rows.
        holder.setIsRecyclable(false);
        Question20LayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The size check skips binding when the list is empty; getItemCount returns 0 then anyway.
        if (list.size() > 0) {
            QuestionBean bean = list.get(position);
            binding.name.setText(bean.getTitle());
            // Only the matching row's background is set; the others keep the background from the
            // layout.
            if (position == posi) {
                binding.itemLl.setBackgroundColor(Color.parseColor("#66FF3333"));
            }
            binding.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListening!=null){
                        // position and bean are captured at bind time, so the callback reports the
                        // values this row was bound with.
                        onClickListening.onItemClick(position,bean);
                    }
                }
            });
        }
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position as view type gives every row its own type, so a view created for one
     * position is not handed to another.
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
     * Implemented by the caller and set through setOnClickListening; taps are ignored while it is
     * null.
     */
    public interface OnClickListening {
        void onItemClick(int position, QuestionBean bean);
    }
}
