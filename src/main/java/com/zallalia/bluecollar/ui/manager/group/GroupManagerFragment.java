/*
 * Base fragment for a paged list of groups that can be entered, left or edited. newInstance picks
 * the concrete subclass, and because this class's refresh and loadMore do nothing, the subclass
 * supplies the query. GGroupLibraryPresenter loads pages into showList and handles leaving.
 * GroupAssignPresenter assigns groups and reports back through dealResult. Leave and enter results
 * are announced as UpdateGroupEvent posts on the default EventBus, not by reloading this list.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.UpdateGroupEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GGroupLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.GroupAssingContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GGroupLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GroupAssignPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.UpdateGroupActivity;
import com.zallalia.bluecollar.ui.manager.adapter.GroupLibraryAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.GroupOperationListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupManagerFragment extends BaseListFragment implements GGroupLibraryContract.View
        ,GroupAssingContract.View  {
    /**
     * Request code used when opening UpdateGroupActivity from a row.
     */
    private static final int REQUEST_FOR_UPDATE = 0x3005;

    /**
     * Protected so that subclasses can issue their own page queries from refresh and loadMore.
     */
    protected GGroupLibraryPresenter mGroupListPresenter;

    protected GroupAssignPresenter mGroupAssignPresenter;

    protected GroupLibraryAdapter mGroupListAdapter;

    /**
     * Exactly SectionChiefGroupActivity.GROUP_ENTER_TYPE yields EnterGroupFragment; every other
     * value yields LeaveGroupFragment.
     */
    public static GroupManagerFragment newInstance(int startType) {
        GroupManagerFragment fragment;
        if (startType == SectionChiefGroupActivity.GROUP_ENTER_TYPE) {
            fragment = new EnterGroupFragment();
        } else {
            fragment = new LeaveGroupFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_recyclerview_list, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mGroupListAdapter = new GroupLibraryAdapter(getActivity()));
        mGroupListAdapter.setGroupOperationListener(new GroupOperationListener() {
            @Override
            public void onGroupEnter(String groupId) {
                // assignGroup takes a list of ids, so the single tapped group is wrapped in a
                // one-element list for the current project.
                ArrayList<String> groupIds = new ArrayList<String>();
                groupIds.add(groupId);
               mGroupAssignPresenter.assignGroup(MyApplication.projectId,groupIds);
            }

            @Override
            public void onGroupLeave(int position, String groupId) {
                mGroupListPresenter.leaveGroup(position,groupId);
            }

            @Override
            public void onUpdateGroup(int position) {
                Intent intent = new Intent(getActivity(), UpdateGroupActivity.class);
                // The row is read back from the adapter by position. The same fields, including
                // the prefixed monitor-picture address, are copied as in GroupManagerActivity, and
                // the screen is opened for a result.
                GGroupLibraryInfo item = mGroupListAdapter.getItem(position);
                UpdateGroupEntity updateGroupEntity = new UpdateGroupEntity()
                        .setId(item.getId())
                        .setGroupName(item.getName())
                        .setGroupTypeName(item.getTypeName())
                        .setMonitorAvatar("https://files.example/" + item.getMonitorPicture())
                        .setMonitorName(item.getMonitorName())
                        .setGroupType(item.getType())
                        .setUserAccount(item.getMonitorAccount());
                intent.putExtra("updateGroup", updateGroupEntity);
                startActivityForResult(intent, REQUEST_FOR_UPDATE);
            }
        });
    }

    @Override
    protected void initData() {
        // Both presenters are created and registered through addPresenter before super.initData()
        // runs, each with its own ManagerModel instance.
        mGroupListPresenter = new GGroupLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(mGroupListPresenter);
        mGroupAssignPresenter = new GroupAssignPresenter(this,ManagerModel.newInstance());
        addPresenter(mGroupAssignPresenter);
        super.initData();
    }

    /**
     * Empty in this class; LeaveGroupFragment overrides both refresh and loadMore with its own
     * query.
     */
    @Override
    protected void refresh() {
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showList(PageInfo<GGroupLibraryInfo> data) {
        // Same paging rule as GroupManagerActivity: a refresh replaces the list and resets pageNum
        // to 2, anything else appends.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mGroupListAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mGroupListAdapter.insertData(mGroupListAdapter.getItemCount(), data.getList());
        }
        // Load-more is turned off once the items held reach the reported total. With a total of 0
        // and an empty first page, it is off right after the first refresh.
        if (data.getTotal() <= mGroupListAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void leaveSuccess(int position) {
        // This list is not reloaded here. Subscribers of UpdateGroupEvent receive flag
        // GROUP_LEAVE_SUCCESS instead.
        EventBus.getDefault().post(new UpdateGroupEvent(Contract.UpdateGroupEventFlag.GROUP_LEAVE_SUCCESS));
    }

    @Override
    public void dealResult() {
        // Called after a successful assignment and posts GROUP_ENTER_SUCCESS to subscribers.
        EventBus.getDefault().post(new UpdateGroupEvent(Contract.UpdateGroupEventFlag.GROUP_ENTER_SUCCESS));
    }

}
