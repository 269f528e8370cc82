/*
 * Password login tab. It checks the account name and password, sends them through LoginPresenter
 * with login type 1, and passes any result to LoginUtil together with the LoginEMPresenter. A
 * TextWatcher on the account field posts type-2 LoginInputEvents so LoginActivity can copy the
 * text into the verify tab. setAccount is the reverse path, writing text in without triggering the
 * watcher. The recent-numbers button opens a picker bound to the account field, and a link opens
 * ForgetPasswordActivity.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.content.Intent;
import android.os.Bundle;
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

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.LoginInfoEntity;
import com.zallalia.bluecollar.data.event.LoginInputEvent;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.personal.LoginContract;
import com.zallalia.bluecollar.http.contract.personal.LoginEMContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.LoginEMPresenter;
import com.zallalia.bluecollar.http.presenter.personal.LoginPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.util.LatelyNumbersUtils;
import com.zallalia.bluecollar.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录
 */

public class LoginByPasswordFragment extends BaseFragment implements LoginContract.View, LoginEMContract.View {

    private static final String TAG = "LoginByPasswordFragment";

    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_show_window)
    ImageView ivShowWindow;

    /**
     * Source of the login request, taken from the arguments set in newInstance and handed to
     * LoginUtil after a login result.
     */
    private String mIntentSrc;

    private LoginPresenter loginPresenter;
    private LoginEMPresenter loginEMPresenter;

    private String loginName;

    private LoginUtil mLoginUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_by_password, container, false);
        return view;
    }

    /**
     * Use this factory rather than the constructor, since initData reads loginIntentSrc from the
     * arguments bundle it sets.
     */
    public static LoginByPasswordFragment newInstance(String intentSrc) {
        LoginByPasswordFragment fragment = new LoginByPasswordFragment();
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
        loginPresenter = new LoginPresenter(this, PersonalModel.newInstance());
        addPresenter(loginPresenter);
        loginEMPresenter = new LoginEMPresenter(this, PersonalModel.newInstance());
        addPresenter(loginEMPresenter);
        mLoginUtil = new LoginUtil(getActivity());
        editUsername.addTextChangedListener(textWatcher);
    }

    /**
     * Detaches the watcher around setText, so text copied from the other tab does not post an
     * event back and echo between the two fragments.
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
            // 类型2通知验证码登录界面同步手机号码
            if (isVisible()) {
                // isVisible() requires the fragment to be added with its view attached and shown;
                // otherwise the change is not broadcast.
                EventBus.getDefault().post(new LoginInputEvent(2, s.toString()));
            }
        }
    };

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.iv_show_window})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_show_window:
                // Shows the saved numbers, with editUsername as the field they go into.
                LatelyNumbersUtils.showPhoneNumbers(getActivity(), editUsername);
                break;
        }
    }

    private void doLogin() {
        // Also kept in the loginName field. The account may be a phone number or a nickname, so
        // unlike the verify tab no mobile regex is applied.
        loginName = editUsername.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            showError("请填写手机号码或昵称");
        } else {
            // The password is checked only after the name, so at most one error appears. It is
            // trimmed, so surrounding spaces are never sent.
            String password = editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showError("请填写密码");
            } else {
                // The third argument is 1 here and 2 in LoginByVerifyFragment.
                LoginInfoEntity loginInfoEntity = new LoginInfoEntity(loginName, password, 1);
                loginPresenter.doLogin(loginInfoEntity);
            }
        }
    }

    @Override
    public void dealLoginResult(LoginInfo entity) {
        // Passes the untrimmed field text as the current account, while doLogin sent the trimmed
        // name.
        String currentAccount = editUsername.getText().toString();
        mLoginUtil.loginSuccess(entity, loginEMPresenter, mIntentSrc, currentAccount);
    }

    @Override
    public void doFreshmanLogin() {

    }
}
