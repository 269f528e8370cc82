/*
 * Shows hazard reports as a list loaded ten per page, with pull-to-refresh and load-more. loadType
 * records which gesture started the latest request, so showDangerList knows whether to replace or
 * append and hideProgress knows which indicator to stop. page holds the number of the next page to
 * load. A DangerEvent on the event bus triggers a refresh, and tapping an item opens its detail
 * screen by id.
 */
package com.zallalia.bluecollar.ui.manager.star;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.DangerReportContract;
import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.http.presenter.manager.DangerReportPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.star.adapter.DangerListAdapter;
import com.zallalia.bluecollar.ui.manager.star.data.DangerDetail;
import com.zallalia.bluecollar.ui.manager.star.data.DangerEvent;
import com.zallalia.bluecollar.ui.manager.star.data.DangerInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的上报列表
 */

public class MyReportListActivity extends BaseActivity implements DangerReportContract.View {

    /**
     * Marks what the latest request was, set just before each request.
     */
    private static final int LOAD_MORE = 128;
    private static final int REFRESH = 144;

    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLayout;

    private DangerListAdapter dangerListAdapter;
    private DangerReportPresenter dangerPresenter;
    /**
     * Next page to request; it is set to 2 after a refresh, because the refresh itself loads page
     * 1.
     */
    private int page;
    private int loadType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report_list);
    }

    @Override
    protected void initUI() {
        titleText.setText("我的上报");

        // The guard avoids registering twice, which EventBus rejects; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dangerListAdapter = new DangerListAdapter(null));
        // Load-more stays off until showDangerList finds more reports on the server than are
        // shown.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        dangerPresenter = new DangerReportPresenter(this, SafeBehaviorStarModel.newInstance());
        addPresenter(dangerPresenter);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadType = LOAD_MORE;
                dangerPresenter.getDangerList(page, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadType = REFRESH;
                dangerPresenter.getDangerList(1, 10);
            }
        });

        dangerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DangerInfo dangerInfo = dangerListAdapter.getItem(position);
                String id = dangerInfo.getId();
                DangerDetailActivity.starActivity(MyReportListActivity.this, id);
            }
        });
        // Runs onRefresh, so page 1 is loaded on entry.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(MyReportListActivity.this, DangerReportActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing report screen in the task is brought
                // back and the screens above it are closed, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Runs after every request; the empty placeholder appears whenever the adapter has no
        // items.
        noDataLayout.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Called on the main thread, so it can restart the refresh indicator directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DangerEvent event) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * For example, with a total of 25, a refresh shows 10 and sets page to 2 with load-more on.
     * Two load-mores bring the count to 25 and page to 4, and 25 > 25 fails, so load-more turns
     * off.
     */
    @Override
    public void showDangerList(PageInfo<DangerInfo> data) {
        if (loadType == REFRESH) {
            dangerListAdapter.setNewData(data.getList());
            page = 2;
        } else {
            dangerListAdapter.addData(data.getList());
            page++;
        }
        refreshLayout.setEnableLoadmore(data.getTotal() > dangerListAdapter.getItemCount());
    }

    @Override
    public void showDangerDetail(DangerDetail detail) {

    }

    @Override
    public void showConvertId(String id) {

    }

    @Override
    public void showInsertSuccess() {

    }
}
