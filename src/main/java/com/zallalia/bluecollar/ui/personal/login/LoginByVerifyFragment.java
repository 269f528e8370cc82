/*
 * SMS-code login tab. It requests a code for the typed mobile, then logs in with the mobile and
 * the code as login type 2, passing any result to LoginUtil with the LoginEMPresenter. Both
 * actions require a non-empty mobile that passes RegexUtils.isMobileExact before any request is
 * made. A TextWatcher posts type-1 LoginInputEvents so LoginActivity mirrors the account into the
 * password tab, and setAccount takes mirrored text without posting it back. When the presenter
 * calls doFreshmanLogin, the typed mobile and code go on to RegisterRoleActivity and the hosting
 * activity closes.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.MD5Utils;
import cdsp.android.util.RandomUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.LoginInfoEntity;
import com.zallalia.bluecollar.data.event.LoginInputEvent;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.common.SmsCodeContract;
import com.zallalia.bluecollar.http.contract.personal.LoginContract;
import com.zallalia.bluecollar.http.contract.personal.LoginEMContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.SmsCodePresenter;
import com.zallalia.bluecollar.http.presenter.personal.LoginEMPresenter;
import com.zallalia.bluecollar.http.presenter.personal.LoginPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.util.LatelyNumbersUtils;
import com.zallalia.bluecollar.util.LoginUtil;
import com.zallalia.bluecollar.util.RegexUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录
 */

public class LoginByVerifyFragment extends BaseFragment implements LoginContract.View, SmsCodeContract.View,LoginEMContract.View {

    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_verify)
    EditText editVerify;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_show_window)
    ImageView ivShowWindow;

    private SmsCodePresenter smsCodePresenter;
    private LoginPresenter loginPresenter;
    private LoginEMPresenter loginEMPresenter;
    private LoginUtil loginUtil;

    private String mIntentSrc;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_by_verify, container, false);
        return view;
    }

    /**
     * Use this factory rather than the constructor, since initData reads loginIntentSrc from the
     * arguments bundle it sets.
     */
    public static LoginByVerifyFragment newInstance(String intentSrc) {
        LoginByVerifyFragment fragment = new LoginByVerifyFragment();
        Bundle args = new Bundle();
        args.putString("loginIntentSrc", intentSrc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        // The recent-numbers button shows only when LatelyNumbersUtils reports a stored phone.
        if (LatelyNumbersUtils.isHavePhone()) {
            ivShowWindow.setVisibility(View.VISIBLE);
        } else {
            ivShowWindow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mIntentSrc = getArguments().getString("loginIntentSrc");
        // The SMS presenter receives tvGetVerify, the same view whose click runs getSmsCode.
        smsCodePresenter = new SmsCodePresenter(this, PersonalModel.newInstance(), tvGetVerify);
        loginPresenter = new LoginPresenter(this, PersonalModel.newInstance());
        addPresenter(loginPresenter);
        addPresenter(smsCodePresenter);
        loginEMPresenter = new LoginEMPresenter(this, PersonalModel.newInstance());
        addPresenter(loginEMPresenter);
        loginUtil = new LoginUtil(getActivity());
        editUsername.addTextChangedListener(textWatcher);
    }

    /**
     * Detaches the watcher around setText, so text mirrored from the password tab does not post an
     * event back.
     */
    public void setAccount(String phone) {
        editUsername.removeTextChangedListener(textWatcher);
        editUsername.setText(phone);
        editUsername.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 类型1通知密码登录界面同步手机号码
            if (isVisible()) {
                // isVisible() requires the fragment to be added with its view attached and shown;
                // otherwise the change is not broadcast.
                EventBus.getDefault().post(new LoginInputEvent(1, s.toString()));
            }
        }
    };

    @OnClick({R.id.tv_get_verify, R.id.btn_login, R.id.iv_show_window})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_get_verify:
                getSmsCode();
                break;
            case R.id.iv_show_window:
                LatelyNumbersUtils.showPhoneNumbers(getActivity(), editUsername);
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getSmsCode() {
        // Empty and malformed numbers get separate messages. A valid request carries an
        // 8-character random key and the MD5 of the mobile followed by that key, so mobile M with
        // key K sends MD5(M+K). The last argument is 3 here and 4 in ForgetPasswordActivity.
        String mobile = editUsername.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showError("请填写手机号");
        } else if (!RegexUtils.isMobileExact(mobile)) {
            showError("请填写正确的手机号码");
        } else {
            String key = RandomUtils.randomCharAndNum(8);
            String code = MD5Utils.getMD5Str(mobile + key);
            smsCodePresenter.getSmsCode(key, code, mobile, 3);
        }
    }

    private void doLogin() {
        // Checks run in this order: empty mobile, malformed mobile, empty code, so only the first
        // failure is shown. The code from editVerify travels in the password slot of
        // LoginInfoEntity, with type 2.
        String loginName = editUsername.getText().toString().trim();
        String password = editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            showError("请填写手机号");
        } else if (!RegexUtils.isMobileExact(loginName)) {
            showError("请填写正确的手机号码");
        } else if (TextUtils.isEmpty(password)) {
            showError("请填写验证码");
        } else {
            LoginInfoEntity loginInfoEntity = new LoginInfoEntity(loginName, password, 2);
            loginPresenter.doLogin(loginInfoEntity);
        }
    }

    @Override
    public void dealLoginResult(LoginInfo entity) {
        // Passes the untrimmed field text as the current account, while doLogin sent the trimmed
        // value.
        String currentAccount = editUsername.getText().toString();
        loginUtil.loginSuccess(entity, loginEMPresenter, mIntentSrc, currentAccount);
    }

    @Override
    public void doFreshmanLogin() {
        // The trimmed code and mobile go to RegisterRoleActivity under the extras SmsCodeFromLogin
        // and MobileFromLogin. Finishing the hosting activity takes the login screen off the back
        // stack, so Back from role registration skips it.
        String smsCode = editVerify.getText().toString().trim();
        String mobile = editUsername.getText().toString().trim();
        Intent intent = new Intent(getActivity(), RegisterRoleActivity.class);
        intent.putExtra("SmsCodeFromLogin", smsCode);
        intent.putExtra("MobileFromLogin", mobile);
        startActivity(intent);
        getActivity().finish();
    }
}
