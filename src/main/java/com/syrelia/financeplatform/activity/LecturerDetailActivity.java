/*
 * Shows a lecturer's profile screen: a collapsing header with stats and badges, a banner of an
 * optional video followed by photos, a follow button and a five-tab pager of content fragments.
 * init must run before initListener and initData, because it sets lecturerId and userId, which
 * both of them use. onGetData posts the profile request, and resultSuccess fills the header and
 * rebuilds all banner lists from scratch on every load. A follow tap sends the current follow
 * flag; followSuccess then flips the local flag, adjusts the shown count and broadcasts an
 * AttentionEvent. A RefreshEvent reloads the profile, and pending requests are handed to
 * addDisposable and disposed in onDestroy.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.BannerAdapter;
import com.syrelia.financeplatform.adapter.LecturerBannerAdapter;
import com.syrelia.financeplatform.base.BaseFragmentAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.LecturerBanner;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.event.AttentionEvent;
import com.syrelia.financeplatform.event.RefreshEvent;
import com.syrelia.financeplatform.fragment.lecturer.LecturerDynamicFragment;
import com.syrelia.financeplatform.fragment.lecturer.LecturerProductFragment;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.MSmoothScroller;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.utils.ViewSwitcherHelper;
import com.syrelia.financeplatform.view.AppBarStateChangeListener;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LecturerDetailActivity extends BaseActivity {
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.rl_product_detail_back)
    RelativeLayout rl_product_detail_back;
    @BindView(R.id.iv_lecturer_detail_head_img)
    CircleImageView iv_lecturer_detail_head_img;
    @BindView(R.id.tv_lecturer_detail_name)
    TextView tv_lecturer_detail_name;
    @BindView(R.id.tv_lecturer_detail_intro)
    TextView tv_lecturer_detail_intro;

    @BindView(R.id.iv_lecturer_detail_type)
    ImageView iv_lecturer_detail_type;
    @BindView(R.id.tv_lecturer_detail_type)
    TextView tv_lecturer_detail_type;

    @BindView(R.id.tv_lecturer_detail_total_num)
    TextView tv_lecturer_detail_total_num;
    @BindView(R.id.tv_lecturer_detail_follow_num)
    TextView tv_lecturer_detail_follow_num;
    @BindView(R.id.tv_lecturer_detail_sale_num)
    TextView tv_lecturer_detail_sale_num;
    @BindView(R.id.tv_lecturer_detail_eval_num)
    TextView tv_lecturer_detail_eval_num;

    @BindView(R.id.tv_lecturer_detail_tag)
    TextView tv_lecturer_detail_tag;

    @BindView(R.id.tv_lecturer_detail_follow)
    TextView tv_lecturer_detail_follow;

    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.backIv)
    ImageView backIv;

    @BindView(R.id.tv_lecturer_detail_more)
    TextView tv_lecturer_detail_more;

    @BindView(R.id.tab_lecturer)
    SlidingTabLayout tab_lecturer;
    @BindView(R.id.vp_lecturer)
    NoScrollViewPager vp_lecturer;
    private BaseFragmentAdapter lecturerVpAdapter;
    /**
     * Holds the dynamic fragment first and then four product fragments, so its order lines up
     * index by index with titlesStr.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    @BindView(R.id.ll_banner_point)
    LinearLayout ll_banner_point;

    @BindView(R.id.iv_lecturer_new_detail_follow)
    ImageView iv_lecturer_new_detail_follow;
    @BindView(R.id.tv_lecturer_new_detail_follow)
    TextView tv_lecturer_new_detail_follow;
    @BindView(R.id.ll_lecturer_new_detail_follow)
    LinearLayout ll_lecturer_new_detail_follow;

    @BindView(R.id.rl_lecturer_left)
    RelativeLayout rl_lecturer_left;
    @BindView(R.id.rl_lecturer_right)
    RelativeLayout rl_lecturer_right;

    /**
     * Five titles, one per entry of fragmentList.
     */
    private String[] titlesStr = new String[]{"动态", "一对一", "圈子", "直播", "课程"};
    /**
     * The follow flag from the server: empty until the first load, "0" means not followed, and any
     * other value counts as followed in both resultSuccess and followSuccess.
     */
    private String isFollow = "";

    private BannerAdapter bannerAdapter;
    /**
     * Pages for vp_banner: the video page first when there is one, then one page per photo.
     */
    private List<View> bannerViews = new ArrayList<>();

    /**
     * Recreated on each successful load, along with the page listener that uses it.
     */
    private ViewSwitcherHelper mViewSwitchHelper;

    private LecturerDynamicFragment lecturerDynamicFragment;

    private ImmersionBar mImmersionBar;

    private String lecturerId = "";

    /**
     * Re-read from preferences on each follow tap, so a refresh after that tap uses the newest
     * account id.
     */
    private String userId = "";

    private boolean isLogin;

    @BindView(R.id.rv_lecturer_detail_banner)
    RecyclerView rv_lecturer_detail_banner;
    private LinearLayoutManager layoutManager;
    private LecturerBannerAdapter adapter;

    /**
     * True when banners[0] is the video, so recycler positions are one ahead of imgList indexes.
     */
    boolean isVideo = false;
    /**
     * Items for the recycler banner adapter: an optional type 0 video item, then type 1 photo
     * items.
     */
    private ArrayList<LecturerBanner> banners = new ArrayList<>();
    /**
     * Photo URLs only, with no video entry; this is the list the full-screen photo viewer
     * receives.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * First visible banner position, recorded only when the banner scroll comes to rest; tabBanner
     * steps from it.
     */
    private int pos_banner = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_lecturer_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);

        // The login state is read here and read again when follow is tapped, so a login made after
        // this screen opened is seen there.
        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);

        //设置沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fullScreen(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The launching intent must carry extras; a missing "lecturerId" key falls back to an
        // empty id.
        lecturerId = getIntent().getExtras().getString("lecturerId", "");
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");

        backIv.setOnClickListener(this);
        // The title is shown only while the header is fully collapsed; intermediate states leave
        // it as it was.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titlename.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titlename.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        lecturerDynamicFragment = LecturerDynamicFragment.newInstance(lecturerId);
        fragmentList.add(lecturerDynamicFragment);

        // Four product tabs, with cat 0 to 3, placed at list positions 1 to 4 after the dynamic
        // tab.
        for (int i = 0; i < 4; i++) {
            LecturerProductFragment lecturerProductFragment = LecturerProductFragment.newInstance(lecturerId);
            fragmentList.add(lecturerProductFragment);

            // setArguments replaces the bundle the fragment holds, so the fragment reads
            // "fragment_index" (the lecturer id) and "cat" from this one.
            Bundle bundle = new Bundle();
            bundle.putString("fragment_index", lecturerId);
            bundle.putInt("cat", i);
            lecturerProductFragment.setArguments(bundle);
        }

        lecturerVpAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titlesStr);
        vp_lecturer.setAdapter(lecturerVpAdapter);
        // Keeps one neighbouring tab on each side alive, so switching between adjacent tabs does
        // not rebuild them.
        vp_lecturer.setOffscreenPageLimit(1);
        tab_lecturer.setViewPager(vp_lecturer);

        // Horizontal list backing the banner; its positions are the ones tabBanner scrolls to.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lecturer_detail_banner.setLayoutManager(layoutManager);
        rv_lecturer_detail_banner.setItemAnimator(new DefaultItemAnimator());
        adapter = new LecturerBannerAdapter(R.layout.rv_lecturer_banner_item, banners);
        rv_lecturer_detail_banner.setAdapter(adapter);

        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            Intent it = new Intent(mContext, PhotoView1Activity.class);
            it.putExtra("img_list", imgList);
            // Shifts the position past the video item. Example: video plus three photos, tapping
            // position 2 opens imgList index 1.
            it.putExtra("img_id", isVideo ? position - 1 : position);
            mContext.startActivity(it);
        }));

        rv_lecturer_detail_banner.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd player = view.findViewById(R.id.video_rv_lecturer_banner);
                if (player != null) {
                    // Stops playback only when the detaching view holds the clip that is playing
                    // right now and that clip is not full screen, so scrolling the video away ends
                    // it but full-screen viewing survives.
                    if (Jzvd.CURRENT_JZVD != null && player.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        rv_lecturer_detail_banner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Recording the position only at rest keeps taps on the arrows from
                        // stepping off a position the list is still moving through.
                        pos_banner = layoutManager.findFirstVisibleItemPosition();
                        break;
                }
            }
        });

        rl_product_detail_back.setOnClickListener(this);
        tv_lecturer_detail_follow.setOnClickListener(this);
        tv_lecturer_new_detail_follow.setOnClickListener(this);
        rl_lecturer_left.setOnClickListener(this);
        rl_lecturer_right.setOnClickListener(this);
        tv_lecturer_detail_more.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first load uses the account id read in init; an empty id is sent as is when the user
        // is not logged in.
        onGetData(lecturerId, userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_product_detail_back:
                App.finishActivity(mContext);
                break;
            case R.id.backIv:
                App.finishActivity(mContext);
                break;
            case R.id.tv_lecturer_new_detail_follow:
                // Login state and account id are read again here, because the user may have logged
                // in after this screen opened.
                isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
                userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
                if (!isLogin) {
                    Tools.startActivityIntent(mContext, LoginActivity.class);
                    // The follow request is skipped; the user goes to the login screen instead.
                    return;
                }
                // Sends the flag as it is now, before the tap's change; the local flag flips only
                // after followSuccess sees code "1".
                follow(userId, lecturerId, isFollow);
                break;
            case R.id.rl_lecturer_left:
                tabBanner(0);
                break;
            case R.id.rl_lecturer_right:
                tabBanner(1);
                break;
            case R.id.tv_lecturer_detail_more:
                Intent lecturerInfoActivityIntent = new Intent(mContext, LecturerInfoActivity.class);
                lecturerInfoActivityIntent.putExtra("lecturerId", lecturerId);
                startActivity(lecturerInfoActivityIntent);
                break;
        }
    }

    /**
     * 滚动轮播图到上一张或下一张
     */
    private void tabBanner(int index) {
        MSmoothScroller smoothScroller = new MSmoothScroller(this);
        switch (index) {
            case 0:
                // Steps back one position and stops at 0. Example: pos_banner 0 stays 0, and
                // pos_banner 2 goes to 1.
                smoothScroller.setTargetPosition(pos_banner > 0 ? (pos_banner - 1) : pos_banner);
                break;
            case 1:
                // Steps forward and stops at the last item. Example: with 3 banners, pos_banner 2
                // stays 2, and pos_banner 1 goes to 2.
                smoothScroller.setTargetPosition(pos_banner < banners.size() - 1 ? (pos_banner + 1) : pos_banner);
                break;
            default:
                smoothScroller.setTargetPosition(0);
                break;
        }
        // pos_banner itself is not updated here; the scroll listener sets it once this scroll
        // comes to rest.
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * 获取数据
     */
    private void onGetData(final String teacherId, final String accountInfoId) {
        // Always asks for page 1; the request runs on an io thread and results come back on the
        // main thread, where the views are touched.
        OkGo.<String>post(ApiConfig.LECTURER_PRODUCT_URL)
                .params("pagenum", 1)
                .params("analystTeacherId", teacherId)
                .params("accountInfoId", accountInfoId)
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
                        // Registering the subscription lets onDestroy cancel it, so a late
                        // response does not update a destroyed screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Trimmed so surrounding whitespace does not stop the JSON parse.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error text is passed along, but resultFailure only shows a generic
                        // network message.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void resultSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The code is compared as a string; any other code shows the server's message instead.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");

                // Each field is read with getString/getInt, which throw on a missing key; the
                // catch below then stops the update part way, leaving earlier fields set.
                tv_lecturer_detail_total_num.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("gradeAve"));
                tv_lecturer_detail_follow_num.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("attention"));
                tv_lecturer_detail_sale_num.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("saleSum"));
                tv_lecturer_detail_eval_num.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("commentSum"));

                tv_lecturer_detail_intro.setText("简介：" + dataObject
                        .getJSONObject("analystPageHomeResponse").getString("personageIntroduce"));
                Glide.with(mContext)
                        .load(dataObject
                                .getJSONObject("analystPageHomeResponse").getString("headImg"))
                        .into(iv_lecturer_detail_head_img);

                tv_lecturer_detail_name.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("nickName"));
                titlename.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("nickName"));

                isFollow = dataObject.getJSONObject("analystPageHomeResponse")
                        .getString("isAttention");
                // Only "0" shows the orange "follow" state; every other value shows the grey
                // "followed" state.
                if (isFollow.equals("0")) {
                    //未关注
                    tv_lecturer_new_detail_follow.setText("关注");
                    ll_lecturer_new_detail_follow.setBackgroundResource(R.drawable.com_corner_orange_bg);
                } else {
                    //已关注
                    tv_lecturer_new_detail_follow.setText("已关注");
                    ll_lecturer_new_detail_follow.setBackgroundResource(R.drawable.com_follow_grey_bg);
                }

                // Types 0, 1 and 2 each choose an icon and a label; any other value leaves the
                // badge as it was.
                switch (dataObject.getJSONObject("analystPageHomeResponse").getInt("attestationType")) {
                    case 0:
                        iv_lecturer_detail_type.setBackgroundResource(R.mipmap.authentication_icon);
                        tv_lecturer_detail_type.setText("官方认证投顾达人");
                        break;
                    case 1:
                        iv_lecturer_detail_type.setBackgroundResource(R.mipmap.gaoshou);
                        tv_lecturer_detail_type.setText("官方高手认证");
                        break;
                    case 2:
                        iv_lecturer_detail_type.setBackgroundResource(R.mipmap.daren);
                        tv_lecturer_detail_type.setText("官方达人认证");
                        break;
                }

                // Comma-separated tags are shown joined by the Chinese enumeration comma, e.g.
                // "a,b" becomes "a、b".
                tv_lecturer_detail_tag.setText(dataObject
                        .getJSONObject("analystPageHomeResponse").getString("tag").replace(",", "、"));

                //头视频
                banners.clear();
                imgList.clear();
                bannerViews.clear();
                isVideo = false;
                // A JSON null comes back from getString as the text "null", so both that and an
                // empty string mean there is no video.
                if (!dataObject
                        .getJSONObject("analystPageHomeResponse")
                        .getString("video").equals("null")
                        && !dataObject
                        .getJSONObject("analystPageHomeResponse")
                        .getString("video").equals("")) {
                    LecturerBanner banner = new LecturerBanner();
                    banner.setType(0);
                    banner.setUrl(dataObject
                            .getJSONObject("analystPageHomeResponse")
                            .getString("video"));
                    banners.add(banner);
                    isVideo = true;
                    View bannerInView = (View) LayoutInflater
                            .from(mContext).inflate(R.layout.view_banner_video, null);
                    JzvdStd video = (JzvdStd) bannerInView.findViewById(R.id.video_banner);
                    // Playback goes through the cache proxy's local URL, so the clip is fetched
                    // and cached by the proxy rather than loaded straight from the server.
                    HttpProxyCacheServer proxy = App.getProxy(mContext);
                    String proxyUrl = proxy.getProxyUrl(dataObject
                            .getJSONObject("analystPageHomeResponse").getString("video"));
                    //调用IJKPlayer
                    video.setUp(proxyUrl, "", JzvdStd.SCREEN_NORMAL, JZMediaIjk.class);
                    Glide.with(mContext).load(R.mipmap.default_01)
                            .into(video.posterImageView);
                    bannerViews.add(bannerInView);
                }

                // Photo URLs are comma-separated; each becomes a recycler item, an imgList entry
                // and a ViewPager page, in the same order.
                String[] strs = dataObject.getJSONObject("analystPageHomeResponse").getString("vedioPhoto").split(",");
                for (int i = 0; i < strs.length; i++) {
                    LecturerBanner banner = new LecturerBanner();
                    banner.setType(1);
                    banner.setUrl(strs[i]);
                    banners.add(banner);

                    imgList.add(strs[i]);

                    View v = LayoutInflater.from(this).inflate(R.layout.view_banner_img, null);
                    ImageView imageView = (ImageView) v.findViewById(R.id.iv_banner_img);
                    Glide.with(mContext).load(strs[i]).into(imageView);
                    bannerViews.add(v);
                    // A final copy of the loop index for the lambda; it indexes imgList directly,
                    // because that list never has a video entry.
                    int finalI = i;
                    imageView.setOnClickListener(view -> {
                        Intent it = new Intent(mContext, PhotoView1Activity.class);
                        it.putExtra("img_list", imgList);
                        it.putExtra("img_id", finalI);
                        mContext.startActivity(it);
                    });
                }
                // The recycler shares the banners list, so one notify shows the whole rebuilt
                // list.
                adapter.notifyDataSetChanged();

                // Uses the selected dot drawable and the normal dot drawable for the page
                // indicator in ll_banner_point.
                mViewSwitchHelper = new ViewSwitcherHelper(mContext, ll_banner_point,
                        getResources().getDrawable(R.drawable.banner_point_pre),
                        getResources().getDrawable(R.drawable.banner_point));
                vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        mViewSwitchHelper.setCurrent(i);

                        // When page 0 is the video, coming back to it resumes playback and moving
                        // to any other page pauses it.
                        if (banners.get(0).getType() == 0) {
                            //首页为视频时，切回继续播放，切走暂停
                            if (i == 0) {
                                JzvdStd.goOnPlayOnResume();
                            } else {
                                JzvdStd.goOnPlayOnPause();
                            }

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // A new adapter over the rebuilt views replaces the one from any earlier load; the
                // indicator is then set for this page count, starting at page 0.
                bannerAdapter = new BannerAdapter(bannerViews);
                vp_banner.setAdapter(bannerAdapter);
                mViewSwitchHelper.setViewSwitcherTip(bannerViews.size(), 0);

            } else {
                // Server-side failures show the server's own message.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注达人
     */
    private void follow(String accountInfoId, String teacherId, String isAttention) {
        // Same threading and disposal pattern as onGetData; isAttention carries the state before
        // the toggle.
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", accountInfoId)
                .params("analystTeacherId", teacherId)
                .params("isAttention", isAttention)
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        followSuccess(response.body().trim());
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

    private void followSuccess(String s) {
        Log.e("tag", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("1")) {
                // Flips the flag locally: "0" becomes "1", and any other value becomes "0".
                if (isFollow.equals("0")) {
                    //否
                    isFollow = "1";
                    tv_lecturer_new_detail_follow.setText("已关注");
                    ll_lecturer_new_detail_follow.setBackgroundResource(R.drawable.com_follow_grey_bg);

                    iv_lecturer_new_detail_follow.setVisibility(View.GONE);
                    // The follower count is kept only in the label text and is parsed back from
                    // it. Example: "12" becomes "13" here, or "11" in the branch below; the label
                    // must hold a plain integer.
                    tv_lecturer_detail_follow_num.setText("" + (Integer.valueOf(tv_lecturer_detail_follow_num.getText().toString()) + 1));
                } else {
                    //是
                    isFollow = "0";
                    tv_lecturer_detail_follow_num.setText("" + (Integer.valueOf(tv_lecturer_detail_follow_num.getText().toString()) - 1));
                    tv_lecturer_new_detail_follow.setText("关注");
                    ll_lecturer_new_detail_follow.setBackgroundResource(R.drawable.com_corner_orange_bg);
                    iv_lecturer_new_detail_follow.setVisibility(View.VISIBLE);
                }

                // Broadcasts the new flag and the count shown on screen, so other subscribers can
                // mirror the change without reloading.
                EventBus.getDefault().post(new AttentionEvent(isFollow,
                        "" + Integer.valueOf(tv_lecturer_detail_follow_num.getText().toString())));

            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resultFailure(String s) {
        // Every network error shows the same message; the text passed in is not shown.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops all players; the video does not resume on its own when the
        // screen returns.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, e.g. to leave full screen, and the screen closes only
        // when the player does not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight before EventBus is released; unregister pairs with
        // the register call in init.
        dispose();
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Reloads with the stored ids, which rebuilds the header and all banner lists.
        onGetData(lecturerId, userId);
    }
}
