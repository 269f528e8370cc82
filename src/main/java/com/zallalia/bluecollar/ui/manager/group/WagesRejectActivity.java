/*
 * A screen for rejecting a wage record: the user types a reason and submits it with the record id
 * and roleType. WagesRejectActivityStarter.fill writes id and roleType from the launching Intent.
 * The presenter sends the rejection, and on success showResult shows a message and closes the
 * screen.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.wages.WagesRejectContract;
import com.zallalia.bluecollar.http.model.WagesModel;
import com.zallalia.bluecollar.http.presenter.wages.WagesRejectPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class WagesRejectActivity extends BaseActivity implements WagesRejectContract.View{


    @Arg(optional = true)
    String id;
    @Arg(optional = true)
    int roleType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_reason)
    EditText editReason;

    private WagesRejectPresenter presenter;
    private String feedBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_reject);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("驳回");
    }



    @Override
    protected void initData() {
        presenter = new WagesRejectPresenter(this, WagesModel.newInstance());
        addPresenter(presenter);
    }

    private void submit(){
        // Trimming makes input that is only whitespace count as empty, so it is rejected before
        // any request is made.
        feedBack = editReason.getText().toString().trim();
        if (TextUtils.isEmpty(feedBack)) {
            showError("请输入意见或原因");
            return;
        }
        // The reason is sent trimmed, exactly as checked above.
        presenter.wagesReject(id, feedBack, roleType);
    }

    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_back:
                // Back closes the screen without sending anything.
                finish();
                break;
        }
    }

    @Override
    public void showResult() {
        // showError also shows the success message; finish then closes the screen so it cannot be
        // submitted again.
        showError("提交成功");
        finish();
    }
}
