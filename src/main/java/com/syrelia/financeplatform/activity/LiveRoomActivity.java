/*
 * Lists live rooms from LIVE_ROOM_URL in a two-column grid and opens CreateLiveActivity for a
 * tapped room. onGetData posts the token read in init together with page, and is called from
 * initData. The reply is parsed on the main thread and appended to liveRoomList, which
 * liveRoomAdapter displays. Request errors go to ErrorJudge.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.LiveRoomAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.LiveRoom;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.GridSpacingItemDecoration;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播房间
 */

public class LiveRoomActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_live_room_list)
    RecyclerView rv_live_room_list;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    private LiveRoomAdapter liveRoomAdapter;


    /**
     * Backing list shared by reference with liveRoomAdapter; resultSuccess only appends to it.
     */
    private ArrayList<LiveRoom> liveRoomList = new ArrayList<>();
    /**
     * Empty when no token is stored, and sent as it is.
     */
    private String token = "";
    /**
     * Never changes in this class, so only the first page is requested.
     */
    private int page = 1;


    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "直播产品", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);

        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
    }

    @Override
    protected void initListener() {

        GridLayoutManager manage = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        // Adds spacing between the items for a span count of 2, matching the layout manager; the
        // spacing comes from the 15dp dimension resource.
        rv_live_room_list.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.size_middle_15dp), true));//GridView间距
        rv_live_room_list.setLayoutManager(manage);
        // Tells RecyclerView that adapter changes do not change the RecyclerView's own size, so it
        // can skip relayout of itself on updates.
        rv_live_room_list.setHasFixedSize(true);
        liveRoomAdapter = new LiveRoomAdapter(R.layout.rv_live_room_item, liveRoomList);
        // Items scale in as they first appear.
        liveRoomAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_live_room_list.setAdapter(liveRoomAdapter);
        // The activity itself handles child clicks in onItemChildClick.
        liveRoomAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        onGetData(token, page);
    }

    /**
     * post请求
     */
    private void onGetData(String token, int pageNum) {
        String url = ApiConfig.LIVE_ROOM_URL;
        // The request runs on io and the reply is observed on the main thread, so resultSuccess
        // can update the adapter directly.
        OkGo.<String>post(url)
                .params("token", token)
                .params("pageNum", pageNum)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to BaseActivity's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Error handling, including any message to the user, is left to
                        // ErrorJudge.
                        ErrorJudge.error(LiveRoomActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Here success is the numeric code 200; any other code is dropped without feedback,
            // and the list stays as it is.
            if (jsonObject.getInt("code") == 200) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // Rooms are read from data.list and appended, not replaced.
                liveRoomList.addAll(Tools.getJsonList(jsonData.getJSONArray("list").toString(), LiveRoom.class));
                liveRoomAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Malformed bodies are only logged.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, CreateLiveActivity.class);
        // position indexes liveRoomList directly, which works because the adapter displays that
        // same list.
        intent.putExtra("liveId", liveRoomList.get(position).getId());
        startActivity(intent);
    }

}
