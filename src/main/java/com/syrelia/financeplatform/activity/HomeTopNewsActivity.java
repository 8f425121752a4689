/*
 * Shows a paged list of top news items under an image carousel, both fetched with OkGo POST
 * requests that are turned into RxJava observables and parsed on the main thread. initData starts
 * the first news page and the carousel request. Pull-down and pull-up go through a ComGetDataTask
 * that gets this activity as its OnComRefreshListener; those callbacks reset or advance page and
 * LOAD_MORE and then fetch again. resultSuccess either replaces or appends to homeTopNewsList, the
 * list the adapter was built over, and onRefreshComplete closes the indicator that LOAD_MORE
 * selects. Tapping an item copies its fields into extras for TopNewsDetailActivity, and tapping a
 * carousel slide of type 1 or 2 opens its url in H5Activity.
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
import com.syrelia.financeplatform.adapter.HomeTopNewsAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.BannerTopNews;
import com.syrelia.financeplatform.bean.TopNews;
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

/*首页展示-顶部新闻（热点资讯）*/
public class HomeTopNewsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * The view fields below are assigned by HomeTopNewsActivity_ViewBinding from the ids named in
     * each annotation, so they cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.refresh_layout_header)
    MaterialHeader refresh_layout_header;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.banner_top_news)
    Banner banner_top_news;
    @BindView(R.id.rv_home_top_news_list)
    RecyclerView rv_home_top_news_list;
    /**
     * Built in initListener over homeTopNewsList itself, so edits to that list show up only
     * through the notifyDataSetChanged call in resultSuccess.
     */
    private HomeTopNewsAdapter homeTopNewsAdapter;
    /**
     * Shared backing list: a refresh clears it, a load-more appends to it, and onItemChildClick
     * indexes it by adapter position.
     */
    private ArrayList<TopNews> homeTopNewsList = new ArrayList<>();
    /**
     * Replaced wholesale by each carousel response, and the carousel adapter is then built over
     * the new list.
     */
    private ArrayList<BannerTopNews> bannerList = new ArrayList<>();
    /**
     * Read once in init from SharedPreferences with an empty default, then sent as userId with
     * every news request.
     */
    private String userId = "";//用户id
    /**
     * 1-based pageNum for the news request. Example: with page at 2, a load-more sends 3; if page
     * 3 comes back empty, errors, or returns a code other than 1, page drops back to 2, so the
     * next pull asks for 3 again.
     */
    private int page = 1;
    /**
     * Set to false by onPullDownRefresh and to true by onPullToRefresh. It decides whether a
     * response replaces or appends, whether a failure rolls page back, and which indicator
     * onRefreshComplete closes.
     */
    private boolean LOAD_MORE = false;//true：加载更多

    @Override
    protected int getLayout() {
        return R.layout.activity_home_top_news;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "风口直击", null, "");
        //沉浸状态栏
        StatusBarTools.immersive(mContext);
        //避免状态栏和布局重叠
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // Tints the pull-down header's spinner with the given colour.
        refresh_layout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        // This activity handles both pull gestures and forwards each one to a ComGetDataTask.
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        refresh_layout.setDragRate(1);//显示下拉高度/手指真实下拉高度=阻尼效果
    }

    /**
     * Fires the news request and the carousel request independently; neither waits for the other,
     * so either response may arrive first.
     */
    @Override
    protected void initData() {
        //获取全部数据 - 顶部新闻
        onGetData();
        //轮播图
        banner();
    }

    /**
     * The adapter created here must exist before a news response arrives, because resultSuccess
     * calls notifyDataSetChanged on it.
     */
    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_home_top_news_list.setLayoutManager(layoutManager);
        rv_home_top_news_list.setItemAnimator(new DefaultItemAnimator());
        homeTopNewsAdapter = new HomeTopNewsAdapter(R.layout.rv_home_top_news_item, homeTopNewsList);
        rv_home_top_news_list.setAdapter(homeTopNewsAdapter);
        // Rows report clicks only for their child views, and onItemChildClick then filters on
        // ll_rv_top_news.
        homeTopNewsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes homeTopNewsList directly, which works because the adapter is built
        // over that same list; clicks on other child ids are ignored.
        if (view.getId() == R.id.ll_rv_top_news) {
            Intent intent = new Intent(mContext, TopNewsDetailActivity.class);
            intent.putExtra("title", homeTopNewsList.get(position).getTitle());
            // The item's generalize text travels under intro, and its introduction under
            // htmlContent below.
            intent.putExtra("intro", homeTopNewsList.get(position).getGeneralize());
            intent.putExtra("htmlContent", homeTopNewsList.get(position).getIntroduction());
            intent.putExtra("lecturerId", homeTopNewsList.get(position).getAnalystTeacherId());
            intent.putExtra("headImg", homeTopNewsList.get(position).getHeadImg());
            intent.putExtra("status", homeTopNewsList.get(position).getStatus());
            intent.putExtra("nickName", homeTopNewsList.get(position).getNickName());
            intent.putExtra("isFollow", homeTopNewsList.get(position).getIsAttention());
            intent.putExtra("img", homeTopNewsList.get(position).getImg());
            // recommendProducts is passed under productId and teacherOrProductImg under
            // activateImg.
            intent.putExtra("productId", homeTopNewsList.get(position).getRecommendProducts());
            intent.putExtra("activateImg", homeTopNewsList.get(position).getTeacherOrProductImg());
            startActivity(intent);
        }
    }

    /*获取全部数据*/
    private void onGetData() {
        // Posts pageNum and userId. The call runs on the io scheduler and results come back on the
        // main thread, where the list and adapter are touched.
        OkGo.<String>post(ApiConfig.HOME_TOP_NEWS_ALL_URL)
                .params("pageNum", page)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Each subscription is handed to addDisposable, which pairs with the
                        // dispose() call in onDestroy.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is trimmed before it reaches the JSON parser.
                        String body = stringResponse.body().trim();
                        resultSuccess(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more undoes the page++ from onPullToRefresh; a failed
                        // refresh leaves page at 1.
                        if (LOAD_MORE) {
                            page--;
                        }
                        ErrorJudge.error(HomeTopNewsActivity.this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Expects {code, message, data:{topInformations:[...]}}. Code "1" updates the list, and any
     * other code shows message as a toast. A malformed body or a missing key raises JSONException,
     * which is only printed.
     */
    private void resultSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.getString("code");
            if (code.equals("1")) {
                JSONObject data = obj.getJSONObject("data");
                // An empty load-more page rolls page back, so page keeps pointing at the last page
                // that had items; the empty array is still appended, which adds nothing.
                if (LOAD_MORE) {
                    JSONArray array = data.getJSONArray("topInformations");
                    if (array.length() == 0) {
                        page--;
                    }
                } else {
                    // A refresh starts from an empty list, so page 1 replaces the rows already
                    // shown instead of duplicating them.
                    if (homeTopNewsList.size() != 0) {
                        homeTopNewsList.clear();
                    }
                }
                // Tools.getJsonList converts the array into TopNews objects, and the result is
                // cast to ArrayList.
                ArrayList<TopNews> topNewsList = (ArrayList<TopNews>) Tools.getJsonList(data.getJSONArray("topInformations").toString(), TopNews.class);
                homeTopNewsList.addAll(topNewsList);
                // A full adapter refresh, since rows may have been cleared as well as appended.
                homeTopNewsAdapter.notifyDataSetChanged();
            } else {
                // A load-more that returns a code other than 1 also steps page back.
                if (LOAD_MORE) {
                    page--;
                }
                Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*轮播图*/
    private void banner() {
        // Posts place=0 for the carousel on the same io and main-thread schedulers as onGetData;
        // errors go to ErrorJudge and leave page alone.
        OkGo.<String>post(ApiConfig.BANNER_TOP_NEWS_URL)
                .params("place", 0)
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
                        bannerSuccess(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(HomeTopNewsActivity.this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reads data.advertisings. On code 1 it sets a new BannerImageAdapter over the freshly parsed
     * list, so each response replaces the carousel contents.
     */
    private void bannerSuccess(String response) {
        Log.e("tag", response);
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.getString("code");
            if (code.equals("1")) {
                JSONObject data = obj.getJSONObject("data");
                JSONArray advertisings = data.getJSONArray("advertisings");
                bannerList = (ArrayList<BannerTopNews>) Tools.getJsonList(advertisings.toString(), BannerTopNews.class);
                banner_top_news.setAdapter(new BannerImageAdapter<BannerTopNews>(bannerList) {
                    // Each slide loads imgUrl with Glide and shows the default_01 mipmap as a
                    // thumbnail until the image is ready.
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerTopNews data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.getImgUrl())
                                .thumbnail(Glide.with(holder.itemView)
                                        .load(R.mipmap.default_01))
                                .into(holder.imageView);
                    }
                }).addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setIndicator(new CircleIndicator(mContext));
                // The clicked item is cast back to BannerTopNews. Types 1 and 2 both open its url
                // in H5Activity, and any other type does nothing.
                banner_top_news.setOnBannerListener((item, position) -> {
                    BannerTopNews bean = (BannerTopNews) item;
                    switch (bean.getType()) {
                        case 1:
                        case 2:
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("web_url", bean.getUrl());
                            startActivity(intent);
                            break;
                        default:
                    }
                });
            } else {
                Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
        // Pull-down creates a ComGetDataTask with 1, starts it, and registers this activity as its
        // OnComRefreshListener, whose callbacks follow below.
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
        // Goes back to page 1 in refresh mode before fetching, so resultSuccess clears the list.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {//加载更多
        // Advances page before the request; resultSuccess or onError step it back if the new page
        // yields nothing.
        page++;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {//刷新、加载完成
        // Closes whichever indicator matches the mode that the pull callbacks last set.
        if (LOAD_MORE) {
            refresh_layout.finishLoadmore();
        } else {
            refresh_layout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what was registered through addDisposable in each onSubscribe.
        dispose();
    }
}
