/*
 * Shows the current project's worker groups as a paged list that can be filtered by labour
 * partner. initData requests all partners once, with a null status, and registers for group-update
 * events. showList for partners fills a name-to-account map and puts an all-partners entry at
 * index 0 that maps to null. Picking an entry sets labourPartnerId, which refresh and loadMore
 * both pass to the group query. Group-update events and a successful add-group result both trigger
 * autoRefresh, and the subscription is removed in onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.data.info.CooperationListInfo;
import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationListContract;
import com.zallalia.bluecollar.http.contract.manager.EGroupLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CooperationListPresenter;
import com.zallalia.bluecollar.http.presenter.manager.EGroupLibraryPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.EGroupManagerAdapter;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目班组管理
 */
public class ProjectGroupManagerActivity extends BaseListActivity implements EGroupLibraryContract.View, CooperationListContract.View {

    /**
     * 1 << 14 is 16384, which keeps this request code within the lower 16 bits that Android allows
     * for activity request codes.
     */
    private static final int REQUEST_FOR_ADD_GROUP = 1 << 14;
    private EGroupManagerAdapter adapter;
    private EGroupLibraryPresenter eGroupLibraryPresenter;
    @BindView(R.id.ll_labour_partner)
    LinearLayout llLabourPartner;
    @BindView(R.id.tv_pick_partner)
    TextView tvPickPartner;
    private CooperationListPresenter mPartnerPresenter;
    /**
     * Filled by the partner showList. After that call the all-partners label sits at index 0,
     * ahead of the server entries.
     */
    private List<String> mPartnerList = new ArrayList<>();
    private Map<String, String> mPartnerMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_group_manager);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("班组管理");
        tvRight.setText("添加班组");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new EGroupManagerAdapter(this));
        adapter.setUpdateGroupNameListener(new EGroupManagerAdapter.UpdateGroupNameListener() {
            @Override
            public void updateGroupName(String name) {
                showError(name);
            }
        });
    }

    @Override
    protected void initData() {
        eGroupLibraryPresenter = new EGroupLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(eGroupLibraryPresenter);
        mPartnerPresenter = new CooperationListPresenter(this, ManagerModel.newInstance());
        addPresenter(mPartnerPresenter);
        // A null status is passed here, unlike the add-worker screen, which passes ENTER_STATUS.
        mPartnerPresenter.getAllCooperationList(null);
        // The registration check keeps a repeated initData from registering this object twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();

    }

    /**
     * Null means no partner filter. It is set to null either before any pick or when the
     * all-partners entry is picked.
     */
    String labourPartnerId;

    /**
     * 刷新列表
     */
    @Override
    protected void refresh() {
        // A refresh always asks for page 1. showList then sets pageNum to 2 for the next loadMore.
        eGroupLibraryPresenter.getEGroupLibrary(1, labourPartnerId, null);
    }

    @Override
    protected void loadMore() {
        eGroupLibraryPresenter.getEGroupLibrary(pageNum, labourPartnerId, null);
    }

    @Override
    public void showList(PageInfo<EGroupLibraryInfo> data) {
        // On a refresh the list is replaced and scrolled to the top. Any other
        // value appends the page and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on while the server total exceeds the loaded count. For example, with a
        // total of 25, 20 loaded items keep it on, and 25 loaded items turn it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showPersonNumber(int personNum) {
    }

    @Override
    @OnClick({R.id.tv_right, R.id.ll_labour_partner})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                startActivityForResult(new Intent(this, ProjectAddGroupActivity.class), REQUEST_FOR_ADD_GROUP);
                break;
            case R.id.ll_labour_partner:
                // The picker works on whatever mPartnerList holds at the time of the tap, so
                // before the partner answer arrives it shows an empty list.
                PopupWindowUtils.newInstance(this).showBottomPickWindow(view, mPartnerList,
                        new PickCommonAdapter.OnItemPickListener() {
                            @Override
                            public void onItemPick(int position) {
                                tvPickPartner.setText(mPartnerList.get(position));
                                labourPartnerId = (mPartnerMap.get(mPartnerList.get(position)));
                                //进行刷新
                                refreshLayout.autoRefresh();
                            }
                        });
                break;
        }
    }

    @Override
    public void showList(List<CooperationListInfo> data) {
        // Entries are appended to the lists created at field initialisation, and only initData
        // requests them, so they are filled once.
        for (CooperationListInfo info : data) {
            mPartnerList.add(info.getCoopName());
            mPartnerMap.put(info.getCoopName(), info.getInvitedrAccount());
        }
        String allPartner = "全部";
        mPartnerList.add(0, allPartner);
        // Mapping the all-partners label to null lets the same lookup in onItemPick clear the
        // filter.
        mPartnerMap.put(allPartner, null);
    }

    /**
     * Delivered on the main thread because the handler touches the refresh layout. Flags other
     * than the three listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGroupEvent event) {
        switch (event.getEventFlag()) {
            case Contract.UpdateGroupEventFlag.UPDATE_GROUP_SUCCESS:
            case Contract.UpdateGroupEventFlag.GROUP_LEAVE_SUCCESS:
            case Contract.UpdateGroupEventFlag.GROUP_ENTER_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_ADD_GROUP:
                    // Only a RESULT_OK return from the add-group screen reloads the list. A
                    // cancelled add leaves the list as it was.
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
