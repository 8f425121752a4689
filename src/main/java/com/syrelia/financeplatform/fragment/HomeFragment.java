/*
 * Hosts the home screen. It starts a high-accuracy location request and, separately, posts one
 * request whose reply supplies banner image URLs and a list of categories. Each category becomes a
 * tab with its own HomeMenuFragment, built with that category's id, paged by a ViewPager linked to
 * a TabLayout. Location fixes are written to the shared static Contants.lat and Contants.lng,
 * which the child fragments read when they request their lists. Tab fragments are saved into the
 * state bundle under their tab titles and looked up by the same titles when the categories are
 * parsed again after recreation, so titles and fragments must stay at matching positions.
 */
package com.syrelia.financeplatform.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.youth.banner.Banner;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.SearchActivity;
import com.syrelia.financeplatform.adapter.ComVpAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.HomeBanner;
import com.syrelia.financeplatform.bean.HomeCate;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 首页
 */

public class HomeFragment extends BaseFragment implements AMapLocationListener, View.OnClickListener {
    /**
     * Filled by HomeFragment_ViewBinding from the layout returned by getLayoutId; these fields are
     * null again after unbind.
     */
    @BindView(R.id.tabLayout_home_page)
    TabLayout tabLayout_home_page;
    @BindView(R.id.vp_home_page)
    ViewPager vp_home_page;
    @BindView(R.id.home_banner)
    Banner home_banner;
    @BindView(R.id.rl_home_title_search)
    RelativeLayout rl_home_title_search;

