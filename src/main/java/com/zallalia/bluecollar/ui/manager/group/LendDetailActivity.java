/*
 * Read-only detail screen for one lend record, whose id arrives as the lendId extra. initData asks
 * LendDetailPresenter for the record, and showDetail fills the disabled inputs and keeps the
 * record. The edit button passes that record to UpdateLendActivity for a result. A RESULT_OK reply
 * refetches the same id, so the screen shows the saved values.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.LendDetailInfo;
import com.zallalia.bluecollar.http.contract.manager.LendDetialContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.LendDetailPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.widget.InputItemView;

public class LendDetailActivity extends BaseActivity implements LendDetialContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.input_leave_project)
    InputItemView inputLeaveProject;
    @BindView(R.id.input_leave_group)
    InputItemView inputLeaveGroup;
    @BindView(R.id.input_enter_project)
    InputItemView inputEnterProject;
    @BindView(R.id.input_enter_group)
    InputItemView inputEnterGroup;
    @BindView(R.id.input_start_date)
    InputItemView inputStartDate;
    @BindView(R.id.input_end_date)
    InputItemView inputEndDate;
    @BindView(R.id.et_secondment_reason)
    EditText etSecondmentReason;
    @BindView(R.id.bt_save_secondment_detail)
    Button btSaveSecondmentDetail;
    /**
     * Request code matched in onActivityResult to tell that the edit screen has returned.
     */
    private static final int REQUEST_UPDATE_LEND_INFO = 16;
    private LendDetailPresenter mDetailPresenter;
    /**
     * Read once in initData and reused for every refetch; whatever the extra held, including null,
     * is passed to the presenter unchanged.
     */
    private String mLendId;
    /**
     * Null until showDetail runs. The edit button checks it, so no edit screen opens before data
     * has arrived.
     */
    private LendDetailInfo mLendData;

    @Override
    protected void initUI() {
        tvTitle.setText("人员借调");
        tvRight.setText("修改");
        // Every input is disabled because this screen only displays the record; changes are made
        // in UpdateLendActivity.
        inputLeaveProject.setEnable(false);
        inputLeaveGroup.setEnable(false);
        inputEnterProject.setEnable(false);
        inputEnterGroup.setEnable(false);
        inputStartDate.setEnable(false);
        inputEndDate.setEnable(false);
        etSecondmentReason.setEnabled(false);

    }

    @Override
    protected void initData() {
        mLendId = getIntent().getStringExtra("lendId");
        mDetailPresenter = new LendDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(mDetailPresenter);
        mDetailPresenter.getLendDetail(mLendId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lend_detail);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_right: {
                if (mLendData != null) {
                    Intent intent = new Intent(this, UpdateLendActivity.class);
                    intent.putExtra("lendInfo",mLendData);
                    startActivityForResult(intent,REQUEST_UPDATE_LEND_INFO);
                }
                break;
            }
        }
    }

    @Override
    public void showDetail(LendDetailInfo data) {
        inputLeaveProject.setContent(data.getProjName());
        inputLeaveGroup.setContent(data.getGroupName());
        inputEnterProject.setContent(data.getLendProjName());
        inputEnterGroup.setContent(data.getLendGroupName());
        // Start and end arrive as timestamps and are turned into year-month-day text with
        // DateUtils.
        inputStartDate.setContent(DateUtils.timeStampToDate(data.getLendStartDate(), "yyyy-MM-dd"));
        inputEndDate.setContent(DateUtils.timeStampToDate(data.getLendEndDate(), "yyyy-MM-dd"));
        etSecondmentReason.setText(data.getLendReason());
        // Stored only after the views are filled, and replaced on each refetch, so the edit screen
        // receives the most recently loaded record.
        mLendData = data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit returns a different result code and triggers no refetch.
        if(requestCode == REQUEST_UPDATE_LEND_INFO && resultCode == RESULT_OK) {
            mDetailPresenter.getLendDetail(mLendId);
        }
    }
}
