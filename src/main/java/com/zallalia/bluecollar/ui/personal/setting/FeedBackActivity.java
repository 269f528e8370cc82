/*
 * Collects free-text feedback and sends it through a presenter that initData creates and
 * registers. A tap on the submit view trims the typed text, rejects it if empty and otherwise
 * hands it to the presenter. showFeedBack, the contract's result callback, shows a success message
 * and closes the screen.
 */
package com.zallalia.bluecollar.ui.personal.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.ResponseData;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.personal.FeedBackContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.FeedBackPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_feed_back)
    EditText editFeedBack;
    /**
     * Holds the trimmed text from the last submit attempt; it is overwritten on every tap,
     * including taps rejected as empty.
     */
    private String feedBack;
    private FeedBackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {
        // submit relies on this presenter, so a submit tap before initData has run would reach a
        // null field.
        presenter = new FeedBackPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);
    }


    private void submit() {
        // Trimming first means input of only spaces counts as empty and is rejected without a
        // request.
        feedBack = editFeedBack.getText().toString().trim();
        if (TextUtils.isEmpty(feedBack)) {
            showError("请输入意见反馈");
            return;
        }
        presenter.feedBack(feedBack);
    }

    @Override
    public void showFeedBack(ResponseData responseData) {
        // The success text goes through showError, the same display used for errors, and the
        // screen then closes.
        showError("提交成功");
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
