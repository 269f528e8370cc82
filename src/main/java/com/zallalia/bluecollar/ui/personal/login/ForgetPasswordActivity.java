/*
 * Resets a forgotten password in two steps. Clicking the verify field's title requests an SMS code
 * for the typed mobile, and the confirm button then sends the mobile, the code and both new
 * passwords through PasswordPresenter. initData creates both presenters and registers them with
 * the base activity through addPresenter. When the presenter calls dealResult, the screen closes.
 * The static encodeParams builds an image-code URL on its own and touches no instance state.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.util.DeviceUtils;
import cdsp.android.util.MD5Utils;
import cdsp.android.util.RandomUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.PasswordInfoEntity;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.http.contract.common.SmsCodeContract;
import com.zallalia.bluecollar.http.contract.personal.PasswordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.SmsCodePresenter;
import com.zallalia.bluecollar.http.presenter.personal.PasswordPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.net.URLEncoder;

public class ForgetPasswordActivity extends BaseActivity implements PasswordContract.View, SmsCodeContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_phone_number)
    InputItemView inputPhoneNumber;
    @BindView(R.id.input_get_verify)
    InputItemView inputGetVerify;
    @BindView(R.id.input_set_password)
    InputItemView inputSetPassword;
    @BindView(R.id.input_confirm_password)
    InputItemView inputConfirmPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Both are null until initData runs, and getSmsCode and doForgetPassword call into them
     * without a null check.
     */
    private PasswordPresenter passwordPresenter;
    private SmsCodePresenter smsCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("忘记密码");
        RequestParams params = new RequestParams();
        params.put("deviceId", DeviceUtils.getDeviceId(this));
        inputGetVerify.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsCode();
            }
        });
        // One shared PasswordTransformationMethod masks both new-password fields.
        TransformationMethod method = PasswordTransformationMethod.getInstance();
        inputSetPassword.getContentText().setTransformationMethod(method);
        inputConfirmPassword.getContentText().setTransformationMethod(method);
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // Empty input is rejected before the regex runs, and both failures share one error
        // message. A valid request carries a fresh 8-character random key and the MD5 of the
        // mobile followed by that key, so mobile M with key K sends MD5(M+K). The last argument is
        // 4 here, where LoginByVerifyFragment passes 3.
        String mobile = inputPhoneNumber.getContent();
        if (!TextUtils.isEmpty(mobile) && RegexUtils.isMobileExact(mobile)) {
            String key = RandomUtils.randomCharAndNum(8);
            String code = MD5Utils.getMD5Str(mobile + key);
            smsCodePresenter.getSmsCode(key, code, mobile, 4);
        } else {
            showError("请填写正确的手机号码");
        }
    }

    /**
     * 获取图形验证码
     */
    public static String encodeParams(RequestParams params) {
        // Starts from the configured host and a fixed path, then appends two URL-encoded query
        // values: device, from the given params, and params, from an empty RequestParams. If
        // encoding throws, the trace is printed and the URL is returned as built so far, which may
        // end at a bare "&device=".
        StringBuilder builder = new StringBuilder();
        builder.append(HostConfig.getHost());
        builder.append("/user/imgCode.do?appId=ididid");
        try {
            builder.append("&device=").append(URLEncoder.encode(params.toString(), "UTF-8")).append(
                    "&params=").append(URLEncoder.encode(new RequestParams().toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    protected void initData() {
        passwordPresenter = new PasswordPresenter(this, PersonalModel.newInstance());
        // The SMS presenter receives the verify field's title text view, just as
        // LoginByVerifyFragment hands over its get-code TextView.
        smsCodePresenter = new SmsCodePresenter(this, PersonalModel.newInstance(), inputGetVerify.getmTitleText());
        addPresenter(passwordPresenter);
        addPresenter(smsCodePresenter);
    }

    @OnClick({R.id.iv_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                doForgetPassword();
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void doForgetPassword() {
        // All four fields must be non-empty, otherwise one generic error shows and no request is
        // sent. The mobile is passed as a separate argument beside the entity that holds the code
        // and both passwords.
        String mobile = inputPhoneNumber.getContent();
        String smsCode = inputGetVerify.getContent();
        String newPwd = inputSetPassword.getContent();
        String confirmPwd = inputConfirmPassword.getContent();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(newPwd) &&
                !TextUtils.isEmpty(confirmPwd)) {
            PasswordInfoEntity entity = new PasswordInfoEntity();
            entity.setSmsCode(smsCode);
            entity.setNewPwd(newPwd);
            entity.setConfirmPwd(confirmPwd);
            passwordPresenter.forgetPassword(entity, mobile);
        } else {
            showError("请填写完整信息");
        }
    }

    @Override
    public void dealResult() {
        finish();
    }
}
