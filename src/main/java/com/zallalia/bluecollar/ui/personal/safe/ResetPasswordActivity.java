/*
 * Lets a signed-in user change the password with the old password, a new password and an SMS code
 * sent to the cached phone number. initData reads the phone from UserInfoCache and creates the two
 * presenters. The verify button requests the code, and submit validates the three fields before
 * calling the reset presenter. On success, showResetPassword clears the stored token and phone,
 * closes every activity and opens the main and login screens, so the user has to sign in again.
 */
package com.zallalia.bluecollar.ui.personal.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zallalia.bluecollar.http.contract.personal.ResetPasswordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.SmsCodePresenter;
import com.zallalia.bluecollar.http.presenter.personal.ResetPasswordPresenter;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;

public class ResetPasswordActivity extends BaseActivity implements SmsCodeContract.View,
        ResetPasswordContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_verify)
    EditText editVerify;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.edit_password_old)
    EditText editPasswordOld;
    @BindView(R.id.edit_password_new)
    EditText editPasswordNew;

    private SmsCodePresenter smsCodePresenter;
    private ResetPasswordPresenter resetPasswordPresenter;

    /**
     * Taken from UserInfoCache in initData and used as the target of the SMS code.
     */
    private String mobile;

    /**
     * These hold the trimmed input from the latest submit.
     */
    private String pwdOld;
    private String pwdNew;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("修改密码");
    }

    @Override
    protected void initData() {
        mobile = UserInfoCache.getUserPhone();
        smsCodePresenter = new SmsCodePresenter(this, PersonalModel.newInstance(), tvGetVerify);
        addPresenter(smsCodePresenter);
        resetPasswordPresenter = new ResetPasswordPresenter(this, PersonalModel.newInstance());
        addPresenter(resetPasswordPresenter);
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

    @Override
    public void showResetPassword(ResponseData data) {
        showError("修改成功，请重新登录");
        // Empties the stored token and phone, so the old session cannot be reused after the
        // change.
        SpUtils.putUserToken("");
        UserInfoCache.saveUserPhone("");
        // All activities are closed first; LoginActivity is then started on top of MainActivity,
        // so leaving login returns to the main screen.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void getSmsCode() {
        // The request carries an 8-character random key and the MD5 of the phone number followed
        // by that key. The local code here shadows the field of the same name.
        String key = RandomUtils.randomCharAndNum(8);
        String code = MD5Utils.getMD5Str(mobile + key);
        smsCodePresenter.getSmsCode(key, code, mobile, 5);
    }

    private void submit() {
        // The fields are checked in the order old password, new password, code, and the first
        // empty one stops with a prompt; because input is trimmed, whitespace-only counts as
        // empty.
        pwdOld = editPasswordOld.getText().toString().trim();
        if (TextUtils.isEmpty(pwdOld)) {
            showError("请输入旧密码");
            return;
        }
        pwdNew = editPasswordNew.getText().toString().trim();
        if (TextUtils.isEmpty(pwdNew)) {
            showError("请输入新密码");
            return;
        }
        code = editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showError("请输入短信验证码");
            return;
        }
        resetPasswordPresenter.resetPassword(pwdOld, pwdNew, code);
    }
}
