/*
 * Shows the chat kit's conversation list. Tapping a row opens ChatActivity, and long-pressing a
 * row opens a popup menu with a pin action and a delete action. initPopMenuAction builds both
 * actions once into mConversationPopActions. showItemPopMenu reuses that list for every popup,
 * renaming the pin action to match the pressed conversation's pinned state. The popup closes after
 * a choice or on a timer.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.conversation_layout)
    ConversationLayout conversation_layout;

    @Override
    protected void init(Bundle savedInstanceState) {
        //初始化会话列表
        conversation_layout.initDefault();
        // The kit's title bar is hidden, so this screen shows only the list itself.
        conversation_layout.getTitleBar().setVisibility(View.GONE);
        initPopMenuAction();
        //点击事件，跳转聊天界面
        conversation_layout.getConversationList().setOnItemClickListener((view, position, messageInfo) -> {
            Intent intent = new Intent(mContext, ChatActivity.class);
            // These extra keys must match the ones ChatActivity reads: "chatID" becomes the chat
            // partner id and "title" becomes both the chat name and the header text.
            intent.putExtra("chatID", messageInfo.getId());
            intent.putExtra("title", messageInfo.getTitle());
            startActivity(intent);
        });
        conversation_layout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                //长按时用 PopWindow 展示操作菜单
                startPopShow(view, position, messageInfo);
            }
        });
    }

    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Shared by init and every popup; the menu rows follow this list's order, so a row's index
     * selects its action directly.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener((position, data) -> {
            // The same listener serves both the pin and the unpin label; position and data come
            // from the pressed row, passed in by the popup's item click.
            conversation_layout.setConversationTop(position, (ConversationInfo) data);
        });
        conversationPopActions.add(action);

        PopMenuAction delAction = new PopMenuAction();
        delAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversation_layout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delAction.setActionName("删除聊天");
        conversationPopActions.add(delAction);
        // Clearing before adding means the list always ends up holding exactly these two actions,
        // even if this method runs more than once.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    private void showItemPopMenu(final int position, ConversationInfo messageInfo, float x, float y) {
        // With no actions, no popup is shown at all.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = (ListView) contentView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the row chosen in the menu, while position and messageInfo, captured from
                // the outer call, identify the conversation that was long-pressed.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);

                }
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Because the actions are reused, the label has to be reset both ways on each popup;
            // for example, a pinned row turns "置顶聊天" into "取消置顶", and the next unpinned row turns
            // it back.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // rootView is the popup's parent view, and x and y are taken from the pressed row's
        // position.
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, rootView, (int) x, (int) y);
        final PopupWindow popWindow = mConversationPopWindow;
        // Closes the popup after 10000 ms. It captures the local popWindow instead of the field,
        // so the timer closes the popup it belongs to even if a newer popup has replaced the
        // field.
        rootView.postDelayed(() -> popWindow.dismiss(), 10000);
    }

    private void startPopShow(View view, int pos, ConversationInfo messageInfo) {
        float x = view.getX();
        // getX and getY are relative to the row's parent. Height is halved with integer division,
        // so y points at the row's vertical middle; for example, a row at y 300 with height 121
        // gives 360.
        float y = view.getY() + view.getHeight() / 2;
        showItemPopMenu(pos, messageInfo, x, y);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    public void onClick(View v) {

    }
}
