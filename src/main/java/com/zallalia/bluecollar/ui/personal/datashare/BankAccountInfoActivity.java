/*
 * Shows one bank account record, loaded by the bizId intent extra, and decides whether it may be
 * edited. initData builds the presenter, requests the record and registers for EventBus events.
 * showDetail fills the display fields, keeps the record, and then either labels the right button
 * for editing or lists the report organizations. Tapping the right button opens
 * BankAccountOperateActivity with the kept record, and an OPERATION_SUCCESS event closes this
 * screen.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.BankAccountEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.http.contract.personal.BankAccountInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.BankAccountInfoPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.ReportOrganizationAdapter;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行账户详情
 */
public class BankAccountInfoActivity extends BaseActivity implements BankAccountInfoContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.input_unit)
    InputItemView inputUnit;
    @BindView(R.id.input_bank)
    InputItemView inputBank;
    @BindView(R.id.input_account_name)
    InputItemView inputAccountName;
    @BindView(R.id.input_account)
    InputItemView inputAccount;
    @BindView(R.id.input_bank_name)
    InputItemView inputBankName;
    @BindView(R.id.input_balance)
    InputItemView inputBalance;
    @BindView(R.id.input_account_type)
    InputItemView inputAccountType;
    @BindView(R.id.input_special_account_type)
    InputItemView inputSpecialAccountType;
    @BindView(R.id.input_salary_pay_channel)
    InputItemView inputSalaryPayChannel;
    @BindView(R.id.rv_report_organization)
    RecyclerView rvReportOrganization;

    private BankAccountInfoPresenter mInfoPresenter;
    /**
     * Last record delivered to showDetail; it is null until the first response, and it is what the
     * right button passes on.
     */
    private BankAccountInfo mAccountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("详情");
    }

    @Override
    protected void initData() {
        // bizId selects which account to load; it is read only from the launching intent.
        String bizId = getIntent().getStringExtra("bizId");
        mInfoPresenter = new BankAccountInfoPresenter(this, PersonalModel.newInstance());
        addPresenter(mInfoPresenter);
        mInfoPresenter.getBankAccountInfo(bizId);
        // This registration pairs with the unregister in onDestroy; without that pair the bus
        // would keep delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Hands over the record kept by showDetail, not values read back from the fields.
                BankAccountOperateActivity.startBankAccountActivity(this, mAccountInfo);
                break;
        }
    }

    @Override
    public void showDetail(BankAccountInfo info) {
        inputUnit.setContent(info.getCompanyName());
        inputBank.setContent(info.getBankTypeName());
        inputAccountName.setContent(info.getUserName());
        inputAccount.setContent(info.getBankCode());
        inputBankName.setContent(info.getOpeningBank());
        inputBalance.setContent(info.getAccountBalance());
        inputAccountType.setContent(info.getAccountType());
        inputSpecialAccountType.setContent(info.getSpecialAccountType());
        inputSalaryPayChannel.setContent(info.getSalaryPayChannel());

        mAccountInfo = info;
        // An account counts as editable only when no report entry is flagged; if any entry is
        // flagged, the button text is not set here and the report organization list is shown
        // instead.
        if (isEditable(info.getReports())) {
            tvRight.setText("编辑");
            rvReportOrganization.setVisibility(View.GONE);
        } else {
            // The layout manager and adapter are created on each showDetail call, so a repeated
            // response replaces the list rather than appending to it.
            rvReportOrganization.setLayoutManager(new LinearLayoutManager(this));
            ReportOrganizationAdapter reportOrganizationAdapter = new ReportOrganizationAdapter(this);
            rvReportOrganization.setAdapter(reportOrganizationAdapter);
            reportOrganizationAdapter.loadData(info.getReports());
            rvReportOrganization.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops at the first flagged report; an empty list has nothing flagged, so it returns true.
     * Example: flags false then true return false at the second entry.
     */
    private boolean isEditable(List<BankAccountInfo.ReportsBean> reports) {
        for (BankAccountInfo.ReportsBean object : reports) {
            if (object.isReport()) {
                return false;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankAccountEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // OPERATION_SUCCESS closes this screen; other flags are ignored.
            case Contract.BankAccountFlag.OPERATION_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription started in initData before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
