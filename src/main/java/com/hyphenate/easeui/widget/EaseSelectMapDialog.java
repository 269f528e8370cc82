/*
 * Shows a bottom-styled dialog that offers three map apps for driving directions to one
 * destination fixed at construction. initView labels each option by whether its package is
 * installed, using isAppInstalled, and routes all four buttons to one listener that dispatches by
 * view id. Each select method checks the package again, builds an app-specific URI from the stored
 * coordinates and the URI-encoded name, starts it through mContext, and closes the dialog once the
 * launch returns. When the package is missing, a toast is shown instead. Only selectGaode converts
 * the coordinates first, through bdToGaoDe.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.R;

import java.net.URISyntaxException;

/**
 * 导航选择弹框
 */
public class EaseSelectMapDialog extends Dialog {

    /**
     * Used for package lookups, toasts and starting the map activity.
     */
    private Context mContext;
    /**
     * Destination label, URI-encoded before it goes into any map URI.
     */
    private String mEndName;
    /**
     * Passed unchanged to the Baidu and Tencent URIs, and converted by bdToGaoDe for selectGaode.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * The view is built right away, so the install labels reflect package state when the dialog is
     * constructed, not when it is shown.
     */
    public EaseSelectMapDialog(@NonNull Context context, double latitude, double longitude, String endName) {
        super(context, R.style.MyDialogStyleBottom);
        this.mContext = context;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mEndName = endName;
        initView();
    }

    private void initView() {
        setContentView(R.layout.ease_select_map);
        TextView tvAMap = findViewById(R.id.tv_amap);
        TextView tvBaiduMap = findViewById(R.id.tv_baidu_map);
        TextView tvTencentMap = findViewById(R.id.tv_tencent_map);
        TextView mCancelTv = findViewById(R.id.tv_cancel);
        tvAMap.setOnClickListener(chooseMapListener);
        tvBaiduMap.setOnClickListener(chooseMapListener);
        tvTencentMap.setOnClickListener(chooseMapListener);
        mCancelTv.setOnClickListener(chooseMapListener);
        mCancelTv.setText("取消");
        // Touching outside the dialog does not close it; the cancel button or a successful launch
        // does.
        setCanceledOnTouchOutside(false);

        // A missing package only changes the label, and the view stays clickable, so the select
        // method shows its toast on click.
        if (!isAppInstalled("com.baidu.BaiduMap")) {
            tvBaiduMap.setText("百度地图(未安装)");
        } else {
            tvBaiduMap.setText("百度地图");
        }
        if (!isAppInstalled("com.autonavi.minimap")) {
            tvAMap.setText("高德地图(未安装)");
        } else {
            tvAMap.setText("高德地图");
        }
        if (!isAppInstalled("com.tencent.map")) {
            tvTencentMap.setText("腾讯地图(未安装)");
        } else {
            tvTencentMap.setText("腾讯地图");
        }
    }

    /**
     * view click listener
     */
    private View.OnClickListener chooseMapListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any id other than these four falls through and does nothing.
            int i = v.getId();
            if (i == R.id.tv_amap) {
                selectGaode();

            } else if (i == R.id.tv_baidu_map) {
                selectBaidu();

            } else if (i == R.id.tv_tencent_map) {
                selectTencent();

            } else if (i == R.id.tv_cancel) {
                // cancel() notifies any cancel listener and then dismisses, unlike dismiss()
                // alone.
                cancel();

            }

        }
    };

    /**
     * 通过包管理信息判断应用是否安装
     */
    private boolean isInstallByread(String packagename) {
        // True only when the package manager knows the package. Every select
        // method checks this before launching.
        return isAppInstalled(packagename);
    }

    /**
     * 通过读取包管理信息判断是否安装应用程序
     */
    private boolean isAppInstalled(String uri) {
        // The parameter is a package name. getPackageInfo throws NameNotFoundException for an
        // unknown package, and that is the only path that returns false; the returned info is
        // discarded.
        PackageManager pm = mContext.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private void selectBaidu() {
        try {
            // Any exception from building or starting the intent is printed and swallowed, which
            // leaves the dialog open with no toast; the toast covers only the uninstalled case.
            if (isInstallByread("com.baidu.BaiduMap")) {
                // Coordinates go in as latitude,longitude. mEndName is encoded, so characters
                // such as &, | or # in it stay inside the name field.
                Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" +
                        mLatitude + "," + mLongitude + "|name:" + Uri.encode(mEndName) + "&mode=driving" +
                        "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                mContext.startActivity(intent);
                // Reached only if startActivity returned without throwing.
                cancel();
            } else {
                Toast.makeText(mContext, "您还没有安装百度地图APP", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectGaode() {
        if (isInstallByread("com.autonavi.minimap")) {
            try {
                // Returned as [lat, lon], the same order as the lat and lon parameters appended
                // below.
                double[] locationDes = bdToGaoDe(mLatitude, mLongitude);
                StringBuilder stringBuilder = new StringBuilder()
                        .append("androidamap://navi?sourceApplication=")
                        .append("新疆和田")
                        .append("&poiname=").append(Uri.encode(mEndName))
                        .append("&lat=").append(locationDes[0])
                        .append("&lon=").append(locationDes[1])
                        .append("&dev=").append(0);
                // The parsed URI names no package, so package, action and category are set
                // afterwards to target the app directly.
                Intent intentOther = Intent.getIntent(stringBuilder.toString());
                intentOther.addCategory("android.intent.category.DEFAULT");
                intentOther.setPackage("com.autonavi.minimap");
                intentOther.setAction("android.intent.action.VIEW");
                // setFlags replaces any flags parsed from the URI. NEW_TASK allows the launch even
                // when mContext is not an Activity.
                intentOther.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intentOther);
                cancel();
            } catch (Exception e) {//APP 无法打开时提示未安装
                Toast.makeText(mContext, "您还没有安装高德地图APP", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您还没有安装高德地图APP", Toast.LENGTH_SHORT).show();
        }
    }

    private void selectTencent() {
        if (isInstallByread("com.tencent.map")) {
            try {
                //终点 ：tocoord
                String url = "qqmap://map/routeplan?type=drive&from=我的位置&to=" + Uri.encode(mEndName) + "&tocoord="
                        + mLatitude + "," + mLongitude + "&policy=1&referer=蓝领圈";
                // With flags 0, a non-intent URI becomes a VIEW intent carrying that data and no
                // package, so the system resolves which app handles the scheme.
                Intent intent = Intent.parseUri(url, 0);
                mContext.startActivity(intent);
                cancel();
            } catch (URISyntaxException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "启动地图失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您还没有安装腾讯地图APP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 百度地图经纬度转高德地图（也可能是火星地图）经纬度
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gps = new double[2];
        // x_pi is pi scaled by 3000/180.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        // Fixed offsets are removed first. For example, (39.916, 116.4065) gives y = 39.91 and x =
        // 116.4. The polar radius z and angle theta of that point then get small sine and cosine
        // corrections before being turned back into x and y.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        // The result is stored as [lat, lon], the reverse of the x/y order used above.
        gps[0] = tempLat;
        gps[1] = tempLon;
        return gps;
    }

    /**
     * Public entry point. Callers construct the dialog, then call this to display it.
     */
    public void showDialog() {
        show();
    }
}
