/*
 * Builds and shows a bottom share sheet whose buttons send a web-page share through the Umeng
 * social SDK. showInviteDialog takes the title and description from string resources and the link
 * from getShareUrl, then passes them to showDialog. showDialog wires five platform buttons to
 * shareToPlatform and a cancel button to dismiss. getShareUrl assembles the invite link from the
 * configured host, an encoded params query carrying the cached user phone, the app id and an
 * encoded device block. Share results come back through a listener that only shows toasts.
 */
package com.zallalia.bluecollar.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cdsp.android.base.BaseApplication;
import cdsp.android.http.RequestParams;
import cdsp.android.util.DeviceUtils;
import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.http.HostConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareUtil {

    /**
     * Appended directly to HostConfig.getHost() with no separator added, so any slash between the
     * two has to come from the host value.
     */
    private static final String shareUrl = "share/register.do";//分享邀请下载APP URL地址

    /**
     * 展示分享对话框
     *
     * @param activity
     */
    public static void showInviteDialog(Activity activity) {
        String title = activity.getResources().getString(R.string.share_invite_title);
        String detail = activity.getResources().getString(R.string.share_invite_detail);
        // Passing an empty urlImg makes shareToPlatform fall back to the launcher icon as the
        // thumbnail.
        showDialog(activity, title, detail, getShareUrl(), "");
    }

    /**
     * 展示分享对话框
     *
     * @param activity
     * @param title    标题
     * @param detail   内容
     * @param url      分享URL
     * @param urlImg   分享图片URL
     */
    public static void showDialog(final Activity activity, final String title, final String detail, final String url, final String urlImg) {
        // The layout must contain all six ids looked up below, because each findViewById result is
        // used without a null check.
        final Dialog dialog = new Dialog(activity, R.style.DialogCommonStyle);
        dialog.setContentView(R.layout.dialog_share);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The y offset is the display height in pixels and the width fills the parent;
        // onWindowAttributesChanged pushes the changed attributes to the window before show is
        // called.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        // Each platform button captures the same title, detail, url and urlImg, and none of them
        // dismisses the dialog, so it stays open while the share runs.
        dialog.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(activity, SHARE_MEDIA.WEIXIN, title, detail, url, urlImg);
            }
        });
        dialog.findViewById(R.id.tv_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, detail, url, urlImg);
            }
        });
        dialog.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(activity, SHARE_MEDIA.QQ, title, detail, url, urlImg);
            }
        });
        dialog.findViewById(R.id.tv_share_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(activity, SHARE_MEDIA.QZONE, title, detail, url, urlImg);
            }
        });
        dialog.findViewById(R.id.tv_share_dingding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(activity, SHARE_MEDIA.DINGTALK, title, detail, url, urlImg);
            }
        });
        // Cancel is the only button here that dismisses the dialog.
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 分享到指定平台
     *
     * @param activity
     * @param platform 平台
     * @param title 标题
     * @param detail 内容
     * @param url 分享URL
     * @param urlImg 分享图片URL
     */
    private static void shareToPlatform(Activity activity, SHARE_MEDIA platform, String title, String detail, String url, String urlImg) {

        UMImage thumb;
        // TextUtils.isEmpty is true for both null and "", so either one uses the launcher icon
        // resource, and any other value is loaded as a remote image URL.
        if (TextUtils.isEmpty(urlImg)) {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            thumb = new UMImage(activity, urlImg);
        }
        //网页分享
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(detail);//描述
        // The activity hosts the share; the callback reports only through toasts, and onStart does
        // nothing.
        new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showLong("分享失败，" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消");
                    }
                })
                .withMedia(web)
                .share();
    }

    /**
     * 获取分享URL
     *
     * @return
     */
    public static String getShareUrl() {
        // Example of the resulting shape: host + "share/register.do?params=<encoded phone
        // params>&appId=<id>&device=<encoded device params>".
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost() + shareUrl);
        RequestParams params = new RequestParams();
        // 分享用户手机号
        params.put("mobile", UserInfoCache.getUserPhone());
        // encodeParams supplies the leading "?params=", so appId and device are joined with "&";
        // if encoding fails it returns "" and "&appId" follows the path directly.
        urlsb.append(UrlUtil.encodeParams(params)).toString();
        // APP ID
        urlsb.append("&appId=").append(BaseApplication.getApplication().getAppId());

        // 获取UDID
        RequestParams paramsDevice = new RequestParams();
        // The device id is wrapped in its own RequestParams, so its string form, not the raw id,
        // is URL-encoded as the device value.
        paramsDevice.put("deviceId", DeviceUtils.getDeviceId(BaseApplication.getAppContext()));
        try {
            urlsb.append("&device=").append(URLEncoder.encode(paramsDevice.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset, so this path is not expected; if it ran, "&device="
            // would already be appended with no value and the URL still returned.
            e.printStackTrace();
        }
        return urlsb.toString();
    }

}
