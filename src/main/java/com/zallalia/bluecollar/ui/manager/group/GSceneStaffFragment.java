/*
 * Shows a paged list of on-site staff for the project stored in MyApplication.projectId. initData
 * builds a GStaffLibraryEntity with that project id and status 0. refresh and loadMore send it to
 * GSceneStaffPresenter together with the areaId and keyWord fields inherited from
 * BaseStaffLibraryFragment. showList merges each page into the adapter, and three EventBus
 * subscriptions reload the list after edits, lend changes or a manager refresh request.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.event.WorkerLendEvent;
import com.zallalia.bluecollar.data.info.GSceneStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GSceneStaffContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GSceneStaffPresenter;
import com.zallalia.bluecollar.ui.manager.adapter.GSceneStaffAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 项目现场人员
 */

public class GSceneStaffFragment extends BaseStaffLibraryFragment implements GSceneStaffContract.View {
    private GSceneStaffPresenter presenter;
    private GSceneStaffAdapter adapter;

    /**
     * Stores the id under "projectId". The entity built in initData takes its project id from
     * MyApplication.projectId instead.
     */
    public static GSceneStaffFragment newInstance(String projectId) {
        GSceneStaffFragment fragment = new GSceneStaffFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new GSceneStaffAdapter(getActivity()));
        recyclerView.setBackgroundResource(R.color.color_white);
    }

    @Override
    protected void initData() {
        // A new entity is built on each initData call, and its status is fixed at 0 for this list.
        entity = new GStaffLibraryEntity();
        entity.setProjectID(MyApplication.projectId);
        entity.setStatus(0);
        presenter = new GSceneStaffPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The entity, presenter and event subscription are all ready before the base class's
        // initData runs.
        super.initData();
    }

    @Override
    protected void refresh() {
        // Always requests page 1. The area and keyword come from the base class, and the project
        // and status come from the entity.
        presenter.getGroupStaffLibrary(1, areaId, keyWord, entity);
    }

    @Override
    protected void loadMore() {
        // Requests the next page as advanced by showList. For example, after a refresh pageNum is
        // 2, and after page 2 arrives it is 3.
        presenter.getGroupStaffLibrary(pageNum, areaId, keyWord, entity);
    }

    @Override
    public void showList(PageInfo<GSceneStaffInfo> data) {
        // A refresh replaces the rows and resets the next page to 2; any other load
        // appends and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more is turned off once the adapter holds at least the server total, and it is on
        // otherwise.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        // Only EDIT_SUCCESS reloads the list; other flags are ignored.
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkerLendEvent(WorkerLendEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Both LEND_SUCCESS and LEND_DELETE_SUCCESS reload the list.
            case Contract.WorkerEventFlag.LEND_SUCCESS:
            case Contract.WorkerEventFlag.LEND_DELETE_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshManagerDataEvent(RefreshManagerDataEvent event) {
        boolean isRefresh = event.isRefresh();
        if (isRefresh) {
            switch (event.getType()) {
                case 0:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
