/*
 * Lists live classrooms from the server in a paged list with pull-to-refresh and load-more, and
 * opens CreateLiveActivity for a tapped item. Each pull gesture starts a ComGetDataTask with this
 * activity as its OnComRefreshListener. onPullDownRefresh and onPullToRefresh set page and
 * LOAD_MORE, then onGetData posts the stored user id and page number. The data.liveClss array from
 * the reply replaces the list on refresh or is appended on load-more. Subscriptions are collected
 * with addDisposable and released in onDestroy.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ComLiveRoomAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ComLive;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ComLiveActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener,
        OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.rv_com_live_list)
    RecyclerView rv_com_live_list;

    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;

    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ComLiveRoomAdapter comLiveRoomAdapter;
    /**
     * The adapter holds this same list instance, so it is only changed in place (clear and addAll)
     * and never reassigned.
     */
    private ArrayList<ComLive> comLiveList = new ArrayList<>();
    private String userId = "";
    /**
     * One-based page number sent as pageNum; pull-down sets it back to 1, and load-more moves it
     * up and down.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more. It decides whether results are appended,
     * whether page is stepped back on failure, and which indicator onRefreshComplete stops.
     */
    private boolean LOAD_MORE = false;

    @Override
    protected void init(Bundle savedInstanceState) {

        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "直播课堂", null, "");

        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        // Falls back to an empty string when no user id is stored; the value is sent as
        // accountInfoId.
        userId = SharedPreferencesUtil.getInstance(mContext)
                .getStringValue("userId", "");

        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1F); //拉动速率 (View.getMeasuredHeight()*dragRate == 高度)
    }

    @Override
    protected void initListener() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_com_live_list.setLayoutManager(layoutManager);
        rv_com_live_list.setItemAnimator(new DefaultItemAnimator());

        comLiveRoomAdapter = new ComLiveRoomAdapter(R.layout.rv_com_live_item, comLiveList);
        comLiveRoomAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        rv_com_live_list.setAdapter(comLiveRoomAdapter);
        // Child-view clicks inside a row go to onItemChildClick, which opens the live room for
        // that row.
        comLiveRoomAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // The first load uses the field defaults, page 1 with LOAD_MORE false, so it behaves as a
        // refresh.
        onGetData();
    }

    /**
     * Posts the current page in the background on the io scheduler, then handles the reply on the
     * main thread, where resultSuccess can safely update the adapter.
     */
    private void onGetData() {
        OkGo.<String>post(ApiConfig.COM_LIVE_URL)
                .params("accountInfoId", userId)
                .params("pageNum", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(o -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose() in onDestroy cancel a
                        // request that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String body = response.body();
                        resultSuccess(body.trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the increment made by onPullToRefresh, so the next load-more asks
                        // for the same page again; for example, page 3 fails, page returns to 2,
                        // and the next pull asks for 3.
                        if (LOAD_MORE)
                            --page;
                        ErrorJudge.error(ComLiveActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String body) {

        Log.e("tag", body);

        JSONObject jsonObject;

        try {
            jsonObject=new JSONObject(body);
           // The code is compared as the string "1"; any other code leaves the list as it is.
           if(jsonObject.getString("code").equals("1")){
               if(LOAD_MORE){
                   int size=jsonObject.getJSONObject("data")
                           .getJSONArray("liveClss").length();
                   // An empty load-more page also steps page back, so pulling at the end keeps
                   // requesting the page after the last full one instead of counting upward.
                   if(size==0)
                       --page;
               }else {
                  // A refresh empties the list first, so afterwards it holds only the rows of page
                  // 1.
                  if(comLiveList.size()!=0)
                      comLiveList.clear();
               }

               // The liveClss array is converted with Tools.getJsonList into ComLive items and
               // added at the end of the list, after the clear on refresh or after the existing
               // rows on load-more.
               comLiveList.addAll(Tools.getJsonList(jsonObject.getJSONObject("data")
                       .getJSONArray("liveClss").toString(),ComLive.class));

               comLiveRoomAdapter.notifyDataSetChanged();

           }else if(LOAD_MORE){
               --page;
           }
        } catch (JSONException e) {
            // Unreadable or incomplete JSON is only logged, and the list keeps its previous
            // contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes comLiveList directly, which works because the adapter displays exactly
        // this list in this order.
        startActivity(new Intent(mContext, CreateLiveActivity.class)
                .putExtra("liveId",comLiveList.get(position).getId()));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_com_live;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 1 marks a pull-down and type 2 a load-more; this activity receives the task's
        // callbacks through OnComRefreshListener.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // page is advanced before the request and stepped back if that page comes back empty or
        // the request fails.
        page++;
        // Marks the reply as an append, so resultSuccess keeps the existing rows and the error
        // path knows to step page back.
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // Uses the LOAD_MORE value left by the last gesture to stop the matching indicator, either
        // the load-more footer or the refresh header.
        if (LOAD_MORE)
            smartRefreshLayout_layout.finishLoadmore();
        else
            smartRefreshLayout_layout.finishRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every subscription collected through addDisposable, so no reply reaches the
        // adapter after the screen is destroyed.
        dispose();
    }
}
