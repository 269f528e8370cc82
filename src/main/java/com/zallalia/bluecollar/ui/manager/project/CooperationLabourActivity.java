/*
 * Lists the current project's labour cooperation parties page by page through
 * CooperationLabourPresenter and CooperationLabourAdapter. refresh asks for page 1 and loadMore
 * asks for pageNum; showCooperationLabourList then either replaces or appends rows based on the
 * inherited loadType and turns load-more on or off by comparing the server total with the rows
 * shown. The "添加" button opens a bottom picker with a manual H5 form or a project QR code screen.
 * When an H5 page posts EDIT_SUCCESS over EventBus, the list reloads through the refresh layout.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.CooperationLabourInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationLabourContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CooperationLabourPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.CooperationLabourAdapter;
import com.zallalia.bluecollar.ui.personal.ProjectQRCodeActivityStarter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.BottomPickItemWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 劳务合作单位管理
 */
public class CooperationLabourActivity extends BaseListActivity implements
        CooperationLabourContract.View {

    private CooperationLabourPresenter presenter;
    private CooperationLabourAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("劳务合作管理");
        tvRight.setText("添加");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and kept in the field in one step so showCooperationLabourList
        // can fill it.
        recyclerView.setAdapter(adapter = new CooperationLabourAdapter(this));
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new CooperationLabourPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // Registered without a guard, matched by the single unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always restarts at page 1; showCooperationLabourList then sets pageNum to 2.
        presenter.getCooperationLabourList(1);
    }

    @Override
    protected void loadMore() {
        // pageNum holds the next page to fetch, e.g. 2 right after a refresh and 3 after the first
        // load-more result.
        presenter.getCooperationLabourList(pageNum);
    }

    @Override
    public void showCooperationLabourList(PageInfo<CooperationLabourInfo> data) {
        // A refresh replaces the list, scrolls to the top and resets the next page to 2. Any
        // other loadType appends at the end and advances pageNum by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on while rows shown are fewer than the total. Example: total 25 with 10
        // rows per page gives 10, then 20, then 25 rows, and only the third response turns it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        PopupWindowUtils.newInstance(this).showBottomWindow(tvRight, new String[]{"手动添加", "二维码添加"}, new
                BottomPickItemWindow.OnBottomItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the manual H5 form, position 1 the project QR code screen;
                        // any other position does nothing.
                        if (0 == position) {
                            ViewH5DetailUtil.detailOfH5WithHost2(CooperationLabourActivity.this,
                                    "cooperationLabor/getLabor.do", "添加劳务合作方");
                        } else if (1 == position) {
                            ProjectQRCodeActivityStarter.start(CooperationLabourActivity.this, MyApplication
                                    .projectName);
                        }
                    }
                });
    }


    /**
     * Only EDIT_SUCCESS triggers autoRefresh; every other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                // Goes through the refresh layout instead of calling refresh() directly, so the
                // list reloads from page 1.
                refreshLayout.autoRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event arrives for a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
