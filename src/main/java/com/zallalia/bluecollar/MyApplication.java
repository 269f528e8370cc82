/*
 * Application subclass that does process-wide setup and keeps the latest device location for the
 * rest of the app. The initApplication override stores the static instance and configures a
 * location client for bd09ll coordinates with addresses. It registers a listener, then initializes
 * analytics, share platforms, crash reporting and the IM helper. The listener caches each fix in
 * bdLocation, and the getters turn it into strings with empty or nationwide fallbacks.
 * tokenExpieTime clears stored credentials and sends the user back to login.
 */
package com.zallalia.bluecollar;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import cdsp.android.base.AppManager;
import cdsp.android.base.BaseApplication;
import cdsp.android.util.SpUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.event.LocationCityEvent;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.manager.BuglyManager;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.util.LocationUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends BaseApplication {

    /**
     * Set in initApplication rather than onCreate; getInstance throws until then.
     */
    private static MyApplication instance;

    public static String projectName;
    public static String projectId;
    public static String job;

    /**
     * Public mutable fields defaulting to empty strings; nothing in this class writes them
     * afterwards.
     */
    public String provinceId = "", provinceName = "";
    public String cityId = "", cityName = "", areaId = "";
    public LocationClient mLocationClient = null;
    public BDAbstractLocationListener mLocationListener;
    public LocationClientOption mLocationOption;
    public BDLocation bdLocation;
    /**
     * When true, the next location callback skips posting the city event. The callback then resets
     * it to false, so it suppresses only one event.
     */
    public boolean isRollCall;


    static {
        // Runs when the class loads, so every SmartRefreshLayout gets these default header and
        // footer factories before any layout is created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.color_main));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initApplication() {
        super.initApplication();
        instance = this;

        MultiDex.install(this);

        // 蓝领圈定位组件
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationOption = new LocationClientOption();
        mLocationOption.setOpenGps(true);// 打开gps
        // Fixes arrive as bd09ll latitude and longitude, which is the form bdLocation and its
        // getters hold.
        mLocationOption.setCoorType("bd09ll");// 设置坐标类型
        mLocationOption.setIsNeedAddress(true);
        mLocationOption.setIgnoreKillProcess(true);
        mLocationClient.setLocOption(mLocationOption);
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each callback replaces the cached fix. The getters read whatever was stored
                // last.
                bdLocation = location;
                Log.e("location", "定位成功");
                if (!isRollCall) {
                    LocationCityEvent locationCityEvent = new LocationCityEvent();
                    locationCityEvent.setFlag(1);
                    EventBus.getDefault().post(locationCityEvent);
                }
                isRollCall = false;
                // Updates stop after each callback, so a later fix needs a new start request.
                LocationUtil.stopLocation();
            }
        };
        mLocationClient.registerLocationListener(mLocationListener);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        // Logs the analytics SDK's test device info for the debug setup.
        Log.e("UMTestDeviceInfo --> ", Arrays.toString(UMConfigure.getTestDeviceInfo(this)));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //钉钉
        PlatformConfig.setDing("YOUR_DING_APP_ID");
        BuglyManager.getInstance().initBugly(this);

        //初始化环信SDK
        EMClientHelper.getInstance().init(this);
    }

    /**
     * Fails fast with IllegalStateException if called before initApplication has run.
     */
    public static MyApplication getInstance() {
        if (instance == null)
            throw new IllegalStateException();
        return instance;
    }

    @Override
    public boolean isDevMode() {
        // Dev mode is reported unconditionally.
        return true;
    }

    @Override
    public String getAppId() {
        // The app id comes from the user cache rather than a constant.
        return UserInfoCache.getAppid();
    }

    /**
     * 用户令牌过期
     */
    @Override
    public void tokenExpieTime() {
        // The token and phone are cleared and every activity is finished before the IM session is
        // reset and new screens start. MainActivity is started first and LoginActivity second, so
        // login opens over a fresh main screen.
        SpUtils.putUserToken("");
        UserInfoCache.saveUserPhone("");
        AppManager.getAppManager().finishAllActivity();
        EMClientHelper.getInstance().reset();
        Intent intent = new Intent(MyApplication.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        intent = new Intent(MyApplication.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns an empty string when there is no fix, or when the latitude equals Double.MIN_VALUE,
     * which this check treats as no fix.
     */
    public String getLatitude() {
        if (bdLocation != null) {
            if (bdLocation.getLatitude() != Double.MIN_VALUE)
                return bdLocation.getLatitude() + "";
        }
        return "";
    }

    /**
     * Gated on the same latitude check as getLatitude, and returns the longitude as text.
     */
    public String getLongitude() {
        if (bdLocation != null) {
            if (bdLocation.getLatitude() != Double.MIN_VALUE)
                return bdLocation.getLongitude() + "";
        }
        return "";
    }

    public String getCityName() {
        String cityName;
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
            Log.e("BDLocation", "bdLocation.getCity() -- " + bdLocation.getCity());
            // Every occurrence of 市 is removed, so 广州市 becomes 广州. With no city, 全国 is returned.
            cityName =  bdLocation.getCity().replace("市", "");
        } else {
            cityName = "全国";
        }
        return cityName;
    }
    public String getProvinceName() {
        String provinceName;
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getProvince())) {
            Log.e("BDLocation", "bdLocation.getProvince() -- " + bdLocation.getProvince());
            // Same pattern as getCityName but strips 省, so 广东省 becomes 广东, and falls back to 全国.
            provinceName =  bdLocation.getProvince().replace("省", "");
        } else {
            provinceName = "全国";
        }
        return provinceName;
    }

    public String getLocationAddress() {
        // Returns an empty string when there is no fix or the address is empty.
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
            return bdLocation.getAddrStr();
        }
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before onCreate, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }

}
