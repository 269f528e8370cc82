/*
 * Shows the current project's bank accounts as a paged list and keeps it up to date. Refresh and
 * load-more both ask BankListPresenter for a page, and showList either replaces or appends the
 * adapter data while tracking the next page number. Tapping an item title opens
 * BankAccountInfoActivity for that bizId. Submitting an item first asks ReportPresenter for report
 * units, then shows a selection dialog, then sends the report. The list refreshes itself when a
 * BankAccountEvent or a finished report arrives, and the add button opens
 * BankAccountOperateActivity in add mode.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.BankAccountEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.BankListContract;
import com.zallalia.bluecollar.http.contract.personal.ReportContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.BankListPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.DataListAdapter;
import com.zallalia.bluecollar.util.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankListActivity extends BaseListActivity implements BankListContract.View, ReportContract.View {
    private BankListPresenter mListPresenter;
    private ReportPresenter mReportPresenter;
    /**
     * Shared by both list callbacks: showList fills it, and its item listeners drive detail and
     * report actions.
     */
    private DataListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资专户");
        tvRight.setText("添加");
        super.initUI();
    }

    @Override
    protected void initData() {
        mListPresenter = new BankListPresenter(this, PersonalModel.newInstance());
        addPresenter(mListPresenter);
        mReportPresenter = new ReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mReportPresenter);
        mAdapter = new DataListAdapter(this);
        mAdapter.setOnItemTitleClickListener(new DataListAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemTitleClick(String bizId, boolean isEditable) {
                Intent intent = new Intent(BankListActivity.this, BankAccountInfoActivity.class);
                intent.putExtra("bizId", bizId);
                startActivity(intent);
            }
        });
        mAdapter.setOnSubmitClickListener(new DataListAdapter.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String id) {
                // Fully qualified because the imported Contract here is the event one; this one is
                // the cache Contract holding report types. The result arrives in showReportUnit.
                mReportPresenter.getReportUnitInfo(id, com.zallalia.bluecollar.data.cache.Contract.ReportType.BANK_TYPE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy, so list refreshes from account edits work
        // only while this screen exists.
        EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void refresh() {
        // Refresh always asks for page 1; showList then sets pageNum to 2 for the next loadMore.
        mListPresenter.getBankList(MyApplication.projectId, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is advanced only in showList after a page arrives, so a failed load asks for the
        // same page again.
        mListPresenter.getBankList(MyApplication.projectId, pageNum);
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // No account extra is passed, so the operate screen opens in add mode.
                startActivity(new Intent(this, BankAccountOperateActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankAccountEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // bank account changed
            case Contract.BankAccountFlag.OPERATION_SUCCESS:
                // autoRefresh goes through the normal refresh path, reloading page 1 so an added
                // or edited account shows up.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showList(PageInfo<DataListItemInfo> info) {
        // Refresh replaces the data and resets paging. Load-more appends at the end, so after
        // loading page 2 pageNum becomes 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mAdapter.loadData(info.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mAdapter.insertData(mAdapter.getItemCount(), info.getList());
        }
        // Load-more stays on only while the server total exceeds what is shown: with a total of
        // 25, holding 20 keeps it on and reaching 25 turns it off.
        if (info.getTotal() <= mAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showReportUnit(final String bizId, HaveErrorReportUnitInfo info) {
        DialogUtil.showSubmitDialog(this, info, new DialogUtil.SubmitListener() {
            @Override
            public void onSubmit(List<String> unitIdList) {
                // Uses the same report type as getReportUnitInfo; the two must stay in step.
                mReportPresenter.report(bizId, com.zallalia.bluecollar.data.cache.Contract.ReportType.BANK_TYPE, unitIdList);
            }
        });
    }

    @Override
    public void dealReportResult() {
        // Reloads from page 1 after reporting, so item states reflect the submission.
        refreshLayout.autoRefresh();
    }
}
