/*
 * Screen where the user writes a note when a work type can't be found. The note is trimmed and
 * must not be empty. It is sent through FeedBackPresenter, and on success the presenter calls
 * showFeedBack, which shows a confirmation and closes the screen.
 */
package com.zallalia.bluecollar.ui.labour;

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
 * 未找到工种
 */

public class NotFindActivity extends BaseActivity implements FeedBackContract.View {
    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.et_content)
    EditText contentEdit;

    private FeedBackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_find);
    }


    @Override
    protected void initUI() {
        titleText.setText("未找到工种?");
    }

    @Override
    protected void initData() {
        // Created in initData, so a submit tap before that point would have no presenter.
        presenter = new FeedBackPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);

    }


    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showError("请输入内容");
                } else {
                    // Sends the trimmed text; whitespace-only input was rejected just above.
                    presenter.feedBack(content);
                }
                break;
        }
    }

    @Override
    public void showFeedBack(ResponseData data) {
        showError("提交成功");
        finish();
    }
}
