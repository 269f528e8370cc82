/*
 * Shows one training exam's detail page in an embedded WebViewFragment and offers a sign-up
 * button. initUI reads trainId and trainTitle from the launching Intent, where
 * TrainExaminationFragment puts them. It builds the detail URL from trainId and puts the fragment
 * into the container. The sign-up button is revealed once the page reports that loading finished.
 * Pressing it sends a user with no stored token to LoginActivity and everyone else to
 * TrainSignUpActivity with the same trainId.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.webview.WebViewFragment;
import com.zallalia.bluecollar.util.UrlUtil;

public class ExaminationDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;

    private static final String TRAIN_EXAMINATION_DETAIL = "skillTrain/detail.do";
    private String mTrainId;
    private WebViewFragment mWebViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_detail);
    }

    @Override
    protected void initUI() {
        // mTrainId must be assigned before constructUrl runs a few lines below, because the URL
        // carries it as its trainId query parameter.
        mTrainId = getIntent().getStringExtra("trainId");
        String trainTitle = getIntent().getStringExtra("trainTitle");
        tvTitle.setText(trainTitle);
        mWebViewFragment = WebViewFragment.newInstance(constructUrl(), 0);
        mWebViewFragment.setLoadFinishListener(new WebViewFragment.OnWebLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                // Only a GONE button is switched to VISIBLE, so repeated load callbacks leave it
                // unchanged.
                if (btnSignUp.getVisibility() == View.GONE) {
                    btnSignUp.setVisibility(View.VISIBLE);
                }
            }
        });
        // replace rather than add, so the container holds just this one web fragment.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fragment_main, mWebViewFragment).commit();
    }

    @Override
    protected void initData() {

    }

    private String constructUrl() {
        // This uses getHost2, while OrderPaymentActivity builds on getHost; the encoded trainId
        // query is appended directly after the path.
        StringBuilder sb = new StringBuilder(HostConfig.getHost2() + TRAIN_EXAMINATION_DETAIL);
        RequestParams param = new RequestParams();
        param.put("trainId", mTrainId);
        return sb.append(UrlUtil.encodeParams(param)).toString();
    }

    @OnClick({R.id.iv_back, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sign_up:
                // An empty or missing token counts as logged out. This screen is closed as the
                // login screen opens, so pressing back from login does not return here.
                if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    return;
                }
                Intent intent = new Intent(this, TrainSignUpActivity.class);
                // TrainSignUpActivity reads this same "trainId" key to request its content list.
                intent.putExtra("trainId", mTrainId);
                startActivity(intent);
                break;
        }
    }
}
