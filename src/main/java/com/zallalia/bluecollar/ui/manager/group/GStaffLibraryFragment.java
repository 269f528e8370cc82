/*
 * Shows a paged staff library for a group project, with the project id taken from the fragment
 * arguments. initData stores the id in a GStaffLibraryEntity. refresh and loadMore send that
 * entity, together with the inherited areaId and keyWord, to GStaffLibraryPresenter. showList
 * merges each page into the inherited adapter field, and EventBus subscriptions reload the list
 * when a staff member is added or a manager refresh is requested.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.event.BaseEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.info.GStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GStaffLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GStaffLibraryPresenter;
import com.zallalia.bluecollar.ui.manager.adapter.StaffLibraryAdapter;
import com.zallalia.bluecollar.util.UserLocalUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 项目工人管理
 */

public class GStaffLibraryFragment extends BaseStaffLibraryFragment implements GStaffLibraryContract.View {
    private GStaffLibraryPresenter staffLibraryPresenter;
    /**
     * The "projectId" key is the one initData reads back into the entity.
     */
    public static GStaffLibraryFragment newInstance(String projectId) {
        GStaffLibraryFragment fragment = new GStaffLibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI() {
        // The base setup runs first, and the status row is hidden afterwards for local project
        // users only.
        super.initUI();
        // A local project user never sees the status picker, so the entity status keeps whatever the
        // base class sets.
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
            rlPickStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initRecyclerView() {
        // The adapter is assigned to the inherited adapter field, which showList then fills.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundResource(R.color.color_white);
        recyclerView.setAdapter(adapter = new StaffLibraryAdapter(getActivity()));
    }

    @Override
    protected void initData() {
        // A new entity is built on each initData call. Without arguments, its project id is left
        // unset.
        entity = new GStaffLibraryEntity();
        if (getArguments() != null) {
            String projectId = getArguments().getString("projectId");
            entity.setProjectID(projectId);
        }
        staffLibraryPresenter = new GStaffLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(staffLibraryPresenter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The entity, presenter and subscription are ready before the base class's initData runs.
        super.initData();
    }

    @Override
    protected void refresh() {
        // Always requests page 1 with the current area, keyword and entity filters.
        staffLibraryPresenter.getGroupStaffLibrary(1, areaId, keyWord, entity);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page as kept by showList. It is 2 right after a refresh and grows by
        // one with each appended page.
        staffLibraryPresenter.getGroupStaffLibrary(pageNum, areaId, keyWord, entity);
    }

    @Override
    public void showList(PageInfo<GStaffLibraryInfo> data) {
        // A refresh replaces the rows and sets the next page to 2; any other load appends
        // and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // For example, a total of 30 with 20 rows loaded keeps load-more on, while 30 rows loaded
        // turns it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * By default EventBus also delivers subclasses of BaseEvent here, so any such event with flag
     * STAFF_ADD_SUCCESS reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.StaffAddEventFlag.STAFF_ADD_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshManagerDataEvent(RefreshManagerDataEvent event) {
        // Only events with isRefresh true and type 0 reload the list. Any other type is ignored.
        boolean isRefresh = event.isRefresh();
        if (isRefresh) {
            switch (event.getType()) {
                case 0:
                    refreshLayout.autoRefresh();
                    break;
                default:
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
