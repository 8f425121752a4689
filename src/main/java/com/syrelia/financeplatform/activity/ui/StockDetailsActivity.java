/*
 * Shows one stock's live quote and its chart tabs. initView fills the header from a ZiXuanBean or
 * a Table passed in the intent, sets thscode, starts the first quote request, builds four
 * StockDetailsFragment pages, and then draws any quote cached in SharedPreferences under thscode.
 * THS_DataPools and the handler form a polling loop: each reply is cached, drawn by initData, and
 * schedules message 0, which fetches again while the clock is inside the two trading windows. The
 * onMessage flag gates rescheduling: onStop clears it, onRestart sets it and restarts the loop,
 * and onDestroy disposes the request and drops pending messages.
 */
package com.syrelia.financeplatform.activity.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.bean.Table;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.ActivityStockDetailsBinding;
import com.syrelia.financeplatform.fragment.market.StockDetailsFragment;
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

public class StockDetailsActivity extends ActivityWhiteBase implements View.OnClickListener {
    ActivityStockDetailsBinding binding;
    /**
     * Tab titles. A title's index is also its fragment's position in fragmentList and the "cat"
     * value that fragment receives.
     */
    private List<String> list = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    private StockDetailsFragment tabFragment1;
    /**
     * Index of the tab selected and styled bold when the pager is built; it stays 0 here, so the
     * first tab opens.
     */
    private int pisition = 0;
    /**
     * Every price and ratio on screen goes through this two-decimal pattern, which rounds with
     * DecimalFormat's default half-even mode.
     */
    private DecimalFormat format;
    private ZiXuanBean bean;
    /**
     * This screen's own stock code, read by its chart pages too. It is both the request code and
     * the SharedPreferences key.
     */
    public String thscode = "";
    /**
     * Previous close from the intent, or empty if the extra is missing or empty; only the first
     * chart page receives it.
     */
    private String preClose = "";
    private Disposable quoteDisposable;

