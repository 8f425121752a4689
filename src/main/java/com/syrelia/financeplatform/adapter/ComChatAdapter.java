/*
 * Feeds chat messages into a list where each row shows its left or right container, depending on
 * whether the message is the user's own. setDataSource must run before the list asks for a count
 * or binds a row, because chatList stays null until then. Rows are inflated from one layout, and
 * their views are looked up through ButterKnife in the holder.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.api.chat.IChatAdapter;
import com.tencent.qcloud.uikit.api.chat.IChatProvider;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.syrelia.financeplatform.R;

import java.util.List;

public class ComChatAdapter extends IChatAdapter {
    private Context context;
    private List<MessageInfo> chatList;

    public ComChatAdapter(Context context) {
        this.context=context;

    }

    @Override
    public void setDataSource(IChatProvider data) {
        chatList = data.getDataSource();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the toolkit's application context and no parent, so the row's root layout
        // params from the XML are not applied at this point.
        View v = View.inflate(TUIKit.getAppContext(), R.layout.rv_com_chat_item, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        boolean isSelf = chatList.get(position).isSelf();
        // Own messages show only the right container and others only the left. Both visibilities
        // are set on every bind because holders are reused for other positions.
        if(isSelf){
            holder1.rl_rv_chat_left.setVisibility(View.GONE);
            holder1.rl_rv_chat_right.setVisibility(View.VISIBLE);
        }else {
            holder1.rl_rv_chat_left.setVisibility(View.VISIBLE);
            holder1.rl_rv_chat_right.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public MessageInfo getItem(int position) {
        return null;
    }

    @Override
    public void notifyDataSetChanged(int position, int type) {

    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_rv_chat_left)
        RelativeLayout rl_rv_chat_left;
       @BindView(R.id.rl_rv_chat_right)
       RelativeLayout rl_rv_chat_right;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
