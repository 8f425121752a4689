/*
 * Keeps a watch-list in the list field, passed to ZiXuanAdapter and redrawn with
 * notifyDataSetChanged, and refills it from the showOptional request. The first fetch runs from
 * onViewCreated; later ones come from a RefreshZiXuanEvent or from message 0 of the handler. Each
 * reply schedules the next message 0 only while onMessage is true, so that flag, set by onResume
 * and setHidden(false) and cleared by onStop, setHidden(true) and the handler outside trading
 * hours, decides whether polling goes on. onDestroyView undoes the EventBus registration made in
 * onViewCreated and drops pending messages and running requests.
 */
package com.syrelia.financeplatform.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.StockDetailsNewActivity;
import com.syrelia.financeplatform.adapter.ZiXuanAdapter;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.FragmentZixuanBinding;
import com.syrelia.financeplatform.dialog.DeleteZiXuanDialog;
import com.syrelia.financeplatform.event.RefreshZiXuanEvent;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.SResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选: the user's watch-list with live quotes. A row opens StockDetailsNewActivity, a long press
 * asks to remove the stock. The list is fetched again after every add or remove
 * (RefreshZiXuanEvent) and polled during trading hours like HangQingFragment.
 */
public class ZiXuanFragment extends Fragment {

    FragmentZixuanBinding binding;
    /**
     * Filled in place on each good reply, so the same instance given to the adapter in
     * onCreateView stays in use.
     */
    private List<ZiXuanBean> list = new ArrayList<>();
    private ZiXuanAdapter adapter;
    private TextView emptyTv;
    /**
     * Collects every showOptional subscription, since polls and events can overlap, so
     * onDestroyView can cancel them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zixuan, container, false);
        // The list and its empty hint are placed into the layout's root here.
        LinearLayout root = (LinearLayout) binding.getRoot();
        emptyTv = new TextView(getContext());
        emptyTv.setText("暂无自选股，点击右上角搜索添加");
        emptyTv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the gap varies with screen density.
        emptyTv.setPadding(0, 120, 0, 0);
        root.addView(emptyTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ZiXuanAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once per view and unregistered in onDestroyView; registering twice without
        // that pairing makes EventBus throw.
        EventBus.getDefault().register(this);
        adapter.setOnClickListening(new ZiXuanAdapter.OnClickListening() {
            @Override
            public void onItemClick(ZiXuanBean ziXuanBean) {
                Intent intent = new Intent(getContext(), StockDetailsNewActivity.class);
                intent.putExtra("bean", ziXuanBean);
                // The previous close is passed separately because StockDetailsFragment reads it
                // from the intent's "preClose" extra.
                intent.putExtra("preClose", ziXuanBean.preClose);
                startActivity(intent);
            }

            @Override
            public void onLongClickClick(ZiXuanBean ziXuanBean) {
                new DeleteZiXuanDialog(getActivity(), ziXuanBean).show();
            }
        });
        // This first fetch starts the polling chain, because its reply schedules message 0 while
        // onMessage is true.
        showOptional();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshZiXuanEvent(RefreshZiXuanEvent event) {
        // Delivered on the main thread, so it can touch the list and handler directly; the reply
        // also resets the poll timer.
        showOptional();
    }

    public void showOptional() {
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseUrl).create(IService.class);
        Map<String, String> bodys = new HashMap<>();
        // The watch-list is asked for by the stored user id; with none stored an empty string is
        // sent.
        bodys.put("userId", SharedPreferencesUtil.getInstance(App.getInstance()).getStringValue("userId", ""));
        // The request runs on io and its reply arrives on the main thread, where the list, adapter
        // and handler are used.
        iService.showOptional(bodys).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<SResponse<List<ZiXuanBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SResponse<List<ZiXuanBean>> response) {
                // Like HangQingFragment: 4 s to the next poll after a good reply, 2 s otherwise.
                if ("1".equals(response.getCode())) {
                    // Only a reply with code "1" replaces the rows; any other code keeps the
                    // previous list on screen.
                    list.clear();
                    if (response.getData() != null) {
                        list.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                    // The hint shows only after a good reply with no rows, so a failed first fetch
                    // leaves it in its initial visible state.
                    emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    if (onMessage) {
                        // Removing first keeps at most one pending message 0, so a refetch from an
                        // event and a running poll do not start two chains.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 4000);
                    }
                } else if (onMessage) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("RxjavaError:", "" + e.toString());
                if (onMessage) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Message 0 refetches only between 9:00 and 11:30 or between 13:00 and 15:00; outside them it
     * clears onMessage, which ends the chain until onResume or setHidden(false).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // Outside the morning and afternoon sessions no request is sent and the chain
                // stops here.
                if (TimeUtils.isCurrentInTimeScope(9, 0, 11, 30) || TimeUtils.isCurrentInTimeScope(13, 0, 15, 0)) {
                    showOptional();
                } else {
                    onMessage = false;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * True from creation, so the reply to the first fetch already schedules the next poll.
     */
    private boolean onMessage = true;
    /**
     * Skips scheduling on the first onResume, when onViewCreated has just fetched; later resumes
     * restart polling after 2 s.
     */
    private boolean isFirst = true;

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag also stops a reply still in flight from scheduling another poll.
        onMessage = false;
        handler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        onMessage = true;
        if (!isFirst) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        isFirst = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        handler.removeMessages(0);
        // clear rather than dispose, so the same container still accepts the requests of a later
        // view.
        disposables.clear();
    }

    /**
     * Showing the tab restarts polling after 2 s; hiding it stops polling.
     */
    public void setHidden(boolean hidden) {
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
