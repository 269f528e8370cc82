/*
 * Form screen for adding a credit entry to a group. initUI reads the group id from the intent and
 * presets the date to today, and initData creates the presenter and registers it with the base
 * activity. Submitting checks that the title and content are non-empty after trimming. It then
 * builds a WorkerCreditEntity with the current MyApplication project and the chosen type and hands
 * it to WorkerCreditPresenter.addCredit. handleResult, the contract callback, shows a message and
 * closes the screen.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.WorkerCreditEntity;
import com.zallalia.bluecollar.http.contract.manager.WorkerCreditContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.WorkerCreditPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.util.Calendar;

/**
 * 班组添加信用：班组 id 由 "groupId" 传入，项目为当前项目
 */
public class AddCreditActivity extends BaseActivity implements WorkerCreditContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_credit_title)
    EditText editCreditTitle;
    @BindView(R.id.rg_credit_type)
    RadioGroup rgCreditType;
    @BindView(R.id.tv_credit_time)
    TextView tvCreditTime;
    @BindView(R.id.edit_credit_content)
    EditText editCreditContent;

    private String mGroupId;
    private WorkerCreditPresenter mCreditPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("添加信用");
        // Null if the caller left out the extra; the value is sent unchanged on submit.
        mGroupId = getIntent().getStringExtra("groupId");
        // The shown text is sent later as the credit time, so it must stay in yyyy-MM-dd; the
        // picker writes the same pattern.
        tvCreditTime.setText(DateUtils.calendar2str(Calendar.getInstance(), "yyyy-MM-dd"));
    }

    @Override
    protected void initData() {
        mCreditPresenter = new WorkerCreditPresenter(this, ManagerModel.newInstance());
        addPresenter(mCreditPresenter);
    }

    @OnClick({R.id.iv_back, R.id.tv_credit_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_credit_time:
                // The picker always opens at the current date, not at the date already shown.
                PickerDialogHelper.showTimePicker(this, Calendar.getInstance(), false,
                        (date, v) -> tvCreditTime.setText(DateUtils.date2str(date, "yyyy-MM-dd")));
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String title = editCreditTitle.getText().toString().trim();
        String content = editCreditContent.getText().toString().trim();
        // Validation stops at the first missing field, so only one error shows at a time;
        // whitespace-only input counts as empty because of trim.
        if (TextUtils.isEmpty(title)) {
            showError("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showError("请输入内容");
            return;
        }
        // 类型：1 良好信用，2 不良信用
        int type = rgCreditType.getCheckedRadioButtonId() == R.id.rb_credit_bad ? 2 : 1;
        // The project comes from the static MyApplication.projectId, so the credit goes to
        // whichever project is stored there at submit time.
        mCreditPresenter.addCredit(new WorkerCreditEntity()
                .setGroupId(mGroupId)
                .setProjId(MyApplication.projectId)
                .setTitle(title)
                .setContent(content)
                .setTime(tvCreditTime.getText().toString())
                .setType(type));
    }

    @Override
    public void handleResult() {
        // The success text goes through showError, the same call the validation messages use,
        // before the screen closes.
        showError("添加成功");
        finish();
    }
}