    /**
     * Image URLs taken from the banners in the reply, rebuilt from bannerList on each successful
     * reply.
     */
    private ArrayList<String> adviseImgList = new ArrayList<>();
    private ArrayList<HomeBanner> bannerList = new ArrayList<>();
    private ArrayList<HomeCate> homeCatelist = new ArrayList<>();
    /**
     * tabTitleArr and tabTitleIdArr are parallel: index i holds the title and id of the same
     * category, and tabTitleArr[i] is also the state-bundle key for mFragmentList.get(i).
     */
    private String[] tabTitleArr;
    private int[] tabTitleIdArr;
    private ComVpAdapter comVpAdapter;
    /**
     * Holds the last tab fragment created or restored in resultSuccess; onSaveInstanceState only
     * uses it as a sign that the tabs were built and added.
     */
    private HomeMenuFragment homeMenuFragment;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Created in initMap and released and set to null in onDestroy, so a second onDestroy skips
     * the cleanup.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        StatusBarUtil.setColor(mActivity, Color.WHITE);//全局设置状态栏颜色
        // mutate gives this view its own copy of the background drawable, so the alpha of 70 out
        // of 255 does not change other views sharing the same drawable resource.
        rl_home_title_search.getBackground().mutate().setAlpha(70);
        // Location and the home request run independently; the tabs can be built before any fix
        // arrives, in which case the children send whatever Contants.lat and lng hold at that
        // moment.
        initMap();
        onGetDate(savedInstanceState);
    }
    /**
     *@Descrip:定位
     **/
    private void initMap() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void initListener() {
        rl_home_title_search.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            // The listener is removed before stopping so that no later fix is delivered to this
            // fragment while it is being destroyed.
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = getChildFragmentManager();
        // Saves only once the tabs were built; the loop is bounded by both arrays so it cannot
        // read past either. Fragments not yet added are skipped, and with duplicate titles a later
        // put replaces the earlier one under the same key.
        if (homeMenuFragment != null && homeMenuFragment.isAdded()){
            for (int i = 0; i < tabTitleArr.length && i < mFragmentList.size(); i++) {
                String key = tabTitleArr[i];
                Fragment tabFragment = mFragmentList.get(i);
                if (tabFragment.isAdded()) {
                    fm.putFragment(outState,key,tabFragment);
                }
            }
        }

    }

    private void setViewPager() {
        // The adapter receives the titles so setupWithViewPager can label each tab with its
        // category.
        comVpAdapter = new ComVpAdapter(getChildFragmentManager(), mFragmentList, Arrays.asList(tabTitleArr));
        vp_home_page.setAdapter(comVpAdapter);
        vp_home_page.setOffscreenPageLimit(1);//缓存界面数
        vp_home_page.setCurrentItem(0);//设置第一页为初始界面
        tabLayout_home_page.setTabMode(TabLayout.MODE_SCROLLABLE);//标签可横向滑动
        tabLayout_home_page.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout_home_page.setupWithViewPager(vp_home_page);
        // The first colour is for unselected tabs, the second for the selected one.
        tabLayout_home_page.setTabTextColors(getResources().getColor(R.color.com_bg_black), getResources().getColor(R.color.com_bg_yellow));
    }

    /**
     * observeOn switches to the main thread before onNext, so the reply is parsed and the views
     * are built there; the subscription is handed to addDisposable.
     */
    private void onGetDate(final Bundle savedInstanceState) {
        OkGo.<String>post(ApiConfig.HOME_BANNER_CATE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The saved bundle is passed along so resultSuccess can reuse restored tab
                        // fragments.
                        resultSuccess(response.body().trim(), savedInstanceState);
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

    private void resultSuccess(String response, Bundle savedInstanceState) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a code of "1" counts as success; any other code shows the server message, and a
            // JSONException from a missing key is only logged.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray bannersArray = dataObject.getJSONArray("banners");
                bannerList = (ArrayList) Tools.getJsonList(bannersArray.toString(), HomeBanner.class);
                adviseImgList.clear();
                for (int i = 0; i < bannerList.size(); i++) {
                    adviseImgList.add(bannerList.get(i).getImgUrl());
                }
                JSONArray classificationsArray = dataObject.getJSONArray("classifications");
                homeCatelist = (ArrayList) Tools.getJsonList(classificationsArray.toString(), HomeCate.class);
                // Example: classifications [{id 5, "A"}, {id 7, "B"}] give titles ["A","B"] and
                // ids [5,7], then tab fragments built with 5 and 7 in that order.
                tabTitleArr = new String[homeCatelist.size()];
                tabTitleIdArr = new int[homeCatelist.size()];
                for (int i = 0; i < homeCatelist.size(); i++) {
                    tabTitleArr[i] = homeCatelist.get(i).getCategory();
                    tabTitleIdArr[i] = homeCatelist.get(i).getId();
                }
                for (int i = 0; i < tabTitleArr.length; i++) {
                    // After recreation the child fragment manager may already hold the fragment
                    // saved under this title; it is reused so the pager does not get a second
                    // copy, and a new one is made only when nothing was saved under that key.
                    if (savedInstanceState != null){
                        FragmentManager fm = getChildFragmentManager();
                        homeMenuFragment = (HomeMenuFragment) fm.getFragment(savedInstanceState,tabTitleArr[i]);
                        if (homeMenuFragment == null) {
                            homeMenuFragment = HomeMenuFragment.newInstance(tabTitleIdArr[i]);
                        }
                    }else{
                        homeMenuFragment = HomeMenuFragment.newInstance(tabTitleIdArr[i]);
                    }
                    mFragmentList.add(homeMenuFragment);
                }
                // Called only after mFragmentList and tabTitleArr are filled, since the adapter
                // needs both with matching positions.
                setViewPager();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resultFailure(String response) {
        // Shows a fixed network hint; the error text passed in is only printed in onError.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a fix; the coordinates are stored as strings because
            // HomeMenuFragment posts them as request parameters.
            if (amapLocation.getErrorCode() == 0) {
                Log.e("tag", "定位成功");
                Contants.lat = amapLocation.getLatitude()+"";//获取纬度
                Contants.lng = amapLocation.getLongitude()+"";//获取经度
            } else {
                Log.e("tag", "定位失败" + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_home_title_search:
                // Opens the search screen from the title bar.
                Tools.startActivityIntent(mContext, SearchActivity.class);
                break;
        }
    }
}
