/*
 * Shows the logged-in user's product consultation conversations and opens a chat for the row that
 * is tapped. init loads the user id from shared preferences, and onGetData sends that id in a POST
 * request off the main thread. resultSuccess parses the reply on the main thread, appends the rows
 * to the list that backs the adapter, and flags any row whose phone matches the sender of a stored
 * TIM message. A child click clears that flag and starts ChatActivity with the row's details.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ImProductMsgAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ImProductMsg;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品消息列表
 */

public class ImProductMsgActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.rv_im_product_msg_list)
    RecyclerView rv_im_product_msg_list;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    /**
     * The adapter is built around this exact list instance, so rows are changed in place and
     * notifyDataSetChanged is called afterwards. Reassigning the list would disconnect it from the
     * adapter.
     */
    private ImProductMsgAdapter imProductMsgAdapter;
    /**
     * Stays empty until init reads it, and the request sends whatever value it holds at that
     * moment.
     */
    private String userId = "";
    /**
     * Filled from data.productionImg in a successful reply and sent to the chat as "imgSelf". It
     * is still empty if a row is tapped before any reply has arrived.
     */
    private String productImg = "";
    private ArrayList<ImProductMsg> imProductMsgList = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_im_product_msg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, Color.WHITE);
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "咨询消息", null, "");
        // Falls back to an empty string when no "userId" key has been stored.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
    }

    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_im_product_msg_list.setLayoutManager(manager);
        rv_im_product_msg_list.setItemAnimator(new DefaultItemAnimator());
        imProductMsgAdapter = new ImProductMsgAdapter(R.layout.rv_im_product_msg_item, imProductMsgList);
        imProductMsgAdapter.openLoadAnimation(2);
        rv_im_product_msg_list.setAdapter(imProductMsgAdapter);
        // Clicks on views inside an item arrive in onItemChildClick together with the row
        // position.
        imProductMsgAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        onGetData();
    }

    @Override
    public void onClick(View v) {

    }

    private void onGetData(){
        // The reply is converted to a String and adapted to an Observable that emits the whole
        // Response, so onNext can read the body itself.
        Observable<Response<String>> post = OkGo.<String>post(ApiConfig.IM_PRODUCT_MSG_URL)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler, and results are observed on the main thread
        // because resultSuccess updates the adapter and shows toasts.
        post.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and conversion errors end here. They show only a generic toast,
                        // because resultFailure ignores the error text it receives.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Expects JSON whose "code" is "1" on success, with a "data" object holding "productionImg"
     * and an array named "List". Any other code shows the reply's "message". Malformed JSON or a
     * missing key is caught, and the list stays unchanged with no toast.
     */
    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.getString("code").equals("1")) {
                productImg = jsonObject.getJSONObject("data").getString("productionImg");
                // Parsed rows are appended to whatever the list already holds, because the list is
                // not cleared first.
                imProductMsgList.addAll(Tools.getJsonList(jsonObject.getJSONObject("data").getJSONArray("List").toString(), ImProductMsg.class));
                // A row is marked when any stored message came from its phone.
                if(Contants.timMessages.size() != 0){
                    // Every stored message is compared with every row. For example, 2 messages and
                    // 3 rows give 6 comparisons. A row matching either sender is set to true, and
                    // this loop never sets a row back to false.
                    for(int i = 0;i < Contants.timMessages.size();i++){
                        for(int j = 0;j < imProductMsgList.size();j++){
                            if(imProductMsgList.get(j) != null){
                               boolean iof = imProductMsgList.get(j).getPhone().equals(Contants.timMessages.get(i).getSender());
                                if (iof) imProductMsgList.get(j).setRead(true);
                            }
                        }
                    }
                }
                // A single refresh is done after all appends and flags, so the list redraws once.
                imProductMsgAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void resultFailure(String body) {
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag set in resultSuccess is cleared and the list refreshed before the chat opens.
        imProductMsgList.get(position).setRead(false);
        imProductMsgAdapter.notifyDataSetChanged();
        Intent intent = new Intent(mContext, ChatActivity.class);
        // chatID is the row's phone, the same value that was matched against message senders. The
        // title, avatar and productImg go along for the chat screen.
        intent.putExtra("chatID", imProductMsgList.get(position).getPhone());
        intent.putExtra("title", imProductMsgList.get(position).getNickName());
        intent.putExtra("img", imProductMsgList.get(position).getHeadimg());
        intent.putExtra("imgSelf", productImg);
        startActivity(intent);

    }
}
