/*
 * One tab of the manager's loan list, filtered by the clearing status given to newInstance.
 * refresh asks the presenter for every loan with that status, passing empty second and third
 * arguments. showLoanList then replaces the whole list. There is no paging, and EDIT_SUCCESS
 * events posted on EventBus trigger the same reload.
 */
package com.zallalia.bluecollar.ui.manager.group.loan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerLoanContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerLoanListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.LoanListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 借支列表fragment
 */
public class ManagerLoanListFragment extends BaseListFragment implements ManagerLoanContract.View {

    /**
     * Status codes stored under the "status" argument and passed as the first argument of
     * getLoanList. The cleared value is 1 and uncleared is 2, so the tab order in
     * ManagerLoanActivity (all, uncleared, cleared) does not follow the numbers.
     */
    public static final int LOAN_TYPE_TOTAL = 0;
    public static final int LOAN_TYPE_ALREADY_CLEAR = 1;
    public static final int LOAN_TYPE_UNCLEARED = 2;

    private LoanListAdapter mLoanListAdapter;

    private ManagerLoanListPresenter mPresenter;

    /**
     * Stays at the total type until initUI reads the argument.
     */
    private int mStatus = LOAN_TYPE_TOTAL;

    public static ManagerLoanListFragment newInstance(int loanListType) {
        ManagerLoanListFragment fragment = new ManagerLoanListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", loanListType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_list, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        mStatus = getArguments().getInt("status");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mLoanListAdapter = new LoanListAdapter(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        super.initUI();
    }

    @Override
    protected void initData() {
        mPresenter = new ManagerLoanListPresenter(this, ManagerModel.newInstance());
        addPresenter(mPresenter);
        // The check skips a second registration, which EventBus rejects, if initData runs again on
        // this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void refresh() {
        mPresenter.getLoanList(mStatus, "", "");
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showLoanList(List<LoanListInfo> infos) {
        refreshLayout.finishRefresh();
        mLoanListAdapter.loadData(infos);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        refreshLayout.finishRefresh();
        // Shows the empty-state view on failure, after stopping the refresh spinner.
        llNoData.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                // Same request as a pull-to-refresh, triggered by EDIT_SUCCESS.
                mPresenter.getLoanList(mStatus, "", "");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, matching the guarded registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
