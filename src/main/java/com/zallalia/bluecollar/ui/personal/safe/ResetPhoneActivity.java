/*
 * Second step of changing the phone number: the user types the new number, requests an SMS code
 * for it and submits the number with the code. Both actions check the number with
 * RegexUtils.isMobileExact first. The screen shares ResetPhoneContract.View with the
 * verify-old-phone screen, so only showResetPhone does anything here. On success it logs the user
 * out the same way as the password reset: it clears the token and phone, closes every activity and
 * opens the main and login screens.
 */
package com.zallalia.bluecollar.ui.personal.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.base.AppManager;
import cdsp.android.http.ResponseData;
import cdsp.android.util.MD5Utils;
import cdsp.android.util.RandomUtils;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.http.contract.common.SmsCodeContract;
import com.zallalia.bluecollar.http.contract.personal.ResetPhoneContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.SmsCodePresenter;
import com.zallalia.bluecollar.http.presenter.personal.ResetPhonePresenter;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.util.RegexUtils;

public class ResetPhoneActivity extends BaseActivity implements SmsCodeContract.View,
        ResetPhoneContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verify)
    EditText editVerify;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;

    private SmsCodePresenter smsCodePresenter;
    private ResetPhonePresenter resetPhonePresenter;

    /**
     * Both getSmsCode and submit re-read this from the field, so the number submitted is whatever
     * the field holds at submit time.
     */
    private String mobile;

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_phone);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("修改手机号");
    }

    @Override
    protected void initData() {
        smsCodePresenter = new SmsCodePresenter(this, PersonalModel.newInstance(), tvGetVerify);
        addPresenter(smsCodePresenter);
        resetPhonePresenter = new ResetPhonePresenter(this, PersonalModel.newInstance());
        addPresenter(resetPhonePresenter);
    }

    @Override
    public void showVerifyOldPhone(ResponseData data) {
        // 不处理
    }

    @Override
    public void showResetPhone(ResponseData data) {
        showError("修改成功，请重新登录");
        // The old session is dropped; after finishAllActivity, LoginActivity opens on top of
        // MainActivity.
        SpUtils.putUserToken("");
        UserInfoCache.saveUserPhone("");
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void submit() {
        // The checks run in order (empty, isMobileExact, empty code), and the first failure shows
        // its prompt and stops.
        mobile = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showError("请输入新手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            showError("请输入正确的手机号码");
            return;
        }
        code = editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showError("请输入短信验证码");
            return;
        }
        resetPhonePresenter.resetPhone(mobile, code);
    }

    public void getSmsCode() {
        // The same validation as submit, so a code is requested only for a number that passes
        // isMobileExact.
        mobile = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showError("请输入新手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            showError("请输入正确的手机号码");
            return;
        }
        // Same scheme as the other screens: a random 8-character key plus the MD5 of the new
        // number followed by the key.
        String key = RandomUtils.randomCharAndNum(8);
        String code = MD5Utils.getMD5Str(mobile + key);
        smsCodePresenter.getSmsCode(key, code, mobile, 6);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verify, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verify:
                getSmsCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
