/*
 * Startup screen that prepares shared data and decides where the user goes next. initData requests
 * the area list when the cache is empty, creates the presenters, and asks for storage permission.
 * Whether permission is granted or denied, it then resolves a persistent device ID on a background
 * thread and asks the login presenter to check the login. The presenter's success or failure
 * callback chooses the welcome screen on first launch, role registration, or the main screen, and
 * then closes this activity.
 */
package com.zallalia.bluecollar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cdsp.android.util.DeviceUtils;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.AreaContract;
import com.zallalia.bluecollar.http.contract.personal.CheckLoginContract;
import com.zallalia.bluecollar.http.contract.personal.LoginEMContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.AreaPresenter;
import com.zallalia.bluecollar.http.presenter.personal.CheckLoginPresenter;
import com.zallalia.bluecollar.http.presenter.personal.LoginEMPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.welcome.WelcomeActivity;
import com.zallalia.bluecollar.util.LoginUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * App启动页
 */
public class SplashActivity extends BaseActivity implements
        CheckLoginContract.View, AreaContract.View, LoginEMContract.View {
    private CheckLoginPresenter mCheckPresenter;
    private Handler handler = new Handler();
    private LoginUtil loginUtil;
    private Context context;
    private LoginEMPresenter loginEMPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so none run after the activity
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        AreaPresenter areaPresenter = new AreaPresenter(this, CommonModel.newInstance());
        addPresenter(areaPresenter);
        // Areas are requested only when the cache is empty; the result arrives in showAreaList,
        // which does nothing with it here.
        if (AreaCache.getAreaList().size() == 0) {
            areaPresenter.getAreaList();
        }

        loginUtil = new LoginUtil(this);
        mCheckPresenter = new CheckLoginPresenter(this, PersonalModel.newInstance());
        addPresenter(mCheckPresenter);

        loginEMPresenter = new LoginEMPresenter(this, PersonalModel.newInstance());
        addPresenter(loginEMPresenter);

        // 申请使用存储空间权限
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    // Granting and denying both continue the same way, so a refused storage
                    // permission does not block startup.
                    @Override
                    public void onAction(List<String> data) {
                        getDeviceId_2();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getDeviceId_2();
                    }
                })
                .start();
    }

    @Override
    public void showAreaList(PageInfo<AreaInfo> data) {

    }

    private void getDeviceId_2() {
        // 其他操作放在子线程中进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ID in the local file takes priority over the one in preferences. File ""
                    // with preference "X" gives "X", which is written back to the file. File "Y"
                    // with preference "X" keeps "Y" and overwrites the preference. If both are
                    // empty, a new ID is created. The finally block makes sure the login check
                    // runs even if any of this throws.
                    String deviceID = DeviceUtils.readDeviceID(SplashActivity.this);
                    String device_id = SpUtils.getString("device_id", "");
                    if (device_id != null && !TextUtils.isEmpty(device_id)) {
                        if (!TextUtils.equals(device_id, deviceID)) {
                            if (TextUtils.isEmpty(deviceID) && !TextUtils.isEmpty(device_id)) {
                                deviceID = device_id;
                                // 本地文件没有，写到本地文件中去
                                DeviceUtils.saveDeviceID(deviceID, SplashActivity.this);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(deviceID)) {
                        deviceID = DeviceUtils.initDeviceId(SplashActivity.this);
                    }
                    SpUtils.put("device_id", deviceID);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mCheckPresenter.checkLogin();
                }
            }
        }).start();
    }

    /**
     * 跳转下一页面
     */
    private void nextStep() {
        // The first-enter flag defaults to true, so the very first launch goes to the welcome
        // screen, and the flag is cleared before that screen opens. finish() takes the splash
        // screen off the back stack.
        if ((Boolean) SpUtils.get("sp_first_enter", true)) {
            SpUtils.put("sp_first_enter", false);
            startActivity(new Intent(context, WelcomeActivity.class));
        } else {
            loginUtil.startMainActivityFromSplash(null);
        }
        finish();
    }

    private void nextStep(LoginInfo loginInfo) {
        if ((Boolean) SpUtils.get("sp_first_enter", true)) {
            SpUtils.put("sp_first_enter", false);
            startActivity(new Intent(context, WelcomeActivity.class));
        } else {
            // A login type of 0 sends the user to role registration with their token; any other
            // type goes to the main screen.
            if (loginInfo.getType() == 0) {
                loginUtil.startRegisterRoleActivity(loginInfo.getToken(), null);
            } else {
                loginUtil.startMainActivityFromSplash(null);
            }
        }
        finish();
    }

    @Override
    public void dealLoginSuccess(final LoginInfo loginInfo) {
        // Login info is saved before navigating. The second login is only started here and not
        // waited for, so the next screen opens at once.
        loginUtil.saveLoginInfo(loginInfo);
        loginEMPresenter.doLoginEM(loginInfo.getUsername(), loginInfo.getPwd());
        nextStep(loginInfo);
    }

    @Override
    public void dealLoginFail() {
        nextStep();
    }
}
