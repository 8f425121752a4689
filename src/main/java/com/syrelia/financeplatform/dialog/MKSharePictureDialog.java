/*
 * A bottom-anchored, full-width share sheet that sends a web link card to WeChat, WeChat Moments,
 * QQ or QZone through the share library's ShareAction. The three constructors apply the same
 * window setup and differ only in which fields they store. onCreate sets the layout and wires each
 * platform row to init, with a code from 1 to 4, followed by dismiss; the cancel text just
 * dismisses. init builds a UMWeb from url with a fixed title, a fixed description and the launcher
 * icon as thumbnail. When url is null it returns and nothing is shared.
 */
package com.syrelia.financeplatform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrelia.financeplatform.R;

public class MKSharePictureDialog extends Dialog {
    /**
     * Kept as an Activity because ShareAction and the success toasts are built from it.
     */
    private Activity activity;
    private Bitmap bitmap;
    private String description;
    private String url;
    private View view;

    /**
     * Stores view and sets description to an empty string. url stays null, so tapping a platform
     * only closes the sheet.
     */
    public MKSharePictureDialog(Activity context, View view) {
        super(context, R.style.dialog_bottom_full);
        this.activity = context;
        final Window window = getWindow();
        this.view = view;
        this.description = "";
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        // BOTTOM | CENTER_HORIZONTAL, together with MATCH_PARENT width and zero decor padding,
        // pins the sheet to the bottom edge across the full screen width.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
    }

    /**
     * Stores bitmap and description. url stays null here as well, so a share tap returns early in
     * init.
     */
    public MKSharePictureDialog(Activity context, Bitmap bitmap, String description) {
        super(context, R.style.dialog_bottom_full);
        this.activity = context;
        final Window window = getWindow();
        this.bitmap = bitmap;
        this.description = description;
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
    }

    /**
     * The only constructor that sets url, and so the only one whose platform taps reach the share
     * calls.
     */
    public MKSharePictureDialog(Activity context, String url, String description) {
        super(context, R.style.dialog_bottom_full);
        this.activity = context;
        final Window window = getWindow();
        this.bitmap = bitmap;
        this.description = description;
        this.url = url;
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls look in this
        // layout.
        this.setContentView(R.layout.layout_share_dialog);
        initView();
    }

    private void initView() {
        new ShareTools();
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each platform row calls init with its own code and then dismisses, whether or not
        // anything was shared.
        findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init(1);
                dismiss();
            }
        });
        findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init(2);
                dismiss();
            }
        });
        findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init(3);
                dismiss();
            }
        });
        findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init(4);
                dismiss();
            }
        });
    }

    /**
     * Codes map as 1 WeChat, 2 WeChat Moments, 3 QQ and 4 QZone; any other value falls through the
     * switch and shares nothing.
     */
    private void init(int i) {
        // With a null url this returns before any share object is built.
        if (url == null) {
            return;
        }
        // The thumbnail is always the app launcher icon, and the title and description are fixed
        // text.
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        UMWeb webImage = new UMWeb(url);
        webImage.setTitle("示例应用");//标题
        webImage.setThumb(image);  //缩略图
        webImage.setDescription("示例应用");//描述

        switch (i) {
            case 1://微信
                // Only onResult reacts, with a success toast. The start, error and cancel
                // callbacks are empty, so a failed or cancelled share shows the user nothing.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(webImage)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share();
                break;
            case 2://朋友圈
                // Same card and callbacks as the WeChat case, sent to WEIXIN_CIRCLE.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(webImage)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share();
                break;
            case 3://qq好友
                // Only the QQ branch catches exceptions thrown while building or starting the
                // share; it prints the stack trace and carries on.
                try {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(webImage)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4://qq空间
                // Same card and callbacks as above, sent to QZONE, without the try/catch used for
                // QQ.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(webImage)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share();
                break;
        }
    }
}
