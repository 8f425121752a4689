/*
 * Shows a paged list of live sessions fetched from HOME_LIVE_URL, with pull-down refresh and
 * pull-up load-more. Both gestures start a ComGetDataTask with this activity as its
 * OnComRefreshListener, and those callbacks set page and REFRESH_TYPE before calling onGetData.
 * The reply reaches resultSuccess or resultFailure on the main thread. REFRESH_TYPE true means a
 * load-more is in flight: page has already been advanced, so each failure path steps it back,
 * while false means the list is replaced. onRefreshComplete reads the same flag to end the
 * matching animation.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HomeLiveAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.HomeLive;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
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

public class LiveMoreActivity extends BaseActivity implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_home_more_list)
    RecyclerView rv_home_more_list;

    /**
     * Mode of the current request: false replaces lives with the reply (first load and pull-down),
     * true appends to it (load-more). It starts false, so the request from initData replaces.
     */
    private boolean REFRESH_TYPE;

    /**
     * Backing list shared with homeLiveAdapter; it is changed in place and then followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private ArrayList<HomeLive> lives = new ArrayList<>();
    /**
     * Read in init and sent as accountInfoId; stays empty if no userId is stored.
     */
    private String userId = "";

    /**
     * 1-based page sent as pageNum; onPullToRefresh raises it before the request, and failures in
     * load-more mode lower it again.
     */
    private int page = 1;


    private HomeLiveAdapter homeLiveAdapter;



    @Override
    protected void init(Bundle savedInstanceState) {

        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "精彩直播", null, "");

        //设置全通明状态栏
        StatusBarTools.immersive(mContext);
        //针对toolbar专处理,与其他view相区别开
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");


        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        // This activity is the listener for both refresh and load-more, and each one hands off to
        // a ComGetDataTask.
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1);

    }

    @Override
    protected void initData() {
        onGetData();
    }

    @Override
    protected void initListener() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_home_more_list.setLayoutManager(linearLayoutManager);
        rv_home_more_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same lives list that resultSuccess fills, so it must exist before
        // a reply arrives.
        homeLiveAdapter = new HomeLiveAdapter(R.layout.rv_home_live_item, lives);
        rv_home_more_list.setAdapter(homeLiveAdapter);
        // Child clicks open ProductDetailActivity and pass the row's analystTeacherId as
        // lecturerId and its productionInfoId as productId.
        homeLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (lives.get(position).isBuy != null && lives.get(position).isBuy.equals("1") ) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("lecturerId", lives.get(position).analystTeacherId);
                intent.putExtra("productId", lives.get(position).getProductionInfoId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("lecturerId", lives.get(position).analystTeacherId);
                intent.putExtra("productId", lives.get(position).getProductionInfoId());
                startActivity(intent);
            }
        });

    }

    private void onGetData() {
        // Posts the page and account id. The call runs on the io scheduler and the reply is
        // delivered on the main thread, where the list and Toasts can be touched.
        OkGo.<String>post(ApiConfig.HOME_LIVE_URL)
                .params("pageNum", page)
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with BaseActivity's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or conversion errors go to resultFailure, which rolls page back
                        // in load-more mode.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Success is the code "1" compared as a string, and the items are in data.productionResponses.
     */
    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // A load-more that returns an empty page undoes the earlier increment. For
                // example, onPullToRefresh moves page from 3 to 4, the empty reply takes it back
                // to 3, nothing is appended, and the next pull asks for page 4 again.
                if (REFRESH_TYPE) {
                    if (dataObject.getJSONArray("productionResponses").length() == 0) {
                        --page;
                    }
                } else {
                    // Replace mode clears the list before appending, so a pull-down refresh shows
                    // only page 1.
                    if (lives.size() != 0) {
                        lives.clear();
                    }
                }
                lives.addAll(Tools.getJsonList(dataObject.getJSONArray("productionResponses").toString(), HomeLive.class));
                homeLiveAdapter.notifyDataSetChanged();
            } else {
                // A code other than "1" adds nothing; in load-more mode page is stepped back, and
                // the server's message is shown.
                if (REFRESH_TYPE) --page;
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing field is treated like a failure for paging, but no
            // message is shown.
            if (REFRESH_TYPE) --page;
            e.printStackTrace();
        }

    }

    private void resultFailure(String body) {
        if (REFRESH_TYPE) --page;
        // Shows a generic network hint for any error.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_home_more;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Type 1 is used for pull-down and 2 for load-more; this activity is registered as the
        // task's listener after execute.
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
        // Pull-down restarts at page 1 in replace mode.
        page = 1;
        REFRESH_TYPE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // Advances page before the request; resultSuccess and resultFailure undo this if the page
        // yields nothing.
        page++;
        REFRESH_TYPE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // Chooses which animation to stop from REFRESH_TYPE, so the flag must still hold the mode
        // of the request that just ended.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

}
