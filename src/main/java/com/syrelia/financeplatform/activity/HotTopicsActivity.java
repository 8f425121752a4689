/*
 * Shows a paged list of hot topic products, fetched by a POST with pageNum and parsed from
 * data.HotSubjectProductionResponse on the main thread. Pull-down and pull-up go through a
 * ComGetDataTask with this activity as its listener. Its callbacks reset or advance page and
 * LOAD_MORE and fetch again, and resultSuccess replaces or appends to dataList, the list the
 * adapter was built over. During load-more, an empty page, a code other than 1, malformed JSON or
 * a request error each roll page back by one. Tapping a row opens ProductDetailActivity with the
 * item's teacher and product ids.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HotTopicsAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.HotTopics;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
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

/*热门专题*/
public class HotTopicsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.refresh_layout_header)
    MaterialHeader refresh_layout_header;
    /**
     * Built in initListener over dataList, which resultSuccess changes in place before calling
     * notifyDataSetChanged.
     */
    private HotTopicsAdapter adapter;
    /**
     * A refresh clears it, a load-more appends to it, and onItemChildClick indexes it by click
     * position.
     */
    private ArrayList<HotTopics> dataList = new ArrayList<>();
    /**
     * 1-based page sent as pageNum; it goes up on load-more and steps back when that page comes
     * back empty or cannot be loaded.
     */
    private int page = 1;
    /**
     * Chooses between replacing and appending in resultSuccess, decides whether failures roll page
     * back, and picks the indicator that onRefreshComplete closes.
     */
    private boolean LOAD_MORE = false;//true：加载更多

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_topics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(HotTopicsActivity.this, tb_left_rl_back, tb_center_tv, "热门专题", null, "");
        //沉浸状态栏
        StatusBarTools.immersive(mContext);
        //避免状态栏和布局重叠
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        refresh_layout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        refresh_layout.setDragRate(1);//显示下拉高度/手指真实下拉高度=阻尼效果
    }

    /**
     * The first fetch runs with page 1 and LOAD_MORE false, so the first response fills the empty
     * list.
     */
    @Override
    protected void initData() {
        //获取列表数据
        onGetData();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(layoutManager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        // Rows use the rv_lecturer_detail_item layout.
        adapter = new HotTopicsAdapter(R.layout.rv_lecturer_detail_item, dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on a row opens the product detail, because the clicked view's id is not
        // checked.
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("lecturerId", dataList.get(position).getAnalystTeacherId());
        intent.putExtra("productId", dataList.get(position).getProductionInfoId());
        startActivity(intent);
    }

    /*列表数据*/
    private void onGetData() {
        // Only pageNum is sent. The call runs on the io scheduler, and parsing and adapter updates
        // happen on the main thread.
        OkGo.<String>post(ApiConfig.HOT_TOPICS_URL)
                .params("pageNum", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String body = stringResponse.body().trim();
                        resultSuccess(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // resultFailure steps page back on load-more and shows the generic
                        // net_hint toast rather than the exception text.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same response shape as the news screen, but the array sits under
     * HotSubjectProductionResponse.
     */
    private void resultSuccess(String response) {
        Log.e("tag", response);
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.getString("code");
            if (code.equals("1")) {
                JSONObject data = obj.getJSONObject("data");
                if (LOAD_MORE) {
                    JSONArray array = data.getJSONArray("HotSubjectProductionResponse");
                    // Example: rows from pages 1 and 2 are shown, load-more asks for 3, and the
                    // array is empty, so page returns to 2 and the list stays as it was.
                    if (array.length() == 0) {
                        page--;
                    }
                } else {
                    // A refresh clears the list first, so page 1 replaces it.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                ArrayList<HotTopics> topicsList = (ArrayList<HotTopics>) Tools.getJsonList(data.getJSONArray("HotSubjectProductionResponse").toString(), HotTopics.class);
                dataList.addAll(topicsList);
                adapter.notifyDataSetChanged();
            } else {
                if (LOAD_MORE) {
                    page--;
                }
                Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A parse failure in load-more mode also undoes the page step; the array is read
            // before anything is appended.
            if (LOAD_MORE) {
                page--;
            }
            e.printStackTrace();
        }
    }

    /**
     * Called for request errors; it keeps page in step the same way resultSuccess does for bad
     * responses.
     */
    private void resultFailure(String s) {
        if (LOAD_MORE) {
            page--;
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
        // Pull-down starts a ComGetDataTask with 1 and registers this activity as its
        // OnComRefreshListener.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {//上拉加载
        // Pull-up does the same, but with 2.
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {//下拉刷新
        // Back to page 1 in refresh mode, so the next response replaces the list.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {//加载更多
        // Advances page before fetching; the failure and empty-page paths step it back.
        page++;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {//刷新、加载完成
        // Closes the indicator that matches the mode last set by the pull callbacks.
        if (LOAD_MORE) {
            refresh_layout.finishLoadmore();
        } else {
            refresh_layout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable call in onGetData's onSubscribe.
        dispose();
    }
}
