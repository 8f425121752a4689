/*
 * Shows a paged list of teachers under an image banner, lets the user follow or unfollow a
 * teacher, and opens a detail page or a web page on taps. init reads the stored user id and bind
 * flag, initListener attaches homeRightMenuAdapter over homeMenuList, and initData starts the
 * banner request and loads page 1. Pull-down and pull-up gestures start a ComGetDataTask with this
 * activity as listener; its callbacks set page and REFRESH_TYPE before calling onGetData, and
 * resultSuccess then replaces or appends rows by that flag. Each request's Disposable goes to
 * addDisposable, and onDestroy calls dispose and unregisters from the EventBus that init
 * registered with.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HomeRightMenuAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.BannerTopNews;
import com.syrelia.financeplatform.bean.BindMessage;
import com.syrelia.financeplatform.bean.HomeMenu;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名师在线
 */
public class HomeMoreActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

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

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rv_home_more_list)
    RecyclerView rv_home_more_list;
    /**
     * Rows are changed by mutating homeMenuList in place and then calling notifyDataSetChanged on
     * this adapter.
     */
    private HomeRightMenuAdapter homeRightMenuAdapter;
    private ArrayList<HomeMenu> homeMenuList = new ArrayList<>();

    /**
     * It is read when a reply arrives and in onRefreshComplete to pick the finish call, so the
     * gesture callbacks set it before calling onGetData.
     */
    private boolean REFRESH_TYPE;//是否是上拉 false 刷新 true 加载更多

    /**
     * Row index of the teacher in the latest follow reply; followSuccess writes the server's result into this row.
     */
    private int curPosition;

    /**
     * Both start empty and are read from SharedPreferences in init and again after a successful
     * BindMessage; userId goes out as the user id of every list and follow request.
     */
    private String userId = "", isBind = "";//0是未绑定，1是已绑定
    /**
     * One-based page sent as pagenum. A pull-up pre-increments it, and its error, failure-code and
     * empty-page paths step it back; for example, page 3, pull-up sends 4, an empty reply returns
     * page to 3, so the next pull-up asks for 4 again.
     */
    private int page = 1;


    /**
     * Replaced as a whole by each successful banner reply.
     */
    private ArrayList<BannerTopNews> bannerList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_home_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "名师在线", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        // Needed for onEventHomeThread to receive BindMessage; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Missing values default to the empty string; only isBind "0" sends a follow tap to
        // BindPhoneActivity, so an empty isBind goes straight to follow.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");

        //刷新头部颜色
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        //设置监听
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        //设置拖动比率
        smartRefreshLayout_layout.setDragRate(1.0f);
    }


    @Override
    protected void initData() {

        banner();
        // page is 1 and REFRESH_TYPE is still false here, so the first reply replaces the empty
        // list.
        onGetData(page, userId);

    }

    @Override
    protected void initListener() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_home_more_list.setLayoutManager(layoutManager);//设置RecyclerView 布局
        rv_home_more_list.setItemAnimator(new DefaultItemAnimator());

        homeRightMenuAdapter = new HomeRightMenuAdapter(R.layout.rv_home_right_menu_item, homeMenuList);
        rv_home_more_list.setAdapter(homeRightMenuAdapter);
        // Only child-view clicks are handled; the ids are matched in onItemChildClick.
        homeRightMenuAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A row tap passes the teacher id and its current follow state to LecturerDetailActivity;
        // a follow tap needs a bound phone first.
        switch (view.getId()) {
            case R.id.ll_rv_home_menu:
                Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                intent.putExtra("lecturerId", homeMenuList.get(position).getAnaylystTeacherId());
                intent.putExtra("isFollow", homeMenuList.get(position).getIsAttention());
                startActivity(intent);
                break;
            case R.id.tv_rv_home_menu_follow:
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                    return;
                } else {
                    // The current isAttention is sent as it stands; the new state comes back in
                    // the reply and followSuccess writes it into the row.
                    follow(userId, homeMenuList.get(position).getAnaylystTeacherId(), homeMenuList.get(position).getIsAttention());
                }
                break;
        }
    }


    //观察者订阅
    private void onGetData(int pagenum, String accountInfoId) {

        // Posts orderBy 1, empty lat and lne, the page and the user id; the call runs on an io
        // thread and results arrive on the main thread, where they touch views and homeMenuList.
        OkGo.<String>post(ApiConfig.HOME_URL)
                .params("orderBy", 1)
                .params("lat", "")
                .params("lne", "")
                .params("pagenum", pagenum)
                .params("id", accountInfoId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {


                        // The body is trimmed before JSON parsing so surrounding whitespace does
                        // not break it.
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a load-more rolls page back; a refresh leaves it at 1.
                        if (REFRESH_TYPE) {
                            page = page - 1;
                        }
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void resultSuccess(String jsonParams) {
        Log.e("tag", jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            // getString returns a numeric code as text too, so a code of 1 or "1" both count as
            // success.
            if (jsonObject.getString("code").equals("1")) {//成功

                JSONObject dataObject = jsonObject.getJSONObject("data");

                // On load-more an empty array means no further rows, so page steps back and addAll
                // appends nothing; on refresh the old rows are cleared so the reply replaces them.
                if (REFRESH_TYPE) {
                    if (dataObject.getJSONArray("homePageResponses").length() == 0) {
                        page = page - 1;
                    }
                } else {
                    if (homeMenuList.size() != 0) {
                        homeMenuList.clear();
                    }
                }
                homeMenuList.addAll((ArrayList<HomeMenu>) Tools.getJsonList(dataObject.getJSONArray("homePageResponses").toString(), HomeMenu.class));

                homeRightMenuAdapter.notifyDataSetChanged();


            } else {
                // A failure code rolls back a load-more page like the empty case and shows the
                // server's message.
                if (REFRESH_TYPE) {
                    page = page - 1;
                }
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not the expected JSON only prints the trace; no toast is shown.
            e.printStackTrace();
        }
    }


    //观察者订阅
    private void follow(String accountInfoId, String id, String isAttention) {

        // Sends the user id, teacher id and the teacher's current isAttention value.
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", accountInfoId)
                .params("analystTeacherId", id)
                .params("isAttention", isAttention)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {

                        //关注或者取消关注
                        curPosition = indexOfTeacher(id);
                        followSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void followSuccess(String jsonParams) {
        Log.e("tag", jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            if (jsonObject.getString("code").equals("1")) {//成功
                // With -1 the write is skipped but the adapter is still notified.
                if (curPosition >= 0) {
                    // The new state is read from data.accountTeacherRelation.isAttention in the
                    // reply.
                    homeMenuList.get(curPosition).setIsAttention(jsonObject.getJSONObject("data")
                            .getJSONObject("accountTeacherRelation").getString("isAttention"));
                }

                homeRightMenuAdapter.notifyDataSetChanged();


            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear search returning the first row whose teacher id equals teacherId; a null id or no
     * match gives -1, and an id held by rows 2 and 5 gives 2.
     */
    private int indexOfTeacher(String teacherId) {
        for (int i = 0; i < homeMenuList.size(); i++) {
            if (teacherId != null && teacherId.equals(homeMenuList.get(i).getAnaylystTeacherId())) {
                return i;
            }
        }
        return -1;
    }


    //观察者订阅
    private void banner() {
        // Requests the ads for place 1; the reply fills the banner in bannerSuccess.
        OkGo.<String>post(ApiConfig.BANNER_TOP_NEWS_URL)
                .params("place", 1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {

                        //新闻轮播图
                        bannerSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void bannerSuccess(String jsonParams) {
        Log.e("tag", jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            if (jsonObject.getString("code").equals("1")) {//成功

                // The cast relies on Tools.getJsonList returning an ArrayList.
                bannerList = (ArrayList<BannerTopNews>) Tools.getJsonList(jsonObject.getJSONObject("data")
                        .getJSONArray("advertisings").toString(), BannerTopNews.class);

                // A new adapter is built on every successful reply; addBannerLifecycleObserver
                // ties the banner to this activity's lifecycle.
                banner.setAdapter(new BannerImageAdapter<BannerTopNews>(bannerList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerTopNews data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.getImgUrl())
                                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.default_01))
                                .into(holder.imageView);
                    }
                }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext));

                // The click handler is set only on a successful reply, together with the adapter.
                banner.setOnBannerListener((data, position) -> {
                    BannerTopNews item = ((BannerTopNews) data);
                    // Types 1 and 2 open H5Activity with the item's url as web_url; any other type
                    // does nothing.
                    switch (item.getType()) {
                        case 1:
                        case 2:
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("web_url", item.getUrl());
                            startActivity(intent);
                            break;
                    }
                });
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void resultFailure(String msg) {
        // Shows the fixed net_hint text; msg is not displayed.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Code 1 stands for pull-down and 2 for load-more; this activity is set as the task's
        // refresh listener right after execute.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }


    @Override
    public void onPullDownRefresh() {
        //下拉刷新逻辑
        page = 1;
        // Resetting the flag makes resultSuccess clear the old rows and keeps page from being
        // rolled back on failure.
        REFRESH_TYPE = false;
        onGetData(page, userId);
    }

    @Override
    public void onPullToRefresh() {
        //上拉加载逻辑
        REFRESH_TYPE = true;
        // Pre-increment sends the next page, for example 2 becomes 3 before the request.
        onGetData(++page, userId);
    }

    @Override
    public void onRefreshComplete() {
        //完成
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable calls made by each request's onSubscribe.
        dispose();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeThread(BindMessage event) {
        // A bind success reloads userId and isBind so later follow taps go through with the bound
        // account; the list itself is not reloaded.
        if (event.getMessage() == 0) {//绑定成功
            userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
            isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");
        }
    }


}
