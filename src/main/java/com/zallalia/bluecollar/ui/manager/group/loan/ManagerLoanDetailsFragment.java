/*
 * Lists either one worker's loans or that worker's repayments, chosen by the type argument given
 * to newInstance. The type picks both the adapter and which presenter call refresh makes. Only the
 * matching adapter is created, so showLoanList and showRepaymentList each assume the fragment was
 * built with their own type. The worker account is not kept here; it is read from
 * ManagerLoanDetailsActivity.sWorkerAccount on every request. The list is not paged: load-more is
 * switched off and loadMore does nothing.
 */
package com.zallalia.bluecollar.ui.manager.group.loan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.LoanDetailsListInfo;
import com.zallalia.bluecollar.data.info.RepaymentDetailsListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerLoanDetailsContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerLoanDetailsPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerLoanDetailsAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerRepaymentDetailsAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerLoanDetailsFragment extends BaseListFragment implements ManagerLoanDetailsContract.View {

    /**
     * These values are stored under the "type" argument: 0 shows loans and 1 shows repayments. Any
     * other value falls into the repayment branches.
     */
    public static final int LOAN_DETAILS_TYPE_LOAN = 0;
    public static final int LOAN_DETAILS_TYPE_REPAYMENT = 1;

    private ManagerLoanDetailsAdapter mLoanAdapter;
    private ManagerRepaymentDetailsAdapter mRepaymentAdapter;
    public int mType;

    private ManagerLoanDetailsPresenter mPresenter;

    public static ManagerLoanDetailsFragment newInstance(int type) {
        ManagerLoanDetailsFragment fragment = new ManagerLoanDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_loan_details, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        // refresh and the click handlers branch on mType, so it is set before anything else here
        // and before the base setup runs.
        mType = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mType == LOAN_DETAILS_TYPE_LOAN) {
            recyclerView.setAdapter(mLoanAdapter = new ManagerLoanDetailsAdapter(getActivity()));
            mLoanAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    // Opens the web detail page for the tapped loan using its id.
                    ViewH5DetailUtil.detailofH5LoanDetails(mContext, mLoanAdapter.getItem(position).getId());

                }
            });
        } else {
            recyclerView.setAdapter(mRepaymentAdapter = new ManagerRepaymentDetailsAdapter(getActivity()));
            mRepaymentAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    // Opens the web detail page for the tapped repayment using its id.
                    ViewH5DetailUtil.detailofH5RepaymentDetails(mContext, mRepaymentAdapter.getItem(position).getId());

                }
            });
        }
        refreshLayout.setEnableLoadmore(false);
        super.initUI();
    }

    @Override
    protected void initData() {
        mPresenter = new ManagerLoanDetailsPresenter(this, ManagerModel.newInstance());
        addPresenter(mPresenter);
        // EventBus rejects a second registration of the same subscriber, so this runs once per
        // fragment instance. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void refresh() {
        if (mType == LOAN_DETAILS_TYPE_LOAN) {
            mPresenter.getLoanDetailsList(ManagerLoanDetailsActivity.sWorkerAccount);
        } else {
            mPresenter.getRepaymentDetailsList(ManagerLoanDetailsActivity.sWorkerAccount);
        }
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showLoanList(List<LoanDetailsListInfo> data) {
        refreshLayout.finishRefresh();
        // loadData is given the whole list each time. Scrolling to 0 then shows the loaded list
        // from its first row.
        mLoanAdapter.loadData(data);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showRepaymentList(List<RepaymentDetailsListInfo> data) {
        refreshLayout.finishRefresh();
        mRepaymentAdapter.loadData(data);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        refreshLayout.finishRefresh();
        // On failure the empty-state view is shown, and the refresh spinner is stopped either way.
        llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * EDIT_SUCCESS makes each open fragment reload its own list without the refresh spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                if (mType == LOAN_DETAILS_TYPE_LOAN) {
                    mPresenter.getLoanDetailsList(ManagerLoanDetailsActivity.sWorkerAccount);
                } else {
                    mPresenter.getRepaymentDetailsList(ManagerLoanDetailsActivity.sWorkerAccount);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
