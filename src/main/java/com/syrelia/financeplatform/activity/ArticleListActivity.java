/*
 * Shows a paged list of articles for one production id from the launching intent, loading pages by
 * POST and handling pull-down refresh and load-more from a SmartRefreshLayout. Each gesture starts
 * a ComGetDataTask with this activity as its listener, and the listener callbacks set page and
 * REFRESH_TYPE and then call onGetData. onGetData posts productionId and pageNum and passes the
 * body to resultSuccess on the main thread, which replaces the list on refresh or appends on
 * load-more before notifying the adapter. Tapping an item child opens the article detail screen
 * with that item's fields.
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ArticleListAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ArticleList;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.rv_article_list)
    RecyclerView rv_article_list;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;

    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;


    private ArrayList<ArticleList> articleList = new ArrayList<ArticleList>();

    private ArticleListAdapter articleListAdapter;

    /**
     * 1-based value sent as pageNum. It is raised before a load-more request and stepped back when
     * that page comes back empty or the request fails.
     */
    private int page = 1;

    /**
     * True while the current request is a load-more and false for the first load and for refresh;
     * resultSuccess uses it to append instead of clear, the failure paths use it to step page
     * back, and onRefreshComplete uses it to pick the indicator to stop.
     */
    private boolean REFRESH_TYPE;

    /**
     * Production id from the intent; it is sent as productionId with every page request and passed
     * on to the detail screen.
     */
    private String articleId = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_article_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, Color.WHITE);
        // Both the title and articleId are read through getExtras(), so this screen expects to be
        // started with a bundle holding articleTitle and articleId.
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, getIntent().getExtras().getString("articleTitle"), null, "");

        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);

        articleId = getIntent().getExtras().getString("articleId");
    }


    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_article_list.setLayoutManager(linearLayoutManager);
        rv_article_list.setItemAnimator(new DefaultItemAnimator());
        articleListAdapter = new ArticleListAdapter(R.layout.rv_article_list_item, articleList);
        articleListAdapter.openLoadAnimation(2);
        rv_article_list.setAdapter(articleListAdapter);
        articleListAdapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void initData() {
        // The first load runs with page still 1 and REFRESH_TYPE false, so it takes the replace
        // branch in resultSuccess.
        onGetData(page);
    }


    @Override
    public void onClick(View view) {


    }


    private void onGetData(int num) {
        OkGo.<String>post(ApiConfig.ARTICLE_LIST_URL)
                .params("productionId", articleId)
                .params("pageNum", num)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity, whose dispose() is
                        // called from onDestroy.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        resultSuccess(value.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more gives back the page it claimed, so the next load-more
                        // asks for the same page again; a failed refresh leaves page at 1.
                        if (REFRESH_TYPE) {
                            page--;
                        }
                        ErrorJudge.error(ArticleListActivity.this, e);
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
            // Only a code equal to the string "1" counts as success; any other code shows the
            // server's message as a toast.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (REFRESH_TYPE) {
                    JSONArray jsonArray = data.getJSONArray("parentLists");
                    // An empty page means there is nothing more: with page raised from 2 to 3 and
                    // parentLists empty, page returns to 2, so the next load-more requests 3
                    // again; the empty array is still appended below, which adds nothing.
                    if (jsonArray.length() == 0) {
                        page--;
                    }

                } else {
                    // On refresh the old items are dropped so the new first page replaces them
                    // instead of being added after them.
                    if (articleList.size() != 0) {
                        articleList.clear();
                    }

                }
                // The array is parsed into ArticleList objects and appended to articleList, the
                // list handed to the adapter in initListener, before the adapter is told to
                // redraw.
                List<ArticleList> articles = Tools.getJsonList(data.getJSONArray("parentLists").toString(), ArticleList.class);
                articleList.addAll(articles);

                articleListAdapter.notifyDataSetChanged();
            } else {
                if (REFRESH_TYPE) {
                    page--;
                }
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON that cannot be parsed or lacks a key is handled like a failed load-more and
            // steps page back; nothing is shown to the user.
            if (REFRESH_TYPE) {
                page--;
            }
            e.printStackTrace();
        }




    }




    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // onRefresh passes 1 and onLoadmore passes 2 to ComGetDataTask, and each registers this
        // activity as the task's OnComRefreshListener.
        ComGetDataTask computeTask = new ComGetDataTask(1);
        computeTask.execute();
        computeTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ComGetDataTask computeTask = new ComGetDataTask(2);
        computeTask.execute();
        computeTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Refresh restarts at page 1 and clears REFRESH_TYPE so the response replaces the whole
        // list.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(page);
    }

    @Override
    public void onPullToRefresh() {
        // The flag is set before the request so that resultSuccess and onError know to append and
        // to undo the page raise.
        REFRESH_TYPE = true;
        page++;
        onGetData(page);
    }

    @Override
    public void onRefreshComplete() {
        // Stops the indicator that matches the last request: the refresh header when REFRESH_TYPE
        // is false, the load-more footer when it is true.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ArticleAnthDetailActivity.class);
        intent.putExtra("title", articleList.get(position).getTitle());
        intent.putExtra("content", articleList.get(position).getIntroduction());
        intent.putExtra("time", articleList.get(position).getCreateTime());
        // articleId here is the production id this list was opened with; the tapped article's own
        // id goes in the id extra.
        intent.putExtra("articleId",articleId);
        intent.putExtra("id", articleList.get(position).getId());
        startActivity(intent);
    }

}
