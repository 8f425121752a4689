/*
 * Renders live-room chat messages from the IM SDK as one colored line per message: the sender name
 * in orange and the text in white. Both are HTML-escaped before Html.fromHtml parses them. Group
 * tip and system elements hide the line.
 */
package com.syrelia.financeplatform.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.syrelia.financeplatform.R;

import java.util.List;

public class LiveChatAdapter extends BaseQuickAdapter<TIMMessage, BaseViewHolder> {

    public LiveChatAdapter(int layoutResId, List<TIMMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMMessage item) {

        //聊天内容背景半透明
        helper.getView(R.id.tv_rv_live_content).getBackground().mutate().setAlpha(70);

        TIMGroupMemberInfo member = item.getSenderGroupMemberProfile();

        // Own messages show "我". Others show the group name card, or the sender id when there is
        // no member profile.
        String displayName = item.isSelf() ? "我" : (null == member) ? item.getSender() : member.getNameCard();

        // Every element is checked. When there are several text elements the last one wins, and a
        // later tip or system element hides the line.
        for (int i = 0; i < item.getElementCount(); i++) {
            TIMElem elem = item.getElement(i);

            TIMElemType elemType = elem.getType();

            if (elemType == TIMElemType.Text) {

                String textColor = "<font color='#ff8c00'>" + htmlEncode(displayName) + ": " + "</font><font color='#ffffff'>" + htmlEncode(((TIMTextElem) item.getElement(i)).getText()) + "</font>";

                helper.setText(R.id.tv_rv_live_content, Html.fromHtml(textColor));
                helper.getView(R.id.tv_rv_live_content).setVisibility(View.VISIBLE);

            }

            if (elemType == TIMElemType.GroupTips || elemType == TIMElemType.GroupSystem) {
                helper.getView(R.id.tv_rv_live_content).setVisibility(View.GONE);
            }
        }
    }

    // 用户输入的内容转义后再拼入 HTML
    private static String htmlEncode(String text) {
        // Null text becomes the literal "null". Otherwise <, > and & are escaped, so "a<b"
        // displays literally instead of as markup.
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }
}
