/*
 * Shows a paged list of recent news items with pull-down refresh and pull-up load-more, opens a
 * detail screen for a tapped row and toggles a like on a row. The page number and the LOAD_MORE
 * flag are shared state: onPullDownRefresh and onPullToRefresh set them, onGetData sends them, and
 * resultSuccess and the error path step the page back when a load-more fails or comes back empty.
 * The rows live in dataList, which the adapter is built on, so each response edits that list and
 * then calls notifyDataSetChanged. A like remembers the tapped row in hoursNews and patches that
 * row's count and flag when the server answers.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HoursNewsAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.HoursNews;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近24小时
 */

public class HoursNewsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {
    /**
     * Bound with an id from another package's R class, unlike the other views here; the binding
     * class looks it up the same way.
     */
    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    /**
     * Built on dataList in initListener; every data path edits dataList first and then calls
     * notifyDataSetChanged on this adapter.
     */
    private HoursNewsAdapter adapter;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.refresh_layout_header)
    MaterialHeader refresh_layout_header;
    private ArrayList<HoursNews> dataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is raised before a load-more is sent and lowered
     * again when that load-more fails, returns an empty array or returns a code other than 1, so
     * the next pull-up asks for the same page.
     */
    private int page = 1;//数据的页数;
    /**
     * True while the latest gesture was a load-more; it decides between appending and replacing in
     * resultSuccess, and which indicator onRefreshComplete stops.
     */
    private boolean LOAD_MORE = false;//是否是加载更多请求数据
    /**
     * Read once in init with an empty default, and sent as accountInfoId on every request.
     */
    private String userId = "";
    /**
     * Row whose like was tapped last; niceSuccess edits this object in place when the reply
     * arrives.
     */
    private HoursNews hoursNews;

    @Override
    protected int getLayout() {
        return R.layout.activity_hours_news;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(HoursNewsActivity.this, tb_left_rl_back, tb_center_tv, "才知24小时", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        refresh_layout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        refresh_layout.setDragRate(1f);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(layoutManager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new HoursNewsAdapter(R.layout.rv_hours_news_item, dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void initData() {

        // The first load runs with page 1 and LOAD_MORE false, so its response replaces the empty
        // list.
        onGetData();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataList directly, so it must match the adapter's row order; ids other
        // than the two below are ignored.
        switch (view.getId()) {
            case R.id.ll_rv_hours_news://详情
                Intent intent = new Intent(mContext, HoursNewsDetailActivity.class);
                // The detail screen reads only the id extra; title, time and content are passed
                // along, but it loads them again itself.
                intent.putExtra("title", dataList.get(position).getTitle());
                intent.putExtra("time", dataList.get(position).getCreateTime());
                intent.putExtra("content", dataList.get(position).getContent());
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
                break;
            case R.id.ll_rv_hours_news_nice://点赞
                // Saved before the request so niceSuccess knows which row to patch.
                this.hoursNews = dataList.get(position);
                nice(dataList.get(position).getId());
                break;
        }
    }

    private void onGetData() {
        // Snapshot of the mode at send time; the callbacks compare it with the live flag to spot a
        // load-more that a newer pull-down refresh has overtaken.
        final boolean loadMore = LOAD_MORE;
        OkGo.<String>post(ApiConfig.HOURS_NEWS_24_URL)
                .params("pageNum", page)
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Drops a load-more reply that arrives after a refresh has reset the list.
                        // Example: page 3 is in flight, then the user pulls down, so page becomes
                        // 1 and LOAD_MORE false; the page-3 reply then has loadMore true and
                        // LOAD_MORE false, so it is discarded instead of being appended.
                        if (loadMore && !LOAD_MORE) {
                            return;
                        }
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more takes back the page raised in onPullToRefresh, for
                        // example 3 back to 2; a failed refresh leaves page at 1.
                        if (loadMore && LOAD_MORE) {
                            page--;
                        }
                        ErrorJudge.error(HoursNewsActivity.this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void resultSuccess(String success) {
        Log.e("tag", success);
        try {
            JSONObject jsonObject = new JSONObject(success);
            // getString turns a numeric 1 into "1" as well, so both forms pass this check.
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                // An empty load-more page steps page back. Example: page 5 comes back empty, page
                // drops to 4, and the next pull-up asks for 5 again.
                if (LOAD_MORE) {
                    JSONArray follows = jsonObject2.getJSONArray("caizhiTimeResponses");
                    if (follows.length() == 0) {
                        page--;
                    }
                } else {
                    // A refresh replaces all rows; the new page is added to the cleared list
                    // below.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                // Appends the parsed rows in both modes; an empty array adds nothing.
                ArrayList<HoursNews> allList = (ArrayList<HoursNews>) Tools.getJsonList(jsonObject2.getJSONArray("caizhiTimeResponses").toString(), HoursNews.class);
                dataList.addAll(allList);
                adapter.notifyDataSetChanged();
            } else {
                // Any code other than "1" shows the server message, steps a load-more page back
                // and leaves the rows as they were.
                if (LOAD_MORE) {
                    page--;
                }
                String message = jsonObject.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed replies are only printed; no message is shown and the rows stay as they
            // are.
            e.printStackTrace();
        }
    }

    private void nice(String id) {
        OkGo.<String>post(ApiConfig.HOURS_NEWS_DETAIL_NICE_URL)
                .params("id", id)
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        niceSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(HoursNewsActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void niceSuccess(String success) {
        Log.e("tag", success);
        try {
            JSONObject jsonObject = new JSONObject(success);
            int code = jsonObject.getInt("code");

            if (code == 1) {
                // isPraise is a string flag. "0" becomes "1" and the count goes up; any other
                // value becomes "0" and the count goes down. Example: praise "12" with isPraise
                // "0" gives "13" and "1". The new count is worked out from the row, not read from
                // the reply.
                if ("0".equals(this.hoursNews.isPraise)) {
                    this.hoursNews.setIsPraise("1");
                    int i = Integer.valueOf(this.hoursNews.getPraise());
                    i++;
                    this.hoursNews.setPraise(i + "");
                    ToastUtils.showShortToast(mContext, "点赞成功");
                } else {
                    this.hoursNews.setIsPraise("0");
                    int i = Integer.valueOf(this.hoursNews.getPraise());
                    i--;
                    this.hoursNews.setPraise(i + "");
                }
                // hoursNews is the same object held in dataList, so redrawing the adapter shows
                // the edited count.
                adapter.notifyDataSetChanged();
            } else {
                String message = jsonObject.getString("message");
                ToastUtils.showShortToast(mContext, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts the shared task with 1 for a pull-down and registers this activity as its
        // listener right after execute(); page and mode are changed in the listener methods below,
        // not here.
        ComGetDataTask asyncTask = new ComGetDataTask(1);
        asyncTask.execute();
        asyncTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Same task, started with 2, for a pull-up load-more.
        ComGetDataTask asyncTask = new ComGetDataTask(2);
        asyncTask.execute();
        asyncTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resets to the first page and to replace mode before sending.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // Raises the page before sending; an error, an empty page or a failed reply lowers it
        // again.
        page++;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // The live LOAD_MORE flag picks which indicator to stop: the load-more footer or the
        // refresh header.
        if (LOAD_MORE) {
            refresh_layout.finishLoadmore();
        } else {
            refresh_layout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose() runs after super.onDestroy(); each request's Disposable was passed to
        // addDisposable in onSubscribe.
        dispose();
    }
}
