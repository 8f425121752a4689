/*
 * Shows one security's quote, filling the header first from a ZiXuanBean or Table passed in the
 * Intent, then from a JSON copy cached in SharedPreferences under the security code, then from
 * live quotes fetched by THS_DataPools. Each successful fetch caches the response again and
 * renders it through initData. The Handler repeats the fetch every few seconds while onMessage is
 * true and the clock is inside the trading windows checked in handleMessage. A ViewPager holds
 * four chart fragments, and the selected page index is saved under the "positon" key so the
 * landscape button can open StockLandscapeActivity on the same page. onStop, onRestart and
 * onDestroy pause, resume and tear down the polling loop.
 */
package com.syrelia.financeplatform.activity.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.bean.Table;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.ActivityStockDetailsBinding;
import com.syrelia.financeplatform.fragment.market.StockDetails1Fragment;
import com.syrelia.financeplatform.fragment.market.StockDetails2Fragment;
import com.syrelia.financeplatform.fragment.market.StockDetails3Fragment;
import com.syrelia.financeplatform.fragment.market.StockDetails4Fragment;
import com.syrelia.financeplatform.network.GsonUtils;
import com.syrelia.financeplatform.network.HQResponse;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDetailsNewActivity extends ActivityWhiteBase implements View.OnClickListener {
    /**
     * Static so that THS_DataPools, the Handler-driven refreshes and initData's cache cleanup all
     * read one code. It is set in initView before the first fetch and reset to empty in onDestroy.
     */
    public static String thscode = "";
    ActivityStockDetailsBinding binding;
    private ZiXuanBean bean;
    private DecimalFormat format;
    private List<String> list = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Page shown first; nothing here changes it from 0, so the screen opens on the first tab.
     */
    private int pisition = 0;
    private String preClose = "";
    private StockDetails2Fragment tabFragment1;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(StockDetailsNewActivity.this, R.layout.activity_stock_details);
        binding.backIv.setOnClickListener(this);
        binding.landscape.setOnClickListener(this);
        format = new DecimalFormat("0.00");
        // There are two entry paths: a ZiXuanBean extra, or else a Table extra plus "thscode" and
        // "name" strings. Each path paints the header and then starts the first fetch.
        bean = (ZiXuanBean) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("preClose")))
            preClose = getIntent().getStringExtra("preClose");
        Log.e("zhejson", preClose);
        if (bean != null) {
            // latest is parsed without an empty check, so this path needs the bean to carry a
            // numeric latest. DecimalFormat "0.00" rounds to two places, e.g. "12.3456" shows as
            // 12.35.
            binding.latest.setText(format.format(Double.valueOf(bean.latest)) + "");
            if (!TextUtils.isEmpty(bean.open)) {
                binding.kai.setText(format.format(Double.valueOf(bean.open)) + "");
            }
            if (!TextUtils.isEmpty(bean.turnoverRatio)) {
                binding.huan.setText(format.format(Double.valueOf(bean.turnoverRatio)) + "%");
            }
            if (!TextUtils.isEmpty(bean.high)) {
                binding.gao.setText(format.format(Double.valueOf(bean.high)) + "");
            }
            if (!TextUtils.isEmpty(bean.low)) {
                binding.di.setText(format.format(Double.valueOf(bean.low)) + "");
            }
            if (!TextUtils.isEmpty(bean.volume)) {
                // Volume is scaled by size: at or above 100,000,000 it is divided by 10,000 twice
                // and suffixed 亿, otherwise it is divided by 10,000 once and suffixed 万. For
                // example, 250,000,000 gives 2.50亿 and 56,789 gives 5.68万.
                if (Double.valueOf(bean.volume) >= 100000000) {
                    binding.liang.setText(format.format(Double.valueOf(bean.volume) / 10000.00 / 10000.00) + "亿");
                } else {
                    binding.liang.setText(format.format(Double.valueOf(bean.volume) / 10000.00) + "万");
                }
            }
            if (!TextUtils.isEmpty(bean.amount)) {
                // Amount always uses the 亿 scale, even for small values: 123,456,789 gives 1.23亿
                // and 5,000,000 gives 0.05亿.
                binding.e.setText(format.format(Double.valueOf(bean.amount) / 10000.00 / 10000.00) + "亿");
            }
            if (!TextUtils.isEmpty(bean.changeRatio)) {
                // The sign is read from the text, not the number. A ratio containing '-' takes the
                // first colour and prints as formatted (e.g. "-0.52" gives -0.52%). Anything else,
                // including "0", takes the second colour and gets an explicit '+' (e.g. "1.2"
                // gives +1.20%).
                if (bean.changeRatio.contains("-")) {
                    binding.latest.setTextColor(Color.parseColor("#1BB070"));
                    binding.change.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setTextColor(Color.parseColor("#1BB070"));
                    binding.kai.setTextColor(Color.parseColor("#1BB070"));
                    binding.gao.setTextColor(Color.parseColor("#1BB070"));
                    binding.di.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setText(format.format(Double.valueOf(bean.changeRatio)) + "%");
                    if (!TextUtils.isEmpty(bean.change)) {
                        binding.change.setText(format.format(Double.valueOf(bean.change)) + "");
                    }
                } else {
                    binding.latest.setTextColor(Color.parseColor("#FF3333"));
                    binding.change.setTextColor(Color.parseColor("#FF3333"));
                    binding.changeRatio.setTextColor(Color.parseColor("#FF3333"));
                    binding.kai.setTextColor(Color.parseColor("#FF3333"));
                    binding.gao.setTextColor(Color.parseColor("#FF3333"));
                    binding.di.setTextColor(Color.parseColor("#FF3333"));
                    binding.changeRatio.setText("+" + format.format(Double.valueOf(bean.changeRatio)) + "%");
                    if (!TextUtils.isEmpty(bean.change)) {
                        binding.change.setText("+" + format.format(Double.valueOf(bean.change)) + "");
                    }
                }
            }
            // Must be set before THS_DataPools, which sends this code as the query, and before the
            // cache lookup below, which uses it as the preference key.
            thscode = bean.thscode;
            binding.name.setText(bean.securityName);
            binding.thscode.setText(bean.thscode);
            THS_DataPools();
        } else {
            Table table = (Table) getIntent().getSerializableExtra("table");
            if (table != null) {
                // Table fields are lists, and only index 0 is read, matching the single code
                // queried.
                if (!TextUtils.isEmpty(table.latest.get(0))) {
                    binding.latest.setText(format.format(Double.valueOf(table.latest.get(0))) + "");
                }
                if (!TextUtils.isEmpty(table.changeRatio.get(0))) {
                    if (table.changeRatio.get(0).contains("-")) {
                        binding.latest.setTextColor(Color.parseColor("#1BB070"));
                        binding.change.setTextColor(Color.parseColor("#1BB070"));
                        binding.changeRatio.setTextColor(Color.parseColor("#1BB070"));
                        binding.kai.setTextColor(Color.parseColor("#1BB070"));
                        binding.gao.setTextColor(Color.parseColor("#1BB070"));
                        binding.di.setTextColor(Color.parseColor("#1BB070"));
                        binding.changeRatio.setText(format.format(Double.valueOf(table.changeRatio.get(0))) + "%");
                        if (!TextUtils.isEmpty(table.change.get(0))) {
                            binding.change.setText(format.format(Double.valueOf(table.change.get(0))) + "");
                        }
                    } else {
                        binding.latest.setTextColor(Color.parseColor("#FF3333"));
                        binding.change.setTextColor(Color.parseColor("#FF3333"));
                        binding.changeRatio.setTextColor(Color.parseColor("#FF3333"));
                        binding.kai.setTextColor(Color.parseColor("#FF3333"));
                        binding.gao.setTextColor(Color.parseColor("#FF3333"));
                        binding.di.setTextColor(Color.parseColor("#FF3333"));
                        binding.changeRatio.setText("+" + format.format(Double.valueOf(table.changeRatio.get(0))) + "%");
                        if (!TextUtils.isEmpty(table.change.get(0))) {
                            binding.change.setText("+" + format.format(Double.valueOf(table.change.get(0))) + "");
                        }
                    }

                }
            }
            // On this path the code and name come from these string extras, whether or not a table
            // extra was present.
            thscode = getIntent().getStringExtra("thscode");
            binding.thscode.setText(thscode);
            binding.name.setText(getIntent().getStringExtra("name"));
            THS_DataPools();
        }


        /**
         * 初始化tablayout
         */
        initTabViewPager();
        // Renders the last cached quote for this code straight away, so the header shows the
        // previous response while the fetch started above is still in flight. A malformed entry is
        // removed by initData's catch.
        String param = (String) SharedPreferencesUtils.getParam(App.getInstance(), thscode, "");
        if (!TextUtils.isEmpty(param)) {
            Table table1 = GsonUtils.getGson().fromJson(param, Table.class);
            if (table1 != null)
                initData(table1);
        }
    }

    /**
     * Requests one realtime quote for thscode and loops back through the Handler. Each result,
     * failure or error schedules message 0 after 4 s on success or 2 s otherwise, but only while
     * onMessage is true and the activity is not finishing. The call subscribes on the IO scheduler
     * and delivers on the main thread, so onNext can touch views directly.
     */
    public void THS_DataPools() {
        IService retrofitToken = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseInfo).create(IService.class);
        Map<String, Object> codeQuoteParams = new HashMap<>();
        codeQuoteParams.put("codes", thscode);
        codeQuoteParams.put("indicators", "latest;change;changeRatio;open;high;low;volume;amount;turnoverRatio,preClose");
        codeQuoteParams.put("parameters", "");
        codeQuoteParams.put("type", 2);
        retrofitToken.THS_RealtimeQuotess(codeQuoteParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HQResponse<Table>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HQResponse<Table> stringHQResponse) {

                        try {
                            Table table = stringHQResponse.data;
                            if (table != null) {
                                // The whole response Table is cached as JSON under the security
                                // code; initView reads it back the next time this code is opened.
                                String jsonString = GsonUtils.getGson().toJson(table);
                                if (!TextUtils.isEmpty(jsonString))
                                    SharedPreferencesUtils.setParam(context, thscode, jsonString);
                                initData(table);
                                // A successful refresh waits 4 s before the next poll, while the
                                // null and failure paths below retry sooner, after 2 s.
                                if (onMessage && !isFinishing())
                                    handler.sendEmptyMessageDelayed(0, 1000 * 4);
                            } else {
                                if (onMessage && !isFinishing())
                                    handler.sendEmptyMessageDelayed(0, 1000 * 2);
                            }
                        } catch (Exception ex) {
                            if (onMessage && !isFinishing())
                                handler.sendEmptyMessageDelayed(0, 1000 * 2);
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onMessage && !isFinishing())
                            handler.sendEmptyMessageDelayed(0, 1000 * 2);
                        Log.e("RxjavaError:", "" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("ResourceAsColor")
    private void initData(Table table) {
        try {
            Table table1 = table.table;
            if (table1 != null) {

                //最新
                if (!TextUtils.isEmpty(table1.latest.get(0))) {
                    binding.latest.setText(format.format(Double.valueOf(table1.latest.get(0))) + "");
                }
                //开
                if (!TextUtils.isEmpty(table1.open.get(0))) {
                    binding.kai.setText(format.format(Double.valueOf(table1.open.get(0))) + "");
                }
                //换手率
                if (!TextUtils.isEmpty(table1.turnoverRatio.get(0))) {
                    binding.huan.setText(format.format(Double.valueOf(table1.turnoverRatio.get(0))) + "%");
                }
                //高
                if (!TextUtils.isEmpty(table1.high.get(0))) {
                    binding.gao.setText(format.format(Double.valueOf(table1.high.get(0))) + "");
                }
                //低
                if (!TextUtils.isEmpty(table1.low.get(0))) {
                    binding.di.setText(format.format(Double.valueOf(table1.low.get(0))) + "");
                }
                //量
                if (!TextUtils.isEmpty(table1.volume.get(0))) {
                    if (Double.valueOf(table1.volume.get(0)) >= 100000000.00) {
                        binding.liang.setText(format.format(Double.valueOf(table1.volume.get(0)) / 10000.00 / 10000.00) + "亿");
                    } else {
                        binding.liang.setText(format.format(Double.valueOf(table1.volume.get(0)) / 10000.00) + "万");
                    }
                }

                //额
                if (!TextUtils.isEmpty(table1.amount.get(0))) {
                    binding.e.setText(format.format(Double.valueOf(table1.amount.get(0)) / 10000.00 / 10000.00) + "亿");
                }
                // changeRatio has no empty check here. A null or empty list ends in the catch
                // below, and an empty string takes the '+' branch, then throws when parsed and
                // also reaches the catch.
                if (!table1.changeRatio.get(0).contains("-")) {
                    binding.latest.setTextColor(Color.parseColor("#FF3333"));
                    binding.change.setTextColor(Color.parseColor("#FF3333"));
                    binding.changeRatio.setTextColor(Color.parseColor("#FF3333"));
                    binding.kai.setTextColor(Color.parseColor("#FF3333"));
                    binding.gao.setTextColor(Color.parseColor("#FF3333"));
                    binding.di.setTextColor(Color.parseColor("#FF3333"));
                    binding.changeRatio.setText("+" + format.format(Double.valueOf(table1.changeRatio.get(0))) + "%");
                    if (!TextUtils.isEmpty(table1.change.get(0))) {
                        binding.change.setText("+" + format.format(Double.valueOf(table1.change.get(0))) + "");
                    }
                } else {
                    binding.latest.setTextColor(Color.parseColor("#1BB070"));
                    binding.change.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setTextColor(Color.parseColor("#1BB070"));
                    binding.kai.setTextColor(Color.parseColor("#1BB070"));
                    binding.gao.setTextColor(Color.parseColor("#1BB070"));
                    binding.di.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setText(format.format(Double.valueOf(table1.changeRatio.get(0))) + "%");
                    if (!TextUtils.isEmpty(table1.change.get(0))) {
                        binding.change.setText(format.format(Double.valueOf(table1.change.get(0))) + "");
                    }
                }
            }
        } catch (Exception ex) {
            ex.getStackTrace();
            SharedPreferencesUtils.clear(App.getInstance(), thscode);
        }
    }

    public <T> T fromToJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Builds the four chart pages and styles the selected tab. setupWithViewPager rebuilds the
     * tabs from the adapter, replacing the tab added by hand. Because the adapter supplies no page
     * titles, the loop afterwards writes each title from list by index.
     */
    private void initTabViewPager() {
        list.add("分时");
        list.add("日K");
        list.add("周K");
        list.add("月K");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list.get(0)));
        fragmentList.add(new StockDetails1Fragment());
        fragmentList.add(new StockDetails2Fragment());
        fragmentList.add(new StockDetails3Fragment());
        fragmentList.add(new StockDetails4Fragment());


        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewpager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.setCurrentItem(pisition);
        binding.viewpager.setNoScroll(false);
        binding.tabLayout.getTabAt(pisition).select();
        for (int i = 0; i < list.size(); i++) {
            binding.tabLayout.getTabAt(i).setText(list.get(i));
        }


        try {
            // The initially selected tab gets a bold 15sp TextView as its custom view. The
            // listener below does the same on later selections and clears it on unselection, so
            // the styled view follows the selection.
            TabLayout.Tab tab = binding.tabLayout.getTabAt(pisition);
            TextView tv = new TextView(this);
            tv.setTextSize(15);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#FF2B34"));
            tv.setText(tab.getText());
            tab.setCustomView(tv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = new TextView(StockDetailsNewActivity.this);
                tv.setTextSize(15);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#FF2B34"));
                tv.setText(tab.getText());
                tab.setCustomView(tv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the current page under the "positon" key. onClick reads it back to open
                // the landscape screen on the same chart, and onDestroy clears it.
                SharedPreferencesUtils.setParam(context, "positon", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves the fragment list by index. destroyItem is overridden with an empty body, so the
     * adapter does not detach pages that move out of range.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int i) {

            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIv:
                finish();
                break;
            case R.id.landscape:
                // The landscape screen gets the last saved page index, or 0 if no page change has
                // been recorded since the key was cleared.
                Intent intent = new Intent(context, StockLandscapeActivity.class);
                intent.putExtra("position", (int) SharedPreferencesUtils.getParam(context, "positon", 0));
                startActivity(intent);
                break;
        }
    }

    /**
     * Counter used only in the polling log line.
     */
    private int i = 0;
    /**
     * Drives polling on the main thread. Message 0 fetches again only inside the 9:00–11:30 and
     * 13:00–15:00 windows passed to TimeUtils. Outside them it sets onMessage to false, so the
     * fetch callbacks stop scheduling and the loop ends until onRestart or message 1 turns it back
     * on. Message 1 re-enables polling and fetches at once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 0) {
                boolean inTimeScope = TimeUtils.isCurrentInTimeScope(9, 0, 11, 30);
                boolean scope = TimeUtils.isCurrentInTimeScope(13, 0, 15, 0);
                if (inTimeScope || scope) {
                    Log.e("zhejosninfo", i++ + "");
                    THS_DataPools();
                } else {
                    onMessage = false;
                }
            } else if (msg.what == 1) {
                onMessage = true;
                THS_DataPools();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Gate checked at every scheduling point in THS_DataPools; it starts true so the first fetch
     * begins the loop.
     */
    private boolean onMessage = true;

    @Override
    protected void onDestroy() {
        // Clears the static code and the saved page, and drops every queued Handler message so no
        // scheduled fetch runs after the activity is gone.
        super.onDestroy();
        thscode = "";
        SharedPreferencesUtils.clear(context, "positon");
        handler.removeMessages(0);

        handler.removeCallbacks(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        // Pauses polling while hidden: removes the pending poll and lowers onMessage so that an
        // in-flight response does not schedule another.
        super.onStop();
        handler.removeMessages(0);
        onMessage = false;
    }

    @Override
    protected void onRestart() {
        // Resumes polling when the screen returns, with the first refresh after 2 s.
        super.onRestart();
        onMessage = true;
        if (!isFinishing())
            handler.sendEmptyMessageDelayed(0, 1000 * 2);

    }
}
