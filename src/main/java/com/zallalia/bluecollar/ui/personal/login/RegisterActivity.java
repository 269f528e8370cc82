/*
 * Runs the mobile registration screen: it checks the phone number, asks SmsCodePresenter for an
 * SMS code, and sends the mobile and code to RegisterMobilePresenter. initData creates both
 * presenters and registers them with addPresenter. Results come back through the contract view
 * callbacks, and dealRegisterResult is the one shown here. When that callback gets a non-empty
 * token, it stores the token, opens RegisterRoleActivity with the loginIntentSrc extra this screen
 * received, and closes itself.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.MD5Utils;
import cdsp.android.util.RandomUtils;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.common.SmsCodeContract;
import com.zallalia.bluecollar.http.contract.personal.RegisterMobileContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.SmsCodePresenter;
import com.zallalia.bluecollar.http.presenter.personal.RegisterMobilePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.SpanUtils;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements RegisterMobileContract.View, SmsCodeContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_sms_code)
    EditText editSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.cb_register_agreement)
    CheckBox cbRegisterAgreement;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Holds the loginIntentSrc extra read in initData, or null if the starting intent had none; it
     * is passed unchanged to RegisterRoleActivity so the next screen sees the same source.
     */
    private String mIntentSrc;

    private RegisterMobilePresenter mRegisterPresenter;
    private SmsCodePresenter mSmsCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("注册");
        tvRight.setText("登录");
        // The checkbox text carries a ClickableSpan, and without LinkMovementMethod taps on that
        // span would never reach its onClick.
        cbRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        cbRegisterAgreement.setText(new SpanUtils()
                .append("我阅读并同意")
                .append("《七彩云筑用户注册协议和隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ViewH5DetailUtil.detailOfH5(RegisterActivity.this, "set/registerAgree.do", "注册协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in the app's main colour and turns off the underline a
                        // ClickableSpan gets by default.
                        ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_main));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
    }

    @Override
    protected void initData() {
        mIntentSrc = getIntent().getStringExtra("loginIntentSrc");
        mRegisterPresenter = new RegisterMobilePresenter(this, PersonalModel.newInstance());
        addPresenter(mRegisterPresenter);
        // Unlike the register presenter, the SMS presenter is also given the tvGetSmsCode view
        // alongside this screen.
        mSmsCodePresenter = new SmsCodePresenter(this, PersonalModel.newInstance(), tvGetSmsCode);
        addPresenter(mSmsCodePresenter);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_get_sms_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.tv_right:
                //登录
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
            case R.id.tv_get_sms_code:
                //获取验证码
                getSmsCode();
                break;
            case R.id.btn_register:
                //注册
                doRegister();
                break;
        }
    }

    /**
     * 注册
     */
    private void doRegister() {
        // The checks run in a fixed order and stop at the first failure: empty mobile, a mobile
        // that fails isMobileExact, empty code, then an unchecked agreement. Only when all of them
        // pass is the request sent. The code is read only after the mobile passes, and both values
        // are trimmed, so input of only spaces counts as empty.
        String mobile = editMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showError("请填写手机号");
        } else if (!RegexUtils.isMobileExact(mobile)) {
            showError("请填写正确的手机号码");
        } else {
            String code = editSmsCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showError("请填写短信验证码");
            } else if (!cbRegisterAgreement.isChecked()) {
                showError("请勾选注册协议和隐私政策");
            } else {
                mRegisterPresenter.registerMobile(mobile, code);
            }
        }
    }

    /**
     * 获取短信验证码
     */
    public void getSmsCode() {
        String mobile = editMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showError("请填写手机号");
        } else if (!RegexUtils.isMobileExact(mobile)) {
            showError("请填写正确的手机号码");
        } else {
            // A new 8-character random key is made for each request, and the MD5 of the mobile
            // followed by the key is sent along with both. For example, mobile 13800000000 with
            // key a1b2c3d4 hashes the string 13800000000a1b2c3d4.
            String key = RandomUtils.randomCharAndNum(8);
            String code = MD5Utils.getMD5Str(mobile + key);
            mSmsCodePresenter.getSmsCode(key, code, mobile, 2);
        }
    }

    @Override
    public void dealRegisterResult(LoginInfo result) {
        String token = result.getToken();
        // An empty or null token leaves the user on this screen with no message; only a non-empty
        // token is cached and moves the flow on.
        if (!TextUtils.isEmpty(token)) {
            //将token缓存
            SpUtils.putUserToken(token);
            Intent intent = new Intent(RegisterActivity.this, RegisterRoleActivity.class);
            intent.putExtra("loginIntentSrc", mIntentSrc);
            startActivity(intent);
            // finish removes this screen from the back stack, so pressing Back on the role screen
            // does not return to registration.
            finish();
        }
    }
}
