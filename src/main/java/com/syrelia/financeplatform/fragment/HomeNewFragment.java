/*
 * Builds the home screen: a banner carousel, a scrolling 24-hour news marquee, a horizontal live
 * product list and a vertical lecturer list with follow buttons. At start, JSON cached in shared
 * preferences under "banner", "topNews" and "moreData" is replayed through the same parse methods
 * that the network responses use, and then the requests are fired. Each response arrives on the
 * main thread, is cached (live data is not) and is parsed into list fields that the adapters
 * share, so those lists are cleared and refilled in place. Scrolling fades the toolbar in,
 * pull-to-refresh reloads banner, menu and live data, and EventBus events update the user id, the
 * bind state and the lecturer row that was last opened.
 */
package com.syrelia.financeplatform.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.EntryAuthActivity;
import com.syrelia.financeplatform.activity.FreeProductActivity;
import com.syrelia.financeplatform.activity.H5Activity;
import com.syrelia.financeplatform.activity.HomeMoreActivity;
import com.syrelia.financeplatform.activity.HoursNewsActivity;
import com.syrelia.financeplatform.activity.LecturerDetailActivity;
import com.syrelia.financeplatform.activity.LiveMoreActivity;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.ProductDetailActivity;
import com.syrelia.financeplatform.activity.QuestionActivity;
import com.syrelia.financeplatform.activity.SearchActivity;
import com.syrelia.financeplatform.adapter.BannerImageAdapter;
import com.syrelia.financeplatform.adapter.HomeLiveAdapter;
import com.syrelia.financeplatform.adapter.HomeRightMenuAdapter;
import com.syrelia.financeplatform.adapter.holder.BannerImageHolder;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.BindMessage;
import com.syrelia.financeplatform.bean.HomeBanner;
import com.syrelia.financeplatform.bean.HomeLive;
import com.syrelia.financeplatform.bean.HomeMenu;
import com.syrelia.financeplatform.bean.HoursNews;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.event.AttentionEvent;
import com.syrelia.financeplatform.event.CountEvent;
import com.syrelia.financeplatform.event.RefreshEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.UpDateApkDialog;
import com.syrelia.financeplatform.widget.UpMarqueeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeNewFragment extends BaseFragment implements OnComRefreshListener,
        OnRefreshListener,
        NestedScrollView.OnScrollChangeListener,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Views bound by ButterKnife from R.layout.fragment_home_new. init and initListener use them
     * directly, so binding must be finished before either runs.
     */
    @BindView(R.id.tv_home_search)
    TextView tv_home_search;
    /**
     * Refresh container whose pull-down listener is this fragment; onRefreshComplete calls
     * finishRefresh on it to close the header.
     */
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    /**
     * Pull header whose colour scheme is set once in init.
     */
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    /**
     * Text inside the toolbar search box; it is transparent until the scroll passes the toolbar
     * height and grey after that.
     */
    @BindView(R.id.tv_home_title_search)
    TextView tv_home_title_search;
    /**
     * Toolbar search box; its background alpha goes from 0 to 255 only once scrollY reaches the
     * toolbar height. It also opens SearchActivity through onClick.
     */
    @BindView(R.id.rl_home_title_search)
    RelativeLayout rl_home_title_search;
    /**
     * Search icon in the toolbar, kept INVISIBLE until the toolbar becomes opaque.
     */
    @BindView(R.id.iv_home_title_search)
    ImageView iv_home_title_search;
    /**
     * Toolbar whose background alpha follows the scroll position in onScrollChange, and whose
     * measured height is the fade distance.
     */
    @BindView(R.id.toolbar_home)
    Toolbar toolbar_home;
    /**
     * Carousel whose adapter and click listener are rebuilt on every resultSuccess.
     */
    @BindView(R.id.home_banner)
    Banner home_banner;
    /**
     * Marquee whose child views are rebuilt from hoursList by setMarquee on every topNewsSuccess.
     */
    @BindView(R.id.up_home_notice)
    UpMarqueeView up_home_notice;
    /**
     * Live entry tile; after the login check it shows a toast instead of opening a screen.
     */
    @BindView(R.id.ll_home_live)
    LinearLayout ll_home_live;
    /**
     * Entry tile that opens QuestionActivity for logged-in users.
     */
    @BindView(R.id.ll_home_question)
    LinearLayout ll_home_question;
    /**
     * Entry tile that opens FreeProductActivity for logged-in users.
     */
    @BindView(R.id.ll_home_hot_topics)
    LinearLayout ll_home_hot_topics;
    /**
     * Entry tile that opens EntryAuthActivity for logged-in users.
     */
    @BindView(R.id.ll_home_article)
    LinearLayout ll_home_article;
    /**
     * Link that opens HomeMoreActivity for logged-in users.
     */
    @BindView(R.id.ll_home_more)
    LinearLayout ll_home_more;
    /**
     * Row around the marquee that opens HoursNewsActivity for logged-in users.
     */
    @BindView(R.id.rl_home_notice)
    RelativeLayout rl_home_notice;
    /**
     * Vertical lecturer list backed by homeMenuList through homeRightMenuAdapter.
     */
    @BindView(R.id.rv_home_more_list)
    RecyclerView rv_home_more_list;
    /**
     * Horizontal product list backed by lives through homeLiveAdapter.
     */
    @BindView(R.id.rv_home_live_list)
    RecyclerView rv_home_live_list;
    /**
     * Heading of the live section; liveSuccess hides it when the server returns no items.
     */
    @BindView(R.id.rl_home_live_title)
    RelativeLayout rl_home_live_title;
    /**
     * Container of the live section, shown or hidden together with its heading.
     */
    @BindView(R.id.rl_home_live)
    RelativeLayout rl_home_live;
    /**
     * Scroll view whose offset drives the toolbar fade.
     */
    @BindView(R.id.scrollView_home)
    NestedScrollView scrollView_home;
    /**
     * Link that opens LiveMoreActivity for logged-in users.
     */
    @BindView(R.id.ll_home_live_more)
    LinearLayout ll_home_live_more;

    // userId
    private String userId = "";
    // 是否绑定手机号
    private String isBind = "";
    // 头部高度
    private int lHeight;
    // 轮播
    private ArrayList<HomeBanner> bannerList = new ArrayList<>();
    // 24小时
    private ArrayList<HoursNews> hoursList = new ArrayList<>();
    // 列表
    private ArrayList<HomeLive> lives = new ArrayList<>();
    /**
     * Created in initListener around the same lives instance. liveSuccess therefore mutates lives
     * with clear and addAll and never reassigns it, because a new list would not be seen by the
     * adapter.
     */
    private HomeLiveAdapter homeLiveAdapter;
    // 右侧通用
    private ArrayList<HomeMenu> homeMenuList = new ArrayList<>();
    /**
     * Shares the homeMenuList instance. moreSuccess refills it and followSuccess edits its items,
     * and both then call notifyDataSetChanged.
     */
    private HomeRightMenuAdapter homeRightMenuAdapter;
    // 当前元素位置
    private int curPosition;
    // 是否登录
    private boolean isLogin;
    // 当前版本号
    private String version = "";

    /**
     * Takes no arguments; the fragment reads all of its user state from shared preferences in
     * init.
     */
    public static HomeNewFragment newInstance() {
        HomeNewFragment f = new HomeNewFragment();
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Order matters here. Cached JSON is rendered first so that the screen has content before the
     * network answers. Then the user fields are loaded, and only after that are the requests sent
     * that use userId.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // The stored id is read directly for the message-count request because the userId field is
        // only assigned further down in this method.
        String uId = SharedPreferencesUtil.getInstance(getContext()).getStringValue("userId", "");
        msg(uId);

        try {
            // Raw banner response saved by onGetData; an empty default means nothing is cached
            // yet, so parsing is skipped.
            String json1 = (String) SharedPreferencesUtils.getParam(App.getInstance(), "banner", "");
            if (!TextUtils.isEmpty(json1)) {
                resultSuccess(json1);
            }

            // Raw news response saved by topNewsData; it is replayed only when it is present.
            String json2 = (String) SharedPreferencesUtils.getParam(App.getInstance(), "topNews", "");
            if (!TextUtils.isEmpty(json2)) {
                topNewsSuccess(json2);
            }

            // Raw lecturer response saved by moreData. moreSuccess notifies homeRightMenuAdapter,
            // so this replay relies on that adapter existing.
            String json3 = (String) SharedPreferencesUtils.getParam(App.getInstance(), "moreData", "");
            if (!TextUtils.isEmpty(json3)) {
                moreSuccess(json3);
            }

        } catch (Exception e) {
            // This catch covers every replay above, so a failure while parsing or rendering stale
            // cache is only logged and the rest of init still runs.
            e.printStackTrace();
        }

        // 状态栏
        StatusBarTools.immersive(getActivity());
        // Pads the toolbar below the status bar, since immersive mode draws the content behind it.
        StatusBarTools.setPaddingSmart(getActivity(), toolbar_home);
        // Applies StatusBarTools.darkMode to the activity, after immersive and the toolbar padding
        // above.
        StatusBarTools.darkMode(getActivity());
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 版本号
        version = Tools.getVersionName(mContext);
        // 是否登录
        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
        // 获取用户Id
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // 判断绑定手机号
        isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");
        // 设置Header颜色
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        // 设置Header监听
        smartRefreshLayout_layout.setOnRefreshListener(this);
        // 设置Header阻尼效果
        smartRefreshLayout_layout.setDragRate(1f);
        // 设置Header高度
        smartRefreshLayout_layout.setHeaderHeight(250);
        // Toolbar控制
        toolbar_home.getBackground().mutate().setAlpha(0);
        // Title bar parts start fully transparent, which matches what onScrollChange draws for
        // scrollY 0, so nothing jumps on the first scroll.
        iv_home_title_search.setVisibility(View.INVISIBLE);
        // mutate() gives this view its own drawable state, so changing the alpha does not affect
        // other views that share the same background resource.
        rl_home_title_search.getBackground().mutate().setAlpha(0);
        // An alpha of 0 makes the text invisible while it still takes its space in the layout.
        tv_home_title_search.setTextColor(Color.argb(0, 0, 0, 0));
        // The second search label is also hidden until the toolbar becomes opaque.
        tv_home_search.setTextColor(Color.argb(0, 0, 0, 0));
        //请求数据
        onGetData();
        // The four requests run in parallel and finish in any order; each one updates only its own
        // section.
        topNewsData();
        // Live data is fetched but never cached, so nothing from it is replayed on the next start.
        liveData();
        // Fetches the lecturer list that fills homeMenuList.
        moreData();
    }

    /**
     * Wires the scroll listener, both RecyclerViews with their adapters, and the click routing.
     * The adapters wrap the list fields that the parse methods later refill.
     */
    @Override
    protected void initListener() {
        scrollView_home.setOnScrollChangeListener(this);
        // 设置右侧列表
        LinearLayoutManager liveLayoutManager = new LinearLayoutManager(mContext);
        // The lecturer list uses a vertical linear layout.
        rv_home_more_list.setLayoutManager(liveLayoutManager);
        rv_home_more_list.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        homeRightMenuAdapter = new HomeRightMenuAdapter(R.layout.rv_home_right_menu_item, homeMenuList);
        rv_home_more_list.setAdapter(homeRightMenuAdapter);
        // 设置直播
        LinearLayoutManager liveLayoutManager1 = new LinearLayoutManager(mContext);
        rv_home_live_list.setLayoutManager(liveLayoutManager1);
        // The orientation is switched to horizontal after the manager is attached, so the product
        // list scrolls sideways.
        liveLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_home_live_list.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        homeLiveAdapter = new HomeLiveAdapter(R.layout.rv_home_live_item, lives);
        // The adapter shares lives, so the later clear and addAll in liveSuccess show up after
        // notifyDataSetChanged.
        rv_home_live_list.setAdapter(homeLiveAdapter);
        // A logged-out user goes to LoginActivity. Otherwise, whatever isBuy holds,
        // ProductDetailActivity receives the tapped item's lecturerId and productId.
        homeLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(!isLogin){
                Tools.startActivityIntent(mContext,LoginActivity.class);
            }else{
                // The null check comes first, so an item without isBuy takes the else branch and
                // does not throw.
                if(lives.get(position).isBuy != null && lives.get(position).isBuy.equals("1")){
                    Intent intentS = new Intent(mContext, ProductDetailActivity.class);
                    intentS.putExtra("lecturerId", lives.get(position).analystTeacherId);
                    intentS.putExtra("productId", lives.get(position).getProductionInfoId());
                    startActivity(intentS);
                }else{
                    Intent intentS = new Intent(mContext, ProductDetailActivity.class);
                    intentS.putExtra("lecturerId", lives.get(position).analystTeacherId);
                    intentS.putExtra("productId", lives.get(position).getProductionInfoId());
                    startActivity(intentS);
                }
            }
        });
        // Every tile and link below is routed to onClick, which applies the login check before
        // switching on the view id.
        rl_home_title_search.setOnClickListener(this);
        ll_home_more.setOnClickListener(this);
        rl_home_notice.setOnClickListener(this);
        ll_home_live.setOnClickListener(this);
        ll_home_question.setOnClickListener(this);
        ll_home_hot_topics.setOnClickListener(this);
        ll_home_article.setOnClickListener(this);
        ll_home_live_more.setOnClickListener(this);
        // Child clicks in the lecturer rows go to onItemChildClick, where the id decides between
        // opening details and following.
        homeRightMenuAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Fades the toolbar in over its own height. Example: height 200 and scrollY 50 give 50/200 =
     * 0.25, so the alpha is 50. At scrollY 200 or more the alpha jumps to 255 and the search box,
     * icon and texts appear.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The height is 0 before layout, and this guard avoids dividing by zero in that case.
        if (toolbar_home != null && toolbar_home.getHeight() > 0) {
            // The height is read again on every scroll event, so the fade distance follows any
            // change in the toolbar's size.
            lHeight = toolbar_home.getHeight();
            if (scrollY < lHeight) {
                int scrollHeight = scrollY;
                // Float division keeps the fraction; with integer division every value below the
                // height would round down to 0.
                Float percentage = new Float(scrollHeight) / new Float(lHeight);
                //过渡时透明度随滑动比例变化，最大为200
                int alpha = (int) (200 * percentage);
                // The alpha is set on a mutated drawable so that only this toolbar's background
                // changes.
                toolbar_home.getBackground().mutate().setAlpha(alpha);
                // Below the threshold the search box stays fully hidden whatever the toolbar alpha
                // is.
                rl_home_title_search.getBackground().mutate().setAlpha(0);
                iv_home_title_search.setVisibility(View.INVISIBLE);
                tv_home_title_search.setTextColor(Color.argb(0, 0, 0, 0));
                tv_home_search.setTextColor(Color.argb(0, 0, 0, 0));
            } else {
                //设置color完全不透明
                toolbar_home.getBackground().mutate().setAlpha(255);
                rl_home_title_search.getBackground().mutate().setAlpha(255);
                iv_home_title_search.setVisibility(View.VISIBLE);
                // The search icon is set again every time the opaque branch runs.
                iv_home_title_search.setImageResource(R.mipmap.search);
                // Grey text for the search box.
                tv_home_title_search.setTextColor(Color.argb(255, 148, 148, 148));
                // Dark text for the second label once the bar is opaque.
                tv_home_search.setTextColor(Color.argb(255, 34, 34, 34));
            }
        }
    }

    /**
     * Lecturer row last opened for details. onAttentionEvent and onRefreshEvent write into this
     * same object, so they expect a row to have been opened first.
     */
    HomeMenu  homeMenu;

    /**
     * Handles the two child views of a lecturer row: the row opens details, and the follow button
     * toggles the follow state through the server.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The row object is kept in homeMenu so that events sent back from the detail screen
            // can update the same item.
            case R.id.ll_rv_home_menu: // 详情
                Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                homeMenu = homeMenuList.get(position);
                intent.putExtra("lecturerId", homeMenuList.get(position).getAnaylystTeacherId());
                // The detail screen receives the current follow state so it can start from it.
                intent.putExtra("isFollow", homeMenuList.get(position).getIsAttention());
                startActivity(intent);
                break;
            case R.id.tv_rv_home_menu_follow: // 关注
                // Following needs a logged-in user; otherwise LoginActivity opens and no request
                // is sent.
                if(!isLogin){
                    Tools.startActivityIntent(mContext, LoginActivity.class);
                }else{
                    // An isBind of "0" sends the user to BindPhoneActivity before any follow
                    // request is made.
                    if(isBind.equals("0")){
                        Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                    }else {
                        // follow() keeps the tapped position and restores curPosition to it before
                        // followSuccess applies the server result, so each response updates its
                        // own row.
                        curPosition = position;
                        // The row's current isAttention, or "0" when it is null, is sent; the
                        // server's answer, not a local flip, sets the new state in followSuccess.
                        follow(userId,
                                homeMenuList.get(position).getAnaylystTeacherId(),
                                homeMenuList.get(position).getIsAttention() != null?
                                        homeMenuList.get(position).getIsAttention() :
                                        "0");
                    }
                }
                // Ends the follow case; any other child id falls through to the empty default.
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click goes through this single login check, so no tile opens its screen for a
        // logged-out user.
        if(!isLogin){
            Tools.startActivityIntent(mContext, LoginActivity.class);
        }else{
            switch (v.getId()) {
                case R.id.ll_home_more: // 更多
                    Tools.startActivityIntent(mContext, HomeMoreActivity.class);
                    break;
                case R.id.rl_home_notice: // 24小时
                    Tools.startActivityIntent(mContext, HoursNewsActivity.class);
                    break;
                case R.id.ll_home_live: // 直播
                    // The live tile shows a short toast instead of opening a screen.
                    ToastUtils.showShortToast(mContext,"暂未开放，敬请期待。");
                    break;
                case R.id.ll_home_question: // 互动
                    Tools.startActivityIntent(mContext, QuestionActivity.class);
                    break;
                case R.id.ll_home_hot_topics: // 免费
                    Tools.startActivityIntent(mContext, FreeProductActivity.class);
                    break;
                case R.id.ll_home_article: // 文章
                    Tools.startActivityIntent(mContext, EntryAuthActivity.class);
                    break;
                // Opens the full live list.
                case R.id.ll_home_live_more: // 进入直播更多
                    Tools.startActivityIntent(mContext, LiveMoreActivity.class);
                    break;
                // The toolbar search box opens SearchActivity even while it is transparent.
                case R.id.rl_home_title_search: // 搜索
                    Tools.startActivityIntent(mContext, SearchActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the current version name as versionInfo, and checkSuccess handles the reply on the
     * main thread.
     */
    private void checkVersion() {
        OkGo.<String>post(ApiConfig.CHECK_VERSION_URL)
                .params("versionInfo", version)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose() in onDestroy cancel a
                        // request that is still pending.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // The trimmed body is parsed in checkSuccess.
                        checkSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network failures are passed to ErrorJudge after being logged.
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * With code "1" and a non-empty data.VersionUrl an update dialog is shown for that URL, and an
     * empty URL shows nothing. Any other code toasts the server message.
     */
    private void checkSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                String url = object.getJSONObject("data").optString("VersionUrl");
                if (!TextUtils.isEmpty(url)) {
                    new UpDateApkDialog(object.getJSONObject("data").optString("VersionUrl")).show(getFragmentManager(), "");
                }
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取首页轮播数据
    private void onGetData() {
        // Posts without parameters. The reply is cached under "banner" and then parsed, so the
        // next init can replay it.
        OkGo.<String>post(ApiConfig.HOME_BANNER_CATE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // The raw body is stored before parsing, whatever its code is, and init
                        // later replays it through resultSuccess.
                        SharedPreferencesUtils.setParam(getContext(), "banner", response.body().trim());
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * On code "1" bannerList is replaced with data.banners, and a new adapter and click listener
     * are installed each time. Other codes toast the message, and bad JSON is only logged.
     */
    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONArray array1 = object.getJSONObject("data").getJSONArray("banners");
                // bannerList is reassigned here and not refilled, which is possible because each
                // call creates a new adapter around the new list.
                bannerList = (ArrayList<HomeBanner>) Tools.getJsonList(array1.toString(), HomeBanner.class);
                // Each image loads from getImgUrl, with R.mipmap.default_01 as a thumbnail while
                // it loads.
                home_banner.setAdapter(new BannerImageAdapter<HomeBanner>(bannerList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, HomeBanner data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.getImgUrl())
                                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.default_01))
                                .into(holder.imageView);
                    }
                }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext));
                // type 0 opens lecturer details with the analyst id, and types 1 and 2 both open
                // H5Activity with the banner URL. Any other type does nothing.
                home_banner.setOnBannerListener((data, position) -> {
                    HomeBanner list = (HomeBanner) data;
                    switch (list.getType()) {
                        case 0:
                            Intent intent1 = new Intent(mContext, LecturerDetailActivity.class);
                            intent1.putExtra("lecturerId", list.getAnalystTeacherId());
                            startActivity(intent1);
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("web_url", list.getUrl());
                            startActivity(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(mContext, H5Activity.class);
                            intent2.putExtra("web_url", list.getUrl());
                            startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                });
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the first page of 24-hour news for userId. The reply is cached under "topNews" and
     * parsed in topNewsSuccess.
     */
    private void topNewsData() {
        OkGo.<String>post(ApiConfig.HOURS_NEWS_24_URL)
                .params("pageNum", 1)
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // The cache is written before parsing, so a later init shows the last news
                        // even when offline.
                        SharedPreferencesUtils.setParam(getContext(), "topNews", response.body().trim());
                        topNewsSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On code "1" hoursList is refilled from data.caizhiTimeResponses, and the marquee views are
     * rebuilt from it. A tap on any marquee item opens HoursNewsActivity, whatever its position.
     */
    private void topNewsSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONArray array = object.getJSONObject("data").getJSONArray("caizhiTimeResponses");
                // The clear keeps hoursList the same instance and drops the previous items, so
                // replaying the cache and then the live reply does not double the list.
                if (hoursList.size() != 0) {
                    hoursList.clear();
                }
                hoursList.addAll((ArrayList<HoursNews>) Tools.getJsonList(array.toString(), HoursNews.class));
                up_home_notice.setViews(setMarquee(hoursList));
                //设置监听
                up_home_notice.setOnItemClickListener((position, view) ->
                        Tools.startActivityIntent(mContext, HoursNewsActivity.class));
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the first page of products for userId, and liveSuccess handles the reply. Unlike
     * the other loaders, the response is not cached.
     */
    private void liveData() {
        OkGo.<String>post(ApiConfig.HOME_LIVE_URL)
                .params("pageNum", 1)
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        liveSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On code "1" lives is refilled in place and the adapter notified. The live heading and
     * container are then hidden when the list is empty and shown when it has any items, so zero
     * items gives both GONE.
     */
    private void liveSuccess(String result) {
        Log.e("taglive", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONArray array = object.getJSONObject("data").getJSONArray("productionResponses");
                if (lives.size() != 0) {
                    lives.clear();
                }
                lives.addAll((ArrayList<HomeLive>) Tools.getJsonList(array.toString(), HomeLive.class));
                homeLiveAdapter.notifyDataSetChanged();
                if (lives.size() == 0) {
                    rl_home_live_title.setVisibility(View.GONE);
                    rl_home_live.setVisibility(View.GONE);
                } else {
                    rl_home_live_title.setVisibility(View.VISIBLE);
                    rl_home_live.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one R.layout.view_marquee_item row per news item, in list order, with the item's
     * title. An empty list yields an empty view list.
     */
    private ArrayList<View> setMarquee(ArrayList<HoursNews> list) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RelativeLayout marqueeView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_marquee_item, null);
            TextView tv_marquee_title = marqueeView.findViewById(R.id.tv_marquee_title);
            tv_marquee_title.setText(list.get(i).getTitle());
            views.add(marqueeView);
        }
        return views;
    }

    /**
     * Requests the lecturer list with orderBy 3, empty lat and lne, pagenum 1 and id set to
     * userId. The reply is cached under "moreData".
     */
    private void moreData() {
        OkGo.<String>post(ApiConfig.HOME_URL)
                .params("orderBy", 3)
                .params("lat", "")
                .params("lne", "")
                .params("pagenum", 1)
                .params("id", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // The raw body is stored before moreSuccess parses it, so init can replay
                        // it on the next start.
                        SharedPreferencesUtils.setParam(getContext(), "moreData", response.body().trim());
                        moreSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * On code "1" homeMenuList is refilled from data.homePageResponses and the lecturer adapter
     * notified. Other codes toast the message.
     */
    private void moreSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONObject jsonObject = object.getJSONObject("data");
                // The clear keeps the instance that homeRightMenuAdapter holds, so the adapter
                // keeps seeing the same list.
                if (homeMenuList.size() != 0) {
                    homeMenuList.clear();
                }
                homeMenuList.addAll((ArrayList<HomeMenu>) Tools.getJsonList(jsonObject.getJSONArray("homePageResponses").toString(), HomeMenu.class));
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the follow request for one lecturer. The tapped position is captured in position at
     * call time, and onNext writes it back to curPosition before followSuccess reads it.
     */
    private void follow(String accountInfoId, String analystTeacherId, String isAttention) {
        // Copied now because curPosition can be changed by another tap before this response
        // arrives.
        final int position = curPosition;
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", accountInfoId)
                .params("analystTeacherId", analystTeacherId)
                .params("isAttention", isAttention)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        curPosition = position;
                        followSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * On code "1" the row takes the returned isAttention. Its attention count is then raised by 1
     * when that value is "1" and lowered by 1 otherwise, so "12" becomes "13" on follow and "11"
     * on unfollow.
     */
    private void followSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                // The row is found by curPosition, which follow restored from its captured value
                // just before this call.
                homeMenuList.get(curPosition).setIsAttention(object.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention"));
                if(object.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention").equals("1")){
                    homeMenuList.get(curPosition).setAttention(String.valueOf(Integer.valueOf(homeMenuList.get(curPosition).getAttention()) + 1));
                }else{
                    homeMenuList.get(curPosition).setAttention(String.valueOf(Integer.valueOf(homeMenuList.get(curPosition).getAttention()) - 1));
                }
                // A full notify redraws the follow button and the count of the changed row.
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The fragment registers itself as the task's OnComRefreshListener, so the task's
        // callbacks land in onPullDownRefresh and onRefreshComplete below.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(HomeNewFragment.this);
    }

    /**
     * No work is done for this callback.
     */
    @Override
    public void onPullToRefresh() {

    }

    /**
     * Reloads the banner, lecturer and live sections; the 24-hour news marquee is not requested
     * here.
     */
    @Override
    public void onPullDownRefresh() {
        //刷新
        onGetData();
        moreData();
        liveData();
    }

    // 关闭刷新
    @Override
    public void onRefreshComplete() {
        // Closes the pull header started by onRefresh.
        smartRefreshLayout_layout.finishRefresh();
    }

    /**
     * dispose() cancels the subscriptions added with addDisposable, and the unregister pairs with
     * the register call in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A message of 0 reloads userId and isBind from shared preferences, and any other value is
     * ignored. The new values apply to requests made after this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeThread(BindMessage event) {
        if (event.getMessage() == 0) {
            userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
            isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");
        }
    }

    /**
     * Copies the attention count and follow state sent from elsewhere into homeMenu, the row last
     * opened. The handler runs on the posting thread, since no thread mode is given. Any exception
     * is only logged.
     */
    @Subscribe
    public void onAttentionEvent(AttentionEvent attentionEvent){
        try {
            String attention = attentionEvent.getAttention();
            String isAttention = attentionEvent.getIsAttention();
            homeMenu.setAttention(attention);
            homeMenu.setIsAttention(isAttention);
            homeRightMenuAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Raises homeMenu's monthSale by 1 when a RefreshEvent arrives, so "40" becomes "41", and then
     * redraws the list.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent){
        homeMenu.setMonthSale(String.valueOf(Integer.valueOf(homeMenu.getMonthSale()) + 1));
        homeRightMenuAdapter.notifyDataSetChanged();
    }

    // 获取消息数量
    public void msg(String userId) {
        // Fetches the unread message count for the given id and posts it as a CountEvent to any
        // subscriber.
        OkGo.<String>post(ApiConfig.MSG_NEW_URL)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        try {
                            JSONObject msgObject = new JSONObject(response.body().trim());
                            if (msgObject.getString("code").equals("1")) {
                                JSONObject object = msgObject.getJSONObject("data");
                                // When data is present, its count field is taken.
                                if (object != null) {
                                    int msgCount = object.getInt("count");
                                    // The count is sent to CountEvent subscribers through
                                    // EventBus.
                                    EventBus.getDefault().post(new CountEvent(msgCount));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged here and, unlike in the other requests, are not
                        // passed to ErrorJudge.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
