/*
 * Handles what happens after login or registration. It saves the token and user profile, calls
 * doLoginEM on the presenter, and opens the main screen or the role-registration screen. Accounts
 * of type 0 go to role registration with only the token saved; other types have their full info
 * saved. A source listed in the login_filter_page resource array stops the filtered start methods
 * from opening MainActivity.
 */
package com.zallalia.bluecollar.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cdsp.android.logging.Logger;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.presenter.personal.LoginEMPresenter;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.login.RegisterRoleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginUtil {
    /**
     * Arrays.asList in the context constructor replaces this with a fixed-size list built from the
     * resource array.
     */
    private List<String> mIntentStrList = new ArrayList<>();//被过滤登录成功后目的页面
    private FragmentActivity mContext;
    private static final String TAG = "LoginUtil";

    /**
     * Leaves mContext null and the filter list empty, so only saveLoginInfo works; the navigation
     * methods need the context constructor.
     */
    public LoginUtil() {
    }

    public LoginUtil(FragmentActivity context) {
        mContext = context;
        mIntentStrList = Arrays.asList(context.getResources().getStringArray(R.array.login_filter_page));
    }


    /**
     * 保存登录成功后获得的用户数据
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        // Mobile and name are written only when non-empty, so earlier cached values remain after a
        // login that omits them.
        SpUtils.putUserToken(loginInfo.getToken());
        UserInfoCache.saveUserType(loginInfo.getType());
        UserInfoCache.saveUserRole(loginInfo.getRole());
        UserInfoCache.saveSysRole(loginInfo.getSysRole());
        UserInfoCache.saveUserAccount(loginInfo.getUserAccount());
        if (!TextUtils.isEmpty(loginInfo.getMobile())) {
            UserInfoCache.saveUserPhone(loginInfo.getMobile());
        }
        if (!TextUtils.isEmpty(loginInfo.getName())) {
            UserInfoCache.saveUserName(loginInfo.getName());
        }
    }

    /**
     * 过滤登录意图后跳转到MainActivity
     */
    public void startMainActivity(String loginIntentSrc) {
        // Opens MainActivity only when the source is empty or not in the filter list. For a listed
        // source nothing happens, and the current activity is not finished.
        if (TextUtils.isEmpty(loginIntentSrc) || !mIntentStrList.contains(loginIntentSrc)) {
            Intent intent = new Intent(mContext, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // closed rather than stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }
    /**
     * 过滤登录意图后跳转到MainActivity
     */
    public void startMainActivityFromSplash(String loginIntentSrc) {
        if (TextUtils.isEmpty(loginIntentSrc) || !mIntentStrList.contains(loginIntentSrc)) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The "startFlag" extra set to "splash" tells MainActivity that the launch came from
            // the splash path.
            intent.putExtra("startFlag", "splash");
            mContext.startActivity(intent);
        }
    }

    /**
     * 登录跳转到MainActivity
     */
    public void startMainActivity() {
        // Unlike the filtered variant, this always launches, sets no flags and finishes the
        // current activity.
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        mContext.finish();
    }


    /**
     * 跳转到注册界面
     *
     * @param token          用于临时身份认证
     * @param loginIntentSrc login初始意图
     */
    public void startRegisterRoleActivity(String token, String loginIntentSrc) {
        // The token is saved first for the registration screen's provisional identity; the login
        // source is forwarded only when it is non-empty.
        SpUtils.putUserToken(token);
        Intent intent = new Intent(mContext, RegisterRoleActivity.class);
        if (!TextUtils.isEmpty(loginIntentSrc)) {
            intent.putExtra("loginIntentSrc", loginIntentSrc);
        }
        mContext.startActivity(intent);
        mContext.finish();
    }

    /**
     * 注册成功后自动登录
     */
    public void registerSuccess(LoginInfo loginInfo, LoginEMPresenter loginEMPresenter) {
        String token = loginInfo.getToken();
        // An empty token does nothing. Otherwise the info is saved before doLoginEM runs and
        // navigation starts.
        if (!TextUtils.isEmpty(token)) {
            saveLoginInfo(loginInfo);
            loginEMPresenter.doLoginEM(loginInfo.getUsername(), loginInfo.getPwd());
            startMainActivity();
        }
    }

    /**
     * 登陆成功后
     *
     * @param loginIntentSrc   初始登录意图标识
     */

    public void loginSuccess(LoginInfo loginInfo, LoginEMPresenter loginEMPresenter, String loginIntentSrc, String currentAccount) {
        String token = loginInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            // The account goes into the recent-numbers list whenever the token is present and the
            // account is non-empty, even for type 0.
            if (!TextUtils.isEmpty(currentAccount)) {
                LatelyNumbersUtils.setPhoneNumber(currentAccount);
            }
            // Type 0 goes to role registration with only the token stored; every other type saves
            // the full login info and opens the filtered main screen.
            if (loginInfo.getType() != 0) {
                saveLoginInfo(loginInfo);
                loginEMPresenter.doLoginEM(loginInfo.getUsername(), loginInfo.getPwd());
                startMainActivity(loginIntentSrc);
            } else {
                startRegisterRoleActivity(token, loginIntentSrc);
            }
        }
    }

    /**
     * 启动APP登陆成功后
     *
     * @param loginIntentSrc   初始登录意图标识
     */
    public void loginSuccessBySplash(LoginInfo loginInfo, LoginEMPresenter loginEMPresenter, String loginIntentSrc, String currentAccount) {
        // The same steps as loginSuccess, except it opens MainActivity through the splash variant.
        String token = loginInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(currentAccount)) {
                LatelyNumbersUtils.setPhoneNumber(currentAccount);
            }
            if (loginInfo.getType() != 0) {
                saveLoginInfo(loginInfo);
                loginEMPresenter.doLoginEM(loginInfo.getUsername(), loginInfo.getPwd());
                startMainActivityFromSplash(loginIntentSrc);
            } else {
                startRegisterRoleActivity(token, loginIntentSrc);
            }
        }
    }

    /**
     * 登陆失败后
     */
    public void loginFail() {
        Logger.d(TAG, "loginFail");
        // Even on failure, this opens MainActivity and finishes the current activity.
        startMainActivity();
    }
}
