/*
 * Shows one worker's loan totals above two switchable lists, one for loans and one for repayments,
 * each a detail fragment. The worker account arrives in the launching intent and is stored in the
 * static sWorkerAccount. Both fragments read that field when they fetch their lists, so it must be
 * set before the first fragment is created. The header totals come from a total-type loan list
 * request filtered to that account. The radio group decides which fragment is visible: each is
 * created on its first selection and afterwards only shown or hidden.
 */
package com.zallalia.bluecollar.ui.manager.group.loan;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerLoanContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerLoanListPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目经理详情-->借支 页面
 */
public class ManagerLoanDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ManagerLoanContract.View {

    @BindView(R.id.rb_loan)
    RadioButton rbLoan;
    @BindView(R.id.rb_repayment)
    RadioButton rbRepayment;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_amount_all)
    TextView tvAmountAll;
    @BindView(R.id.tv_already_clear)
    TextView tvAlreadyClear;
    @BindView(R.id.tv_unclear)
    TextView tvUnclear;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_floating_loan)
    Button btFloatingLoan;
    @BindView(R.id.bt_floating_repayment)
    Button btFloatingRepayment;

    private android.support.v4.app.FragmentManager mFragmentManager;

    /**
     * Set when the loan fragment is first created in showFragment. Later lookups go through the
     * fragment tag instead.
     */
    private ManagerLoanDetailsFragment mLoanFragment;

    private ManagerLoanDetailsFragment mRepaymentFragment;

    /**
     * Shared with ManagerLoanDetailsFragment, which reads it in refresh and in its event handler.
     * Each initUI overwrites it with the account of the screen being opened.
     */
    public static String sWorkerAccount;

    private String mWorkerName, mAmountAll, mClearedAmount, mNoClearedAmount;

    private ManagerLoanListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_loan_details);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("借支");
        // Read before rbLoan is checked below, because checking it creates the loan fragment,
        // which uses this account when it loads.
        sWorkerAccount = getIntent().getStringExtra("workerAccount");
        mWorkerName = getIntent().getStringExtra("workerName");
        rbLoan.setTag(ManagerLoanDetailsFragment.LOAN_DETAILS_TYPE_LOAN);
        rbRepayment.setTag(ManagerLoanDetailsFragment.LOAN_DETAILS_TYPE_REPAYMENT);
        // The listener and mFragmentManager must both be in place before the first check, because
        // that check calls onCheckedChanged and through it showFragment.
        radioGroup.setOnCheckedChangeListener(this);
        mFragmentManager = getSupportFragmentManager();
        rbLoan.setChecked(true);
    }

    @Override
    protected void initData() {
        mPresenter = new ManagerLoanListPresenter(this, ManagerModel.newInstance());
        addPresenter(mPresenter);
        // Uses the total type, an empty second argument and this worker's account. The reply lands
        // in showLoanList and fills the header.
        mPresenter.getLoanList(ManagerLoanListFragment.LOAN_TYPE_TOTAL, "", sWorkerAccount);
        EventBus.getDefault().register(this);
    }

    /**
     * EDIT_SUCCESS reloads the header totals. Other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                mPresenter.getLoanList(ManagerLoanListFragment.LOAN_TYPE_TOTAL, "", sWorkerAccount);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The strings passed here are also the tags the fragments are stored under, so
        // showFragment and hideFragment find them by the same values.
        switch (checkedId) {
            case R.id.rb_loan:
                showFragment("loan");
                hideFragment("repayment");
                break;
            case R.id.rb_repayment:
                showFragment("repayment");
                hideFragment("loan");
                break;

        }
    }

    /**
     * The first call for a tag adds a new fragment of the matching type into fl_content under that
     * tag. Any tag other than "loan" makes a repayment fragment. Later calls only show the
     * fragment, and commit nothing if it is already visible.
     */
    private void showFragment(String fragment) {
        android.support.v4.app.FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag(fragment) == null) {
            if (TextUtils.equals("loan", fragment)) {
                mLoanFragment = ManagerLoanDetailsFragment.newInstance(ManagerLoanDetailsFragment.LOAN_DETAILS_TYPE_LOAN);
                fragmentTransaction.add(R.id.fl_content, mLoanFragment, fragment);
            } else {
                mRepaymentFragment = ManagerLoanDetailsFragment.newInstance(ManagerLoanDetailsFragment.LOAN_DETAILS_TYPE_REPAYMENT);
                fragmentTransaction.add(R.id.fl_content, mRepaymentFragment, fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            boolean isHide = mFragmentManager.findFragmentByTag(fragment).isHidden();
            if (isHide) {
                fragmentTransaction.show(mFragmentManager.findFragmentByTag(fragment));
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Does nothing if the fragment was never created (as with repayment on first open) or is
     * already hidden.
     */
    private void hideFragment(String hideFragment) {
        android.support.v4.app.FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag(hideFragment) != null) {
            boolean isHide = mFragmentManager.findFragmentByTag(hideFragment).isHidden();
            if (!isHide) {
                fragmentTransaction.hide(mFragmentManager.findFragmentByTag(hideFragment));
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_floating_loan, R.id.bt_floating_repayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_floating_loan:
                // Both add pages receive the worker account, so the new record is tied to this
                // worker.
                ViewH5DetailUtil.detailofH5DetailsAddLoan(ManagerLoanDetailsActivity.this, sWorkerAccount);
                break;
            case R.id.bt_floating_repayment:
                ViewH5DetailUtil.detailofH5AddRepayment(ManagerLoanDetailsActivity.this, sWorkerAccount);
                break;
        }
    }

    @Override
    public void showLoanList(List<LoanListInfo> infos) {
        // Only the first entry is read, so the reply must hold at least one item. Its fields fill
        // the name and the three amount labels.
        tvName.setText(infos.get(0).getWorkerName());
        tvAmountAll.setText(infos.get(0).getAmountAll());
        tvAlreadyClear.setText(infos.get(0).getClearedAmount());
        tvUnclear.setText(infos.get(0).getNoClearedAmount());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the event handler stops firing once the
        // screen is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
