/*
 * Shows the current project's groups in a paged, pull-to-refresh list backed by
 * GGroupLibraryPresenter, which calls back into showList and leaveSuccess. refresh always requests
 * page 1 and loadMore requests pageNum, a counter that showList advances, so paging depends on
 * showList running after each response. Leave actions go through the presenter, edits open
 * UpdateGroupActivity, and the title button opens GroupAddAGroupActivity for a result. The
 * activity stays registered on the default EventBus from initData until onDestroy, so update
 * events can trigger a reload.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.UpdateGroupEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GGroupLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GGroupLibraryPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.UpdateGroupActivity;
import com.zallalia.bluecollar.ui.manager.adapter.GroupLibraryAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.GroupOperationListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of groups in the current project. It reloads from page 1 after an add, a leave, or a
 * UPDATE_GROUP_SUCCESS/GROUP_ASSIGN_SUCCESS update event.
 */
public class GroupManagerActivity extends BaseListActivity implements GGroupLibraryContract.View {
    /**
     * Request code that onActivityResult checks to recognise a finished add-group screen.
     */
    private static final int REQUEST_ADD_GROUP = 0x3003;
    private GGroupLibraryPresenter gGroupLibraryPresenter;
    private GroupLibraryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because the update callback reads the tapped row back
        // from it by position.
        recyclerView.setAdapter(adapter = new GroupLibraryAdapter(this));
        adapter.setGroupOperationListener(new GroupOperationListener() {
            @Override
            public void onGroupEnter(String groupId) {

            }

            @Override
            public void onGroupLeave(int position, String groupId) {
                gGroupLibraryPresenter.leaveGroup(position, groupId);
            }

            // Copies the row's id, name, type, type name, monitor name and account into an
            // UpdateGroupEntity, and builds the monitor-picture address by prefixing a fixed host
            // to the stored picture path. The entity goes out as the updateGroup extra. The screen
            // is started without a request code, so onActivityResult never sees its result.
            @Override
            public void onUpdateGroup(int position) {
                Intent intent = new Intent(GroupManagerActivity.this, UpdateGroupActivity.class);
                GGroupLibraryInfo item = adapter.getItem(position);
                UpdateGroupEntity updateGroupEntity = new UpdateGroupEntity()
                        .setId(item.getId())
                        .setGroupName(item.getName())
                        .setGroupTypeName(item.getTypeName())
                        .setMonitorAvatar("https://files.example/" + item.getMonitorPicture())
                        .setMonitorName(item.getMonitorName())
                        .setGroupType(item.getType())
                        .setUserAccount(item.getMonitorAccount());
                intent.putExtra("updateGroup", updateGroupEntity);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        gGroupLibraryPresenter = new GGroupLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(gGroupLibraryPresenter);
        // EventBus throws when the same subscriber is registered twice, so this check keeps a
        // repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always restarts at page 1. Every argument other than the page and the project
        // id is passed as null.
        gGroupLibraryPresenter.getGGroupLibrary(1, null, null, MyApplication.projectId, null);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch, as kept up to date by showList.
        gGroupLibraryPresenter.getGGroupLibrary(pageNum, null, null, MyApplication.projectId, null);
    }

    @OnClick({R.id.tv_right})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right: {
                Intent intent = new Intent(this, GroupAddAGroupActivity.class);
                startActivityForResult(intent, REQUEST_ADD_GROUP);
                break;
            }
        }
    }

    @Override
    public void showList(PageInfo<GGroupLibraryInfo> data) {
        // A refresh replaces the list. Any other loadType appends. Example: after
        // a refresh pageNum is 2, and after one load-more it is 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on while the server total exceeds the items held. Example: with a total
        // of 25 and 20 loaded it stays on, and once all 25 are loaded it turns off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void leaveSuccess(int position) {
        // The position is not used. Instead of removing one row, the whole list is reloaded from
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGroupEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only UPDATE_GROUP_SUCCESS and GROUP_ASSIGN_SUCCESS reload. Other flags, such as the
            // GROUP_LEAVE_SUCCESS and GROUP_ENTER_SUCCESS posted by GroupManagerFragment, are
            // ignored here.
            case Contract.UpdateGroupEventFlag.UPDATE_GROUP_SUCCESS: {
                refreshLayout.autoRefresh();
                break;
            }
            case Contract.UpdateGroupEventFlag.GROUP_ASSIGN_SUCCESS: {
                refreshLayout.autoRefresh();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so events posted after the screen is destroyed
        // are no longer delivered to it.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add-group screen reloads the list; a cancelled add leaves it
        // as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_GROUP) {
            refreshLayout.autoRefresh();
        }
    }
}
