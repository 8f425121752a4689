/*
 * Builds share requests with the Umeng social SDK. Callers pass a platform label, and
 * getShareMediaByStr turns it into a SHARE_MEDIA after checking that the matching client is
 * installed. Each share method then wraps a URL, remote image or bitmap in UMWeb or UMImage and
 * hands it to ShareAction. The web-share methods read the mutable _ShareTitle and _ShareDetail
 * fields, so any change to them must come before the call, as shareAppUrl does. Every request
 * reports back through the single static shareListener, which toasts the outcome.
 */
package com.syrelia.financeplatform.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.view.ToastUtils;

import java.util.ArrayList;

public class ShareTools {

    public ShareTools() {
    }

    //分享标题与描述
    public String _ShareTitle = "示例平台";
    /**
     * Both fields are read by the shareUrl overloads at call time. Once shareAppUrl overwrites
     * them they stay changed for later shares on the same instance.
     */
    public String _ShareDetail = "示例平台";

    //网络图片
    public void shareImage(final Activity context, String imgUrl, SHARE_MEDIA shareMedia) {
        // The thumbnail is always the launcher icon. shareMedia is passed straight to ShareAction
        // here, without going through getShareMediaByStr.
        UMImage image = new UMImage(context, imgUrl);//网络图片
        image.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        new ShareAction(context)
                .withMedia(image)
                .setCallback(shareListener)
                .setPlatform(shareMedia).share();
    }

    /**
     * Maps a label to a platform by substring tests, in order: 朋友圈 gives WEIXIN_CIRCLE, 微信好友 gives
     * WEIXIN, QQ gives QQ and QZONE gives QZONE. For example, 分享到QQ matches the third test and
     * yields QQ if that client is installed, while 微博分享 matches none and yields MORE. A missing
     * client shows a toast and also leaves MORE, which the share methods treat as nothing to do. A
     * null label throws from contains.
     */
    public SHARE_MEDIA getShareMediaByStr(Activity context, String wx) {
        SHARE_MEDIA sharePlatform = SHARE_MEDIA.MORE;
        UMShareAPI mShareAPI = UMShareAPI.get(App.getInstance());
        boolean isWXinstall = mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN);
        boolean isQQinstall = mShareAPI.isInstall(context, SHARE_MEDIA.QQ);
        if (wx.contains("朋友圈")) {
            if (isWXinstall) {
                sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else {
                ToastUtils.showMsg(App.getInstance(), "微信未安装");
            }
        } else if (wx.contains("微信好友")) {
            if (isWXinstall) {
                sharePlatform = SHARE_MEDIA.WEIXIN;
            } else {
                ToastUtils.showMsg(App.getInstance(), "微信未安装");
            }
        } else if (wx.contains("QQ")) {
            if (isQQinstall) {
                sharePlatform = SHARE_MEDIA.QQ;
            } else {
                ToastUtils.showMsg(App.getInstance(), "QQ未安装");
            }
        } else if (wx.contains("QZONE")) {
            if (isQQinstall) {
                sharePlatform = SHARE_MEDIA.QZONE;
            } else {
                ToastUtils.showMsg(App.getInstance(), "QQ空间未安装");
            }
        }
        return sharePlatform;
    }

    //获得分享平台
    private ArrayList<String> getSharePlatform() {
        // These are fixed labels in display order. In getShareMediaByStr, 微博分享 and 取消 both fall
        // through to MORE.
        ArrayList<String> list = new ArrayList<>();
        list.add("朋友圈");
        list.add("微信好友");
        list.add("分享到QQ");
        list.add("微博分享");
        list.add("取消");
        return list;
    }


    //APP
    public void shareAppUrl(Activity activity, String wx) {
        // The title and description are set before shareUrl runs because shareUrl copies these
        // fields into the UMWeb it builds.
        _ShareTitle = "示例神技，好运开始";
        _ShareDetail = "3000万用户的一致选择!";
        shareUrl(activity, "http://t.cn/RZlhuXg", wx);
    }

    public void shareUrl(Activity context, String url, String wx) {
        UMWeb web = new UMWeb(url);
        web.setTitle(_ShareTitle);//标题
        web.setThumb(new UMImage(context, R.mipmap.ic_launcher));  //缩略图
        web.setDescription(_ShareDetail);//描述
        SHARE_MEDIA sharePlatform = getShareMediaByStr(context, wx);
        // MORE means the label was unknown or the client is missing (already toasted), so no
        // ShareAction is started.
        if (sharePlatform != SHARE_MEDIA.MORE) {
            new ShareAction(context)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .setPlatform(sharePlatform)//传入平台
                    .share();
        }
    }

    public void shareUrl(Activity context, String url, String wx, String shareIcon) {
        UMWeb web = new UMWeb(url);
        web.setTitle(_ShareTitle);//标题
        // A null or empty shareIcon falls back to the launcher icon. Any other string is passed to
        // UMImage as the thumbnail source.
        if (shareIcon != null && shareIcon.length() > 0) {
            web.setThumb(new UMImage(context, shareIcon));  //缩略图
        } else {
            web.setThumb(new UMImage(context, R.mipmap.ic_launcher));  //缩略图
        }
        web.setDescription(_ShareDetail);//描述
        SHARE_MEDIA sharePlatform = getShareMediaByStr(context, wx);
        if (sharePlatform != SHARE_MEDIA.MORE) {
            new ShareAction(context)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .setPlatform(sharePlatform)//传入平台
                    .share();
        }
    }

    //分享图bitmap
    public void shareBitmapImage(Activity context, View view, String wx) {
        // The drawing cache must be enabled and built before getDrawingCache returns the view's
        // rendered bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        UMImage image = new UMImage(context, bitmap);
        // The full image also serves as its own thumbnail.
        image.setThumb(image);
        SHARE_MEDIA sharePlatform = getShareMediaByStr(context, wx);
        if (sharePlatform != SHARE_MEDIA.MORE) {
            new ShareAction(context).setPlatform(sharePlatform)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }

    public void shareBitmapImagenew(Activity context, Bitmap bitmap, String wx) {
        UMImage image = new UMImage(context, bitmap);
        // Requests PNG compression for the supplied bitmap. Unlike shareBitmapImage, no view is
        // captured here.
        image.compressFormat = (Bitmap.CompressFormat.PNG);
        image.setThumb(image);
        SHARE_MEDIA sharePlatform = getShareMediaByStr(context, wx);
        if (sharePlatform != SHARE_MEDIA.MORE) {
            new ShareAction(context).setPlatform(sharePlatform)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }

    //回调
    public static UMShareListener shareListener = new UMShareListener() {
        // onStart does nothing. Because the listener is static and shared by every instance, the
        // toasts use the App instance rather than the calling Activity.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showMsg(App.getInstance(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showMsg(App.getInstance(), "分享失败");
            // The stack trace is printed after the toast so that the error cause reaches the log.
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showMsg(App.getInstance(), "取消分享");
        }
    };
}
