/*
 * Abstract base for data list screens whose list, add form and detail page are all driven by URLs.
 * Subclasses set mTitle in initTitle, the three URLs in initUrl, and supply the report unit lookup
 * and report call. The list is paged through DataListPresenter with the same replace-or-append
 * logic in showList. Tapping a title opens DealDataWebViewActivity with the detail and edit URLs,
 * and adding opens the operate URL as an H5 page. A WebViewEvent reporting a successful edit, or a
 * finished report, triggers a refresh.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DataListContract;
import com.zallalia.bluecollar.http.contract.personal.ReportContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.DataListPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.DataListAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDataListActivity extends BaseListActivity implements DataListContract.View,
        ReportContract.View {
    /**
     * Set to this in initData; showDetail uses it, so it is null before initData runs.
     */
    protected Context mContext;
    @BindView(R.id.layout_bottom)
    protected LinearLayout layoutBottom;
    @BindView(R.id.tv_select_enterprise)
    protected TextView tvSelectEnterprise;
    @BindView(R.id.tv_manually_add)
    protected TextView tvManuallyAdd;

    /**
     * Only fetches by URL, so the same presenter serves every subclass's list.
     */
    private DataListPresenter mListPresenter;
    /**
     * Protected so subclasses can call it from getReportOrgs and report.
     */
    protected ReportPresenter mReportPresenter;
    private DataListAdapter mAdapter;

    protected String mUrl;//获取列表
    protected String mOperateUrl;//资料新增编辑
    protected String mDetailUrl;//查看详情app H5

    protected String mTitle;

    /**
     * Must assign mTitle; initUI reads it right after this call.
     */
    protected abstract void initTitle();

    /**
     * Must assign mUrl, mOperateUrl and mDetailUrl; refresh, loadMore, showDetail and addItem read
     * them later.
     */
    protected abstract void initUrl();

    /**
     * Called when an item's submit button is tapped; the chosen units come back through
     * showReportUnit.
     */
    protected abstract void getReportOrgs(String id);

    /**
     * Called with the unit ids the user picked in the submit dialog for that bizId.
     */
    protected abstract void report(String bizId, List<String> unitIdList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
        // Binding after setContentView so the BindView fields find their views in this layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // Runs before setText, otherwise the title would be set from a null mTitle.
        initTitle();
        tvTitle.setText(mTitle);
        tvRight.setText("添加");
        super.initUI();
    }

    @Override
    protected void initData() {
        mContext = this;
        // Runs before presenters are created and before super.initData, so mUrl is ready for the
        // first list request.
        initUrl();
        mListPresenter = new DataListPresenter(this, PersonalModel.newInstance());
        addPresenter(mListPresenter);

        mReportPresenter = new ReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mReportPresenter);

        mAdapter = new DataListAdapter(this);
        mAdapter.setOnItemTitleClickListener(new DataListAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemTitleClick(String bizId, boolean isEditable) {
                showDetail(bizId, isEditable);
            }
        });
        mAdapter.setOnSubmitClickListener(new DataListAdapter.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String id) {
                getReportOrgs(id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        super.initData();
        // Registered here and unregistered in onDestroy, so edits made in the web view can refresh
        // this list.
        EventBus.getDefault().register(this);
    }


    /**
     * The detail screen gets both URLs; isEditable from the adapter is passed on unchanged.
     */
    protected void showDetail(String bizId, boolean isEditable) {
        Intent intent = new Intent(mContext, DealDataWebViewActivity.class);
        intent.putExtra("title", "详情");
        intent.putExtra("bizId", bizId);
        intent.putExtra("isEditable", isEditable);
        intent.putExtra("editUrl", mOperateUrl);
        intent.putExtra("url", mDetailUrl);
        startActivity(intent);
    }


    @Override
    protected void refresh() {
        // Page 1 for refresh; showList then sets pageNum to 2.
        mListPresenter.getDataList(mUrl, 1);
    }

    @Override
    protected void loadMore() {
        mListPresenter.getDataList(mUrl, pageNum);
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                addItem();
                break;
            default:
                break;
        }
    }

    /**
     * Adding uses the operate URL, the same one passed as editUrl to the detail screen.
     */
    protected void addItem() {
        // add item
        ViewH5DetailUtil.detailOfH5WithHost2(this, mOperateUrl, "添加");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // data changed in the web view
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                // Reloads from page 1 so changes saved in the web view appear.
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
        // Refresh replaces data and resets pageNum to 2; load-more appends and advances it, so
        // after page 2 arrives it is 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mAdapter.loadData(info.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mAdapter.insertData(mAdapter.getItemCount(), info.getList());
        }
        // Load-more is allowed only while the server total exceeds the items held, for example on
        // at 20 of 25 and off at 25 of 25.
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
                // Hands back the bizId captured from showReportUnit, so the report targets the
                // item whose submit was tapped.
                report(bizId, unitIdList);
            }
        });
    }

    @Override
    public void dealReportResult() {
        refreshLayout.autoRefresh();
    }
}