    @Override
    public void initView() {
        // Binding must exist before anything below writes to the header views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_details);
        binding.backIv.setOnClickListener(this);
        format = new DecimalFormat("0.00");
        // The bean path is used when a ZiXuanBean extra is present; otherwise the header falls
        // back to a Table extra plus separate "thscode" and "name" extras.
        bean = (ZiXuanBean) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("preClose"))) {
            preClose = getIntent().getStringExtra("preClose");
        }
        Log.e("zhejson", preClose);
        if (bean != null) {
            binding.latest.setText(format.format(Double.valueOf(bean.latest)));
            if (!TextUtils.isEmpty(bean.open)) {
                binding.kai.setText(format.format(Double.valueOf(bean.open)));
            }
            if (!TextUtils.isEmpty(bean.turnoverRatio)) {
                binding.huan.setText(format.format(Double.valueOf(bean.turnoverRatio)) + "%");
            }
            if (!TextUtils.isEmpty(bean.high)) {
                binding.gao.setText(format.format(Double.valueOf(bean.high)));
            }
            if (!TextUtils.isEmpty(bean.low)) {
                binding.di.setText(format.format(Double.valueOf(bean.low)));
            }
            // Volume switches units at one hundred million: 250000000 shows as 2.50亿 (divided by
            // 10000 twice), while 5000000 shows as 500.00万 (divided by 10000 once).
            if (!TextUtils.isEmpty(bean.volume)) {
                if (Double.valueOf(bean.volume) >= 100000000) {
                    binding.liang.setText(format.format((Double.valueOf(bean.volume) / 10000) / 10000) + "亿");
                } else {
                    binding.liang.setText(format.format(Double.valueOf(bean.volume) / 10000) + "万");
                }
            }
            // Amount is always shown in 亿, whatever its size, so 35000000 becomes 0.35亿.
            if (!TextUtils.isEmpty(bean.amount)) {
                binding.e.setText(format.format((Double.valueOf(bean.amount) / 10000) / 10000) + "亿");
            }
            // The sign is read from the text, not the number: any "-" selects green and prints the
            // value as is, for example "-1.234" gives "-1.23%". Anything else, zero included, is
            // red with a "+" prefix, so "0" gives "+0.00%".
            if (bean.changeRatio.contains("-")) {
                binding.latest.setTextColor(Color.parseColor("#1BB070"));
                binding.change.setTextColor(Color.parseColor("#1BB070"));
                binding.changeRatio.setTextColor(Color.parseColor("#1BB070"));
                binding.kai.setTextColor(Color.parseColor("#1BB070"));
                binding.gao.setTextColor(Color.parseColor("#1BB070"));
                binding.di.setTextColor(Color.parseColor("#1BB070"));
                binding.changeRatio.setText(format.format(Double.valueOf(bean.changeRatio)) + "%");


                if (!TextUtils.isEmpty(bean.change)) {
                    binding.change.setText(format.format(Double.valueOf(bean.change)));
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
                    binding.change.setText("+" + format.format(Double.valueOf(bean.change)));
                }
            }
            // thscode must be set before THS_DataPools, because the request and the later cache
            // lookup both use it as their code.
            thscode = bean.thscode;
            binding.name.setText(bean.securityName);
            binding.thscode.setText(bean.thscode);

            THS_DataPools();
        } else {
            // This Table is the flat form whose lists are read directly; only latest, change and
            // changeRatio come from it, so open, high, low, volume, amount and turnover stay at
            // their layout defaults until a quote arrives.
            Table table = (Table) getIntent().getSerializableExtra("table");
            if (table != null) {
                if (!TextUtils.isEmpty(table.latest.get(0))) {
                    binding.latest.setText(format.format(Double.valueOf(table.latest.get(0))));
                }
                if (table.changeRatio.get(0).contains("-")) {
                    binding.latest.setTextColor(Color.parseColor("#1BB070"));
                    binding.change.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setTextColor(Color.parseColor("#1BB070"));
                    binding.kai.setTextColor(Color.parseColor("#1BB070"));
                    binding.gao.setTextColor(Color.parseColor("#1BB070"));
                    binding.di.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setText(format.format(Double.valueOf(table.changeRatio.get(0))) + "%");


                    if (!TextUtils.isEmpty(table.change.get(0))) {
                        binding.change.setText(format.format(Double.valueOf(table.change.get(0))));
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
                        binding.change.setText("+" + format.format(Double.valueOf(table.change.get(0))));
                    }
                }
            }
            // In this branch the code and name come only from the intent, even when the Table
            // extra is missing.
            thscode = getIntent().getStringExtra("thscode");
            binding.thscode.setText(thscode);
            binding.name.setText(getIntent().getStringExtra("name"));
            THS_DataPools();
        }
        initTabViewPager();
        // The cached quote is drawn after the first request starts. The reply is delivered on the
        // main thread, so it cannot arrive before initView returns, and the cached values always
        // show first and are then replaced by fresh ones.
        String data = (String) SharedPreferencesUtils.getParam(App.getInstance(), thscode, "");
        if (!TextUtils.isEmpty(data)) {
            Table table = GsonUtils.getGson().fromJson(data, Table.class);
            if (table != null) {
                initData(table);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the polling tick. Outside 9:00 to 11:30 and 13:00 to 15:00 it does not
            // fetch, and it clears onMessage, so later replies stop rescheduling and the loop ends
            // until message 1 or onRestart turns it back on.
            if (msg.what == 0) {
                // Poll only during trading hours
                boolean isTrue = TimeUtils.isCurrentInTimeScope(9, 00, 11, 30);
                boolean isTrue2 = TimeUtils.isCurrentInTimeScope(13, 00, 15, 00);
                if (isTrue || isTrue2) {
                    Log.e("zhejosninfo", "" + i++);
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
     * Poll counter; it only feeds the log line above.
     */
    private int i = 0;

    /**
     * Fetches one quote for this screen's thscode. Replies arrive on the main thread. Any outcome
     * reschedules message 0 while onMessage is true and the activity is not finishing: after 4000
     * ms when data came back, and after 2000 ms on null data, a thrown exception or a network
     * error.
     */
    public void THS_DataPools() {
            IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseInfo).create(IService.class);

            // The request is a plain map: codes holds this screen's single thscode, and indicators
            // lists the fields the reply's Table is expected to carry.
            Map<String, Object> map = new HashMap<>();
            map.put("codes", thscode);
            map.put("indicators", "latest;change;changeRatio;open;high;low;volume;amount;turnoverRatio,preClose");
            map.put("parameters", "");
            map.put("type", 2);

            // The call runs on the io scheduler and delivers on the main thread, so onNext may
            // touch views directly.
            iService.THS_RealtimeQuotess(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<HQResponse<Table>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each new subscription overwrites this field, so onDestroy can
                            // dispose only the most recent request.
                            quoteDisposable = d;
                        }

                        @Override
                        public void onNext(HQResponse<Table> stringHQResponse) {
                            try {
                                Table table = stringHQResponse.data;
                                if (table != null) {
                                    String data = GsonUtils.getGson().toJson(table);
                                    if (!TextUtils.isEmpty(data)) {
                                        // The reply is stored as JSON under thscode, which
                                        // initView reads back the next time the same stock is
                                        // opened.
                                        SharedPreferencesUtils.setParam(context, thscode, data);
                                    }
                                    initData(table);
                                    if (onMessage) {
                                        if (!isFinishing()) {
                                            handler.sendEmptyMessageDelayed(0, 4000);
                                        }
                                    }
                                } else {
                                    if (onMessage) {
                                        if (!isFinishing()) {
                                            handler.sendEmptyMessageDelayed(0, 2000);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (onMessage) {
                                    if (!isFinishing()) {
                                        handler.sendEmptyMessageDelayed(0, 2000);
                                    }
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (onMessage) {
                                if (!isFinishing()) {
                                    handler.sendEmptyMessageDelayed(0, 2000);
                                }
                            }
                            Log.e("RxjavaError:", e.toString() + "");
                        }

                        @Override
                        public void onComplete() {
                        }

                    });
    }

    /**
     * Draws a reply Table, whose values sit in a nested table and are each read from index 0 of
     * their list. It follows the same unit, colour and sign rules as the bean path in initView,
     * but it checks each field for empty first, except changeRatio.
     */
    private void initData(Table table) {
        try {
            // With no nested table, nothing is drawn and the views keep their earlier values.
            Table table1 = table.table;
            if (table1 != null) {
                if (!TextUtils.isEmpty(table1.latest.get(0))) {
                    binding.latest.setText(format.format(Double.valueOf(table1.latest.get(0))));
                }
                if (!TextUtils.isEmpty(table1.open.get(0))) {
                    binding.kai.setText(format.format(Double.valueOf(table1.open.get(0))));
                }
                if (!TextUtils.isEmpty(table1.turnoverRatio.get(0))) {
                    binding.huan.setText(format.format(Double.valueOf(table1.turnoverRatio.get(0))) + "%");
                }
                if (!TextUtils.isEmpty(table1.high.get(0))) {
                    binding.gao.setText(format.format(Double.valueOf(table1.high.get(0))));
                }
                if (!TextUtils.isEmpty(table1.low.get(0))) {
                    binding.di.setText(format.format(Double.valueOf(table1.low.get(0))));
                }
                if (!TextUtils.isEmpty(table1.volume.get(0))) {
                    if (Double.valueOf(table1.volume.get(0)) >= 100000000) {
                        binding.liang.setText(format.format((Double.valueOf(table1.volume.get(0)) / 10000) / 10000) + "亿");
                    } else {
                        binding.liang.setText(format.format(Double.valueOf(table1.volume.get(0)) / 10000) + "万");
                    }
                }
                if (!TextUtils.isEmpty(table1.amount.get(0))) {
                    binding.e.setText(format.format((Double.valueOf(table1.amount.get(0)) / 10000) / 10000) + "亿");
                }
                if (table1.changeRatio.get(0).contains("-")) {
                    binding.latest.setTextColor(Color.parseColor("#1BB070"));
                    binding.change.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setTextColor(Color.parseColor("#1BB070"));
                    binding.kai.setTextColor(Color.parseColor("#1BB070"));
                    binding.gao.setTextColor(Color.parseColor("#1BB070"));
                    binding.di.setTextColor(Color.parseColor("#1BB070"));
                    binding.changeRatio.setText(format.format(Double.valueOf(table1.changeRatio.get(0))) + "%");


                    if (!TextUtils.isEmpty(table1.change.get(0))) {
                        binding.change.setText(format.format(Double.valueOf(table1.change.get(0))));
                    }

                } else {
                    binding.latest.setTextColor(Color.parseColor("#FF3333"));
                    binding.change.setTextColor(Color.parseColor("#FF3333"));
                    binding.changeRatio.setTextColor(Color.parseColor("#FF3333"));
                    binding.kai.setTextColor(Color.parseColor("#FF3333"));
                    binding.gao.setTextColor(Color.parseColor("#FF3333"));
                    binding.di.setTextColor(Color.parseColor("#FF3333"));
                    binding.changeRatio.setText("+" + format.format(Double.valueOf(table1.changeRatio.get(0))) + "%");

                    if (!TextUtils.isEmpty(table1.change.get(0))) {
                        binding.change.setText("+" + format.format(Double.valueOf(table1.change.get(0))));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here, such as a missing list, an empty list or text that does not parse as
            // a number, deletes the cached entry for thscode, so a bad payload is not drawn again
            // when the screen reopens. When this is called from a live reply, it also removes the
            // copy that was just saved.
            SharedPreferencesUtils.clear(App.getInstance(), thscode);
        }
    }

    private void initTabViewPager() {
        list.add("分时");
        list.add("日K");
        list.add("周K");
        list.add("月K");
        // The first tab and fragment are built outside the loop because only page 0 gets preClose
        // in its arguments.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list.get(0)));
        tabFragment1 = new StockDetailsFragment();
        fragmentList.add(tabFragment1);
        Bundle bundle = new Bundle();
        bundle.putInt("cat", 0);
        bundle.putString("preClose", preClose);
        tabFragment1.setArguments(bundle);
        for (int i = 1; i < list.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list.get(i)));
            StockDetailsFragment tabFragment2 = new StockDetailsFragment();
            fragmentList.add(tabFragment2);
            bundle = new Bundle();
            bundle.putInt("cat", i);
            tabFragment2.setArguments(bundle);
        }
        // The adapter is given the same fragmentList, so page i is the fragment created with "cat"
        // i.
        FragmentPagerAdapter fragmentPagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList);

        binding.viewpager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter's page
        // titles. This adapter supplies none, which is why the loop below sets each title again
        // from list.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.setCurrentItem(pisition);
        binding.viewpager.setNoScroll(false);
        // Selection happens before the listener is registered, so onTabSelected does not fire for
        // the initial tab, and the block below styles it by hand.
        binding.tabLayout.getTabAt(pisition).select();

        for (int i = 0; i < list.size(); i++) {
            binding.tabLayout.getTabAt(i).setText(list.get(i));//设置tab上的文字
        }
        try {
            // 默认选中第1个的字体加粗
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(pisition);
            TextView textView = new TextView(this);
            textView.setTextSize(15);
            textView.setTypeface(Typeface.DEFAULT_BOLD);//加粗
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#FF2B34"));
            textView.setText(tabAt.getText());//文本和默认tab一样
            // Uses the same TextView style that onTabSelected gives later selections, so the first
            // tab matches them.
            tabAt.setCustomView(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置tab标签的监听 字体加粗
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中加载一个TextView 字体加粗
                TextView textView = new TextView(StockDetailsActivity.this);
                textView.setTextSize(15);
                textView.setTypeface(Typeface.DEFAULT_BOLD);//加粗
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#FF2B34"));
                textView.setText(tab.getText());//文本和默认tab一样
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab不加载CustomView
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Pager adapter over a fixed list of fragments; getItem returns the prebuilt instance instead
     * of creating a new one.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;

        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        /**
         * The empty body replaces the base adapter's handling, so pages that scroll out of range
         * are not detached from the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view that has this listener registered.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }

    /**
     * Resets the code and drops every pending message, so no poll runs against a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the reply from reaching onNext, which would otherwise write to views and
        // reschedule polling after destruction.
        if (quoteDisposable != null) {
            quoteDisposable.dispose();
        }
        // Emptying thscode means any code that still reads it afterwards sees no stock.
        thscode = "";
        handler.removeMessages(0);
        handler.removeCallbacks(null);
        // Make sure to remove any pending messages or callbacks associated with the handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Gate for every reschedule in THS_DataPools. A reply that lands after onStop sees false and
     * does not restart the loop.
     */
    private boolean onMessage = true;

    @Override
    protected void onStop() {
        super.onStop();
        // The pending tick is removed and the flag cleared together, so nothing polls while the
        // screen is hidden.
        handler.removeMessages(0);
        onMessage = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag must be set before the tick, or the first reply after returning would not
        // schedule the next one.
        onMessage = true;
        if (!isFinishing()) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Parses JSON into the caller's Type with a new Gson instance rather than the shared GsonUtils
     * one. The return type is inferred from the call site, so a mismatch only fails when the
     * result is used.
     */
    public <T> T fromToJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
