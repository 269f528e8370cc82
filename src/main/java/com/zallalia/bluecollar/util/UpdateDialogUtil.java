/*
 * Shows a version-update prompt in one shared static Dialog. show first dismisses any earlier
 * dialog, then fills the common dialog layout with the version text and two buttons. The cancel
 * button closes the dialog. The update button only runs the caller's listener. isUrlStr is a
 * separate check for http and https links.
 */
package com.zallalia.bluecollar.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.zallalia.bluecollar.R;

/**
 * 版本更新提示框；同一时间只保留最近一次 show 的弹框
 */
public class UpdateDialogUtil {

    /**
     * Holds the latest dialog, and with it the Context given to show, until dismiss clears it.
     */
    private static Dialog dialog;

    /**
     * @param versionName 新版本号
     * @param isForce     强制更新：不显示“以后再说”，也不能返回键关闭
     * @param listener    “立即更新”按钮事件，弹框需由调用方 dismiss
     */
    public static void show(Context context, String versionName, boolean isForce, View.OnClickListener listener) {
        dismiss();
        dialog = new Dialog(context, R.style.DialogCommonStyle);
        dialog.setContentView(R.layout.dialog_common);
        // A forced update cannot be closed with the back key or by tapping outside.
        dialog.setCancelable(!isForce);
        ((TextView) dialog.findViewById(R.id.tv_dialog_tips)).setText("发现新版本 " + versionName + "，是否立即更新？");
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_dialog_ok);
        tvOk.setText("立即更新");
        tvOk.setOnClickListener(listener);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        tvCancel.setText("以后再说");
        tvCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, so a dialog closed some other
        // way is never reused.
        dialog = null;
    }

    /**
     * 是否为 http/https 链接
     */
    public static boolean isUrlStr(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }
}
