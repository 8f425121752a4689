/*
 * Shows a centered, full-width confirmation dialog for one ZiXuanBean. When the user confirms, it
 * sends that entry's thscode and securityName, with the stored userId, to IService.addOptional.
 * The cancel text and the cancel icon both just dismiss. While the request runs, a LoadingDialog
 * is shown. A response code of 1 posts RefreshZiXuanEvent on the default EventBus and closes this
 * dialog. Any other code shows the server message and leaves the dialog open, so the user can
 * confirm again.
 */
package com.syrelia.financeplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.event.RefreshZiXuanEvent;
import com.syrelia.financeplatform.network.MyObserver;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.XResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.view.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteZiXuanDialog extends Dialog implements View.OnClickListener {

    /**
     * Held as a plain Context and used for three things: building the LoadingDialog, building the
     * observer and reading shared preferences.
     */
    private Context activity;
    private ZiXuanBean bean;

    /**
     * Window attributes are set here, before show, so the first display already has zero decor
     * padding, full width and the share animation.
     */
    public DeleteZiXuanDialog(Context context, ZiXuanBean bean) {
        super(context, R.style.dialog_bottom_full);
        this.activity = context;
        this.bean = bean;
        Window window = getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // MATCH_PARENT width only reaches the screen edges because the decor padding was cleared
        // just above.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.delete_zixuan_dialog_layout);
        initView();
    }

    /**
     * Called from onCreate after setContentView, because findViewById finds nothing before the
     * layout is set.
     */
    private void initView() {
        findViewById(R.id.okTv).setOnClickListener(this);
        findViewById(R.id.cancelTv).setOnClickListener(this);
        findViewById(R.id.cancelIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // cancelIv and cancelTv fall through to the same dismiss; any other clicked id is ignored.
        switch (v.getId()) {
            case R.id.cancelIv:
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.okTv:
                addOptional();
                break;
        }
    }

    /**
     * Shows the loading dialog first, then builds a token-carrying Retrofit service for
     * App.BaseUrl and a string map of four request fields.
     */
    public void addOptional() {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseUrl).create(IService.class);
        Map<String, String> map = new HashMap<>();
        // If no userId has been stored, the empty default is sent.
        map.put("userId", SharedPreferencesUtil.getInstance(activity).getStringValue("userId", ""));
        map.put("id", "");
        map.put("thscode", bean.thscode);
        map.put("securityName", bean.securityName);
        // subscribeOn runs the call on the io scheduler, and observeOn brings onNext and onError
        // back to the main thread, where the dismiss, toast and EventBus calls are made.
        service.addOptional(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(activity) {
                    @Override
                    public void onNext(XResponse xResponse) {
                        super.onNext(xResponse);
                        loadingDialog.dismiss();
                        // Only code 1 counts as success; for example, a code of 0 keeps this
                        // dialog up and shows xResponse.getMessage() as a toast.
                        if (xResponse.getCode() == 1) {
                            EventBus.getDefault().post(new RefreshZiXuanEvent());
                            DeleteZiXuanDialog.this.dismiss();
                        } else {
                            ToastUtils.showMsg(DeleteZiXuanDialog.this.activity, xResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading dialog is closed, so this dialog stays open
                        // and the user can tap confirm again.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }


    public OnClickListening onClickListening;

    public interface OnClickListening {
        void onOk();

    }
}
