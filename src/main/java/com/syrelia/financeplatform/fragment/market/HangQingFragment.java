/*
 * Shows a market overview screen with three index quotes, a list loaded from the winnersList
 * endpoint, and an industry capital-flow grid split across two panels. onViewCreated first paints
 * whatever JSON was cached in SharedPreferences under "tables", "longhu" and "zijin1", then fires
 * the three network requests; each non-empty response overwrites its cache key and redraws. Index
 * quotes are polled: every reply or error queues a Handler message that refetches while the
 * current time is inside the windows checked in handleMessage. The onMessage flag, set by
 * onResume, onStop and setHidden, decides whether another poll gets queued. All Rx subscriptions
 * share one CompositeDisposable that is cleared in onDestroyView.
 */
package com.syrelia.financeplatform.fragment.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.AppData;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.LongHuBangActivity;
import com.syrelia.financeplatform.activity.ui.StockDetailsActivity;
import com.syrelia.financeplatform.adapter.LongHuBangAdapter;
import com.syrelia.financeplatform.adapter.ZiJinZhuAdapter;
import com.syrelia.financeplatform.adapter.ZiJinZhuAdapter1;
import com.syrelia.financeplatform.bean.DataDaoBean;
import com.syrelia.financeplatform.bean.Table;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.FragmentHangqingBinding;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.network.GsonUtils;
import com.syrelia.financeplatform.network.HQResponse;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.XResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HangQingFragment extends Fragment implements View.OnClickListener {

    /**
     * Two-decimal formatter for index change values. It is created in onViewCreated, before any
     * cached or fetched quotes reach initShow, which depends on it being set.
     */
    private DecimalFormat format;
    private LongHuBangAdapter adapter;
    /**
     * Backing list handed to LongHuBangAdapter. It is refilled in place with clear/addAll and then
     * notified, so the adapter keeps the same list object.
     */
    private List<ZiXuanBean> list = new ArrayList<>();
    FragmentHangqingBinding binding;
    private ZiJinZhuAdapter1 jinZhuAdapter1;
    private ZiJinZhuAdapter jinZhuAdapter;
    /**
     * Reset to 0 in initZijin1 and not read anywhere in this class.
     */
    private double zijin1 = 0;
    /**
     * Passed to the first capital-flow adapter on every initZijin1 call; nothing in this class
     * assigns a value other than 0.
     */
    private double maxDouble = 0;
    /**
     * Collects the subscriptions from all three requests so that onDestroyView can dispose them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through DataBindingUtil; every view below is reached through this binding
        // object.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hangqing, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //龙虎榜
        binding.more.setOnClickListener(this);
        //资金注
        binding.zjLl1.setOnClickListener(this);
        binding.zjLl2.setOnClickListener(this);
        // Must be created before the cache block below, because initShow formats cached quotes
        // with it.
        format = new DecimalFormat("0.00");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled, so this list scrolls with its enclosing refresh layout
        // instead of on its own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new LongHuBangAdapter(getActivity(), list);
        adapter.setHome(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        binding.refreshLayout.setRefreshHeader(binding.classicsHeader);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header is told to finish after App.RefreshTime right away, so it
                // closes on that timer and does not wait for the three requests below.
                refreshLayout.finishRefresh(App.RefreshTime);
                THS_RealtimeQuotess();
                getData();
                THS_DataPools();
            }
        });
        // The capital-flow adapters must exist before initZijin1 runs for the cached "zijin1" data
        // a few lines below.
        initRecyclerView();
        //从缓存中 获取数据 先展示
        try {
            String tables = (String) SharedPreferencesUtils.getParam(App.getInstance(), "tables", "");
            if (!TextUtils.isEmpty(tables)) {
                // The list is only rendered if it is non-empty. initShow itself also needs at
                // least three entries before it updates the stored quote strings.
                List<com.syrelia.financeplatform.bean.Table> list = fromToJson(tables, new TypeToken<List<com.syrelia.financeplatform.bean.Table>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    initShow(list);
                }
            }
            String longhu = (String) SharedPreferencesUtils.getParam(App.getInstance(), "longhu", "");
            if (!TextUtils.isEmpty(longhu)) {
                List<ZiXuanBean> zixuanbean = fromToJson(longhu, new TypeToken<List<ZiXuanBean>>() {
                }.getType());
                if (zixuanbean != null && zixuanbean.size() > 0) {
                    // Replaces the adapter's contents in place rather than swapping in a new list
                    // object.
                    list.clear();
                    list.addAll(zixuanbean);
                    adapter.notifyDataSetChanged();
                }
            }
            String zijin_1 = (String) SharedPreferencesUtils.getParam(App.getInstance(), "zijin1", "");
            if (!TextUtils.isEmpty(zijin_1)) {
                Log.e("zijin1", zijin_1);
                List<DataDaoBean> dataDaoBeans = fromToJson(zijin_1, new TypeToken<List<DataDaoBean>>() {
                }.getType());
                if (dataDaoBeans != null && dataDaoBeans.size() > 0) {
                    initZijin1(dataDaoBeans);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Fresh data is requested after the cached pass. Responses arrive on the main thread and
        // replace what the cache showed.
        THS_RealtimeQuotess();
        getData();
        THS_DataPools();
    }

    /**
     * Sets up two three-column grids: recyclerView1 for the head of the capital-flow list and
     * recyclerView2 for its tail. The tab clicks in onClick switch which grid is visible.
     */
    private void initRecyclerView() {
        binding.recyclerView1.setNestedScrollingEnabled(false);
        binding.recyclerView1.setLayoutManager(new GridLayoutManager(getContext(),3));
        jinZhuAdapter = new ZiJinZhuAdapter(getContext());
        binding.recyclerView1.setAdapter(jinZhuAdapter);

        binding.recyclerView2.setNestedScrollingEnabled(false);
        binding.recyclerView2.setLayoutManager(new GridLayoutManager(getContext(),3));
        jinZhuAdapter1 = new ZiJinZhuAdapter1(getContext());
        binding.recyclerView2.setAdapter(jinZhuAdapter1);

    }

    /**
     * Requests industry capital-flow data for one industry classification. A non-empty reply is
     * cached under "zijin1" and split into the two grids by initZijin1.
     */
    public void THS_DataPools() {
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.Base_Industry).create(IService.class);
        Map<String, String> bodys = new HashMap<>();
        String currentDay1 = TimeUtils.getCurrentDay1("yyyy-MM-dd");
        String currentTime = TimeUtils.getCurrentTime("yyyy-MM-dd");
        // The input is one ";"-joined string: two dates in yyyy-MM-dd from TimeUtils, a
        // placeholder value, and the classification name.
        bodys.put("inputParamArr", currentDay1 + ";" + currentTime + ";" + "空" + ";" + "申万二级行业");
        bodys.put("outputParamArr", "sector:Y,mainOrderNetAMTBBD:Y");
        bodys.put("ths_DataPool", "industryCapitalFlow");

        // observeOn the main thread means onNext runs on the UI thread, so it can touch views and
        // adapters directly. subscribeOn io keeps the call itself off that thread.
        iService.THS_DataPools_Industry(bodys)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HQResponse<List<DataDaoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HQResponse<List<DataDaoBean>> listHQResponse) {
                        try {

                            List<DataDaoBean> data = listHQResponse.data;
                            if (data != null && data.size() > 0) {
                                //展示到缓存中去
                                Gson gson = GsonUtils.getGson();
                                String longhu = gson.toJson(data);
                                // The cache is written before rendering, so the next onViewCreated
                                // can show this reply at once.
                                SharedPreferencesUtils.setParam(getContext(), "zijin1", longhu);
                                initZijin1(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged here. The grids keep showing the cached or
                        // earlier data.
                        Log.e("RxjavaError:", "" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Two list objects that are reused for every render. dataDaoLsit feeds the first grid and
     * dataDaoLsit1 the second; they are cleared and refilled, never replaced.
     */
    List<DataDaoBean> dataDaoLsit = new ArrayList<>();
    List<DataDaoBean> dataDaoLsit1 = new ArrayList<>();
    /**
     * Always starts in the collapsed state. With more than 20 entries, the first grid gets the
     * head of the list and the second the tail; otherwise the first grid gets everything and the
     * second is empty. Example with 25 entries: collapsed shows indices 0–5 and 19–24, expanded
     * shows 0–9 and 15–24.
     */
    private void initZijin1(List<DataDaoBean> tables) {
        try {
            zijin1 = 0;
            jinZhuAdapter.setShow(false);
            jinZhuAdapter1.setShow(false);
            binding.shrinkTv.setText("展开");
            dataDaoLsit.clear();
            dataDaoLsit1.clear();
            // The more-than-20 threshold keeps the head and tail windows from overlapping. Even at
            // 21 entries, the expanded windows 0–9 and 11–20 stay apart.
            if (tables.size()>20){
                for (int i = 0;i<6;i++){
                    dataDaoLsit.add(tables.get(i));
                }
                for (int i = tables.size()-6;i<tables.size();i++){
                    dataDaoLsit1.add(tables.get(i));
                }
            }else {
                dataDaoLsit.addAll(tables);
            }
            // These are the list objects the toggle below refills; the toggle never calls setDate
            // again.
            jinZhuAdapter.setDate(dataDaoLsit);
            jinZhuAdapter1.setDate(dataDaoLsit1);
            Log.e("maxDouble",""+maxDouble);
            jinZhuAdapter.setMaxDouble(maxDouble);
            jinZhuAdapter.notifyDataSetChanged();
            jinZhuAdapter1.notifyDataSetChanged();

            // A new listener is set on every call, so the toggle always works on the latest tables
            // list captured here.
            binding.shrinkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collapses only when both adapters report they are expanded. Any other
                    // combination expands.
                    if (jinZhuAdapter.isShow() && jinZhuAdapter1.isShow()) {
                        binding.shrinkTv.setText("展开");
                        dataDaoLsit.clear();
                        dataDaoLsit1.clear();
                        jinZhuAdapter.setShow(false);
                        jinZhuAdapter1.setShow(false);
                        // Collapsed state uses six entries from each end, the same as the initial
                        // render above.
                        if (tables.size() > 20) {
                            for (int i = 0; i < 6; i++) {
                                dataDaoLsit.add(tables.get(i));
                            }
                            for (int i = tables.size() - 6; i < tables.size(); i++) {
                                dataDaoLsit1.add(tables.get(i));
                            }
                        } else {
                            dataDaoLsit.addAll(tables);
                        }
                        jinZhuAdapter.notifyDataSetChanged();
                        jinZhuAdapter1.notifyDataSetChanged();
                    } else {
                        binding.shrinkTv.setText("收起");
                        dataDaoLsit.clear();
                        dataDaoLsit1.clear();
                        jinZhuAdapter.setShow(true);
                        jinZhuAdapter1.setShow(true);
                        // Expanded state uses ten entries from each end. Below the 20-entry
                        // threshold, both states show the full list in the first grid.
                        if (tables.size() > 20) {
                            for (int i = 0; i < 10; i++) {
                                dataDaoLsit.add(tables.get(i));
                            }
                            for (int i = tables.size() - 10; i < tables.size(); i++) {
                                dataDaoLsit1.add(tables.get(i));
                            }
                        } else {
                            dataDaoLsit.addAll(tables);
                        }
                        jinZhuAdapter.notifyDataSetChanged();
                        jinZhuAdapter1.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the list shown by LongHuBangAdapter from the winnersList endpoint using empty args and
     * type. A non-empty reply is cached under "longhu" and replaces the list contents.
     */
    public void getData() {
        String baseURl = App.BaseLH;
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(baseURl).create(IService.class);
        Map<String, String> bodys = new HashMap<>();
        bodys.put("args", "");
        bodys.put("type", "");
        iService.winnersList(bodys).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<HQResponse<List<ZiXuanBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HQResponse<List<ZiXuanBean>> listHQResponse) {
                // The entries come from the response's allTheStocks field, not from data. An empty
                // or missing value leaves the current list and cache untouched.
                List<ZiXuanBean> allTheStocks = listHQResponse.allTheStocks;
                if (allTheStocks != null && allTheStocks.size() > 0) {
                    //展示到缓存中去
                    // 龙虎榜缓存
                    Gson gson = GsonUtils.getGson();
                    String longhu = gson.toJson(allTheStocks);
                    SharedPreferencesUtils.setParam(getContext(), "longhu", longhu);
                    list.clear();
                    list.addAll(allTheStocks);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("RxjavaError:", "" + e.toString());
                // Unlike the other two requests, a failure here is also handed to ErrorJudge along
                // with the context.
                ErrorJudge.error(getContext(), e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches latest, change, changeRatio and preClose for three index codes, and drives the
     * polling loop. The reply code decides the next poll delay: 4000 ms after code 0, 2000 ms
     * after any other code, an exception or an error. A poll is only queued while onMessage is
     * true.
     */
    public void THS_RealtimeQuotess() {
        String baseURl = App.BaseInfo;
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(baseURl).create(IService.class);
        Map<String, Object> bodys = new HashMap<>();
        bodys.put("codes", "000001.SH,399001.SZ,399006.SZ");
        bodys.put("indicators", "latest" + ";" + "change" + ";" + "changeRatio" + ";" + "preClose");
        bodys.put("parameters", "");
        bodys.put("type", 1);

        iService.THS_RealtimeQuotessNew(bodys).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<XResponse<List<com.syrelia.financeplatform.bean.Table>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(XResponse<List<com.syrelia.financeplatform.bean.Table>> xResponse) {
                // Pending polls are removed first, so at most one delayed message 0 is waiting,
                // even when a refresh and a poll reply overlap.
                handler.removeMessages(0);
                try {
                    if (xResponse.getCode() == 0) {
                        if (onMessage) {
                            handler.sendEmptyMessageDelayed(0, 4000);
                        }
                        List<com.syrelia.financeplatform.bean.Table> data = xResponse.getData();
                        if (data != null && data.size() > 0) {
                            //展示到缓存中去
                            Gson gson = GsonUtils.getGson();
                            String tables = gson.toJson(data);
                            if (!TextUtils.isEmpty(tables)) {
                                // The "tables" cache feeds the cached pass in onViewCreated, which
                                // renders it through initShow.
                                SharedPreferencesUtils.setParam(getContext(), "tables", tables);
                            }
                            initShow(data);
                        }
                    } else {
                        if (onMessage) {
                            handler.sendEmptyMessageDelayed(0, 2000);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onMessage) {
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors also retry after 2000 ms while polling is enabled, so a short
                // outage does not end the loop.
                handler.removeMessages(0);
                if (onMessage) {
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Needs at least three entries. It reads entries 0, 1 and 2 as the indices that the click
     * handlers open as 000001.SH, 399001.SZ and 399006.SZ. The formatted text goes into static
     * AppData fields and is painted from there, so values stored earlier are still painted when
     * the list is shorter.
     */
    private void initShow(List<com.syrelia.financeplatform.bean.Table> list) {
        if (list.size() >= 3) {
            Table tablezz = list.get(0).table;

            if (null != tablezz) {
                // Only element 0 of each indicator list is read.
                AppData.tv11 = tablezz.latest.get(0);
                String change = tablezz.change.get(0);
                String changeRatio = tablezz.changeRatio.get(0);
                // When change holds "-", every minus is stripped from both numbers, both are
                // formatted, and "-" is put in front of each. Example: change "-12.3" and ratio
                // "-0.456" give "-12.30  -0.46%"; change "5" and ratio "0.2" give "5.00  0.20%".
                // The ratio's sign follows the sign of change.
                if (change.contains("-")){
                    AppData.tv12 = "-"+format.format(Double.valueOf(change.replaceAll("-","")))+ "  " + "-"+format.format(Double.valueOf(changeRatio.replaceAll("-","")))+"%";
                }else {
                    AppData.tv12 =  format.format(Double.valueOf(change)) + "  " + format.format(Double.valueOf(changeRatio))+"%";
                }
                //上证指数
                binding.ll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StockDetailsActivity.class);
                        intent.putExtra("thscode","000001.SH");
                        intent.putExtra("name","上证指数");
                        intent.putExtra("table",tablezz);
                        // preClose is sent only when it is present and its first element is
                        // non-empty.
                        if ((null != tablezz.preClose) && !TextUtils.isEmpty(tablezz.preClose.get(0))){
                            intent.putExtra("preClose",tablezz.preClose.get(0));
                        }
                        startActivity(intent);
                    }
                });
            }
            Table tableShenZhen = list.get(1).table;
            if (null != tableShenZhen) {
                AppData.tv21 = tableShenZhen.latest.get(0);
                String change = tableShenZhen.change.get(0);
                String changeRatio = tableShenZhen.changeRatio.get(0);
                if (change.contains("-")){
                    AppData.tv22 = "-"+format.format(Double.valueOf(change.replaceAll("-","")))+ "  " + "-"+format.format(Double.valueOf(changeRatio.replaceAll("-","")))+"%";
                }else {
                    AppData.tv22 =  format.format(Double.valueOf(change)) + "  " + format.format(Double.valueOf(changeRatio))+"%";
                }
                //深证成指
                binding.ll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StockDetailsActivity.class);
                        intent.putExtra("thscode","399001.SZ");
                        intent.putExtra("name","深证成指");
                        intent.putExtra("table",tableShenZhen);
                        if ((null != tableShenZhen.preClose) && !TextUtils.isEmpty(tableShenZhen.preClose.get(0))){
                            intent.putExtra("preClose",tableShenZhen.preClose.get(0));
                        }
                        startActivity(intent);
                    }
                });
            }
            Table tableChuangYeBan = list.get(2).table;
            if (null != tableChuangYeBan) {
                AppData.tv31 = tableChuangYeBan.latest.get(0);
                String change = tableChuangYeBan.change.get(0);
                String changeRatio = tableChuangYeBan.changeRatio.get(0);
                if (change.contains("-")){
                    AppData.tv32 = "-"+format.format(Double.valueOf(change.replaceAll("-","")))+ "  " + "-"+format.format(Double.valueOf(changeRatio.replaceAll("-","")))+"%";
                }else {
                    AppData.tv32 =  format.format(Double.valueOf(change)) + "  " + format.format(Double.valueOf(changeRatio))+"%";
                }
                //创业板指
                binding.ll3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StockDetailsActivity.class);
                        intent.putExtra("thscode","399006.SZ");
                        intent.putExtra("name","创业板指");
                        intent.putExtra("table",tableChuangYeBan);
                        if ((null != tableChuangYeBan.preClose) && !TextUtils.isEmpty(tableChuangYeBan.preClose.get(0))){
                            intent.putExtra("preClose",tableChuangYeBan.preClose.get(0));
                        }
                        startActivity(intent);
                    }
                });
            }
        }
        // Painting reads the static AppData values, not the local list, so quotes stored by an
        // earlier render or fragment instance are shown too.
        if (null != AppData.tv11) {
            binding.tv11.setText(AppData.tv11);
        }
        if (null != AppData.tv12) {
            binding.tv12.setText(AppData.tv12);
            // Sign decides the colour: text containing "-" gets green text and the green shadow,
            // anything else gets red.
            if (AppData.tv12.contains("-")) {
                binding.tv11.setTextColor(Color.parseColor("#FF1BB070"));
                binding.tv12.setTextColor(Color.parseColor("#FF36AB82"));
                binding.ll1.setBackgroundResource(R.drawable.shadow5_green);
            } else {
                binding.tv11.setTextColor(Color.parseColor("#FF3333"));
                binding.tv12.setTextColor(Color.parseColor("#F26B6B"));
                binding.ll1.setBackgroundResource(R.drawable.shadow5_red);
            }
        }
        if (null != AppData.tv21) {
            binding.tv21.setText(AppData.tv21);
        }
        if (null != AppData.tv22) {
            binding.tv22.setText(AppData.tv22);

            if (AppData.tv22.contains("-")) {
                binding.tv21.setTextColor(Color.parseColor("#FF1BB070"));
                binding.tv22.setTextColor(Color.parseColor("#FF36AB82"));
                binding.ll2.setBackgroundResource(R.drawable.shadow5_green);
            } else {
                binding.tv21.setTextColor(Color.parseColor("#FF3333"));
                binding.tv22.setTextColor(Color.parseColor("#F26B6B"));
                binding.ll2.setBackgroundResource(R.drawable.shadow5_red);
            }
        }
        if (null != AppData.tv31) {
            binding.tv31.setText(AppData.tv31);
        }
        if (null != AppData.tv32) {
            binding.tv32.setText(AppData.tv32);
            if (AppData.tv32.contains("-")) {
                binding.tv31.setTextColor(Color.parseColor("#FF1BB070"));
                binding.tv32.setTextColor(Color.parseColor("#FF36AB82"));
                binding.ll3.setBackgroundResource(R.drawable.shadow5_green);
            } else {
                binding.tv31.setTextColor(Color.parseColor("#FF3333"));
                binding.tv32.setTextColor(Color.parseColor("#F26B6B"));
                binding.ll3.setBackgroundResource(R.drawable.shadow5_red);
            }
        }
    }

    /**
     * Handles the "more" link and the two capital-flow tabs. Each tab tints itself, greys the
     * other, and shows only its own grid: zjLl1 shows recyclerView1 and zjLl2 shows recyclerView2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                startActivity(new Intent(getContext(), LongHuBangActivity.class));
                break;
            case R.id.zjLl1:
                try {
                    binding.zjLl1.setBackgroundResource(R.drawable.radius3_red);
                    binding.zjLl2.setBackgroundResource(R.drawable.radius3_gray);
                    binding.recyclerView1.setVisibility(View.VISIBLE);
                    binding.recyclerView2.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.zjLl2:
                try {
                    binding.zjLl2.setBackgroundResource(R.drawable.radius3_green);
                    binding.zjLl1.setBackgroundResource(R.drawable.radius3_gray);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;


        }
    }

    /**
     * Reads the cached JSON back with a new default Gson instance. The type argument carries the
     * generic list type that TypeToken captured.
     */
    public <T> T fromToJson(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Counts polls that actually refetch. It only appears in a log line.
     */
    private int i = 0;
    /**
     * Drives polling. Message 0 refetches quotes only inside the windows given as (9,0,11,30) and
     * (13,0,15,0); outside them it clears onMessage, so no further poll is queued until onResume
     * or setHidden(false) enables it again. Message 1 enables polling and fetches at once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                boolean currentInTimeScope = TimeUtils.isCurrentInTimeScope(9, 0, 11, 30);
                boolean currentInTimeScope1 = TimeUtils.isCurrentInTimeScope(13, 0, 15, 0);
                if (currentInTimeScope || currentInTimeScope1) {
                    Log.e("zhejosn1",""+(i++));
                    THS_RealtimeQuotess();
                } else {
                    onMessage = false;
                }
            } else if (msg.what == 1) {
                onMessage = true;
                THS_RealtimeQuotess();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Gate that every reply, error and exception path checks before queuing the next poll.
     */
    private boolean onMessage = true;
    /**
     * Lets onResume skip the first call, because onViewCreated has just fetched the quotes; later
     * resumes restart polling after 2000 ms.
     */
    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes in-flight requests so their callbacks stop reaching this fragment's views after
        // they are gone.
        disposables.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both steps are needed: removing messages clears the queued poll, and clearing the flag
        // stops a reply that is still in flight from queuing another.
        onMessage = false;
        handler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        onMessage = true;
        if (!isFirst){
            Log.e("zhejosn","onResume");
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        isFirst = false;
    }

    private boolean hidden;

    /**
     * Mirrors onResume and onStop for hide and show. Showing enables polling with a 2000 ms delay;
     * hiding disables it and removes the queued poll.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (!hidden) {
            onMessage = true;
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            onMessage = false;
            handler.removeMessages(0);
        }
    }
}
