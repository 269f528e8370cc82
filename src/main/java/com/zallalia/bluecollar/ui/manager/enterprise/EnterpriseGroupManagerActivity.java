/*
 * Group management screen: a paged list of groups, filtered by project and labour partner, with a
 * header showing the group total and a person count. Each filter has its own dictionary view and
 * presenter. Its name list is fetched on the first tap, and the picker opens once it arrives.
 * Picking a name sets projectId or mPartnerAccount, asks for the person count again, and starts an
 * automatic refresh. refresh and loadMore then query EGroupLibraryPresenter with those two ids.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.EGroupLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.EGroupLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectDictPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.common.QueryProjectDictView;
import com.zallalia.bluecollar.ui.common.adapter.PickProjectDictAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.EGroupManagerAdapter;
import com.zallalia.bluecollar.util.PopupWindowUtils;

import java.util.List;

/**
 * 班组管理
 */
public class EnterpriseGroupManagerActivity extends BaseListActivity implements EGroupLibraryContract.View {

    @BindView(R.id.rb_project_name)
    RadioButton rbProjectName;
    @BindView(R.id.rb_labour_partner)
    RadioButton rbLabourPartner;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_group_number)
    TextView tvGroupNumber;
    @BindView(R.id.tv_group_size)
    TextView tvGroupSize;

    /**
     * Name list and name-to-id map for the project picker. Created in initData, not at
     * declaration.
     */
    private QueryProjectDictView mProjectInfoView;
    private ProjectDictPresenter mProjectListPresenter;
    /**
     * Name list and map for the labour partner picker.
     */
    private QueryProjectDictView mPartnerInfoView;
    private ProjectDictPresenter mPartnerListPresenter;
    private EGroupManagerAdapter adapter;
    private EGroupLibraryPresenter eGroupLibraryPresenter;
    String projectId;
    String labourPartnerId;
    /**
     * Partner id taken from the partner map. It is sent with the group list, person count and both
     * dictionary queries.
     */
    private String mPartnerAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_group_manager);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("班组管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new EGroupManagerAdapter(this));
    }

    @Override
    protected void initData() {
        mProjectInfoView = new QueryProjectDictView();
        mProjectListPresenter = new ProjectDictPresenter(mProjectInfoView, ManagerModel.newInstance());
        addPresenter(mProjectListPresenter);
        mProjectInfoView.setOnQuerySuccess(new QueryProjectDictView.OnQuerySuccessListener() {
            @Override
            public void querySuccess(List<String> dictNam) {
                showProjectDictWindow(0, rbProjectName, mProjectInfoView.getDictName(), "项目名称");
            }
        });

        mPartnerInfoView = new QueryProjectDictView();
        mPartnerListPresenter = new ProjectDictPresenter(mPartnerInfoView, ManagerModel.newInstance());
        addPresenter(mPartnerListPresenter);
        mPartnerInfoView.setOnQuerySuccess(new QueryProjectDictView.OnQuerySuccessListener() {
            @Override
            public void querySuccess(List<String> dictNam) {
                showProjectDictWindow(1, rbLabourPartner, mPartnerInfoView.getDictName(), "劳务合作方");
            }
        });

        eGroupLibraryPresenter = new EGroupLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(eGroupLibraryPresenter);
        // Requests the first person count before any filter is picked, so both ids are still null
        // here.
        eGroupLibraryPresenter.getPersonNum(mPartnerAccount, projectId);
        super.initData();
    }

    @Override
    protected void refresh() {
        eGroupLibraryPresenter.getEGroupLibrary(1, mPartnerAccount, projectId);
    }

    @Override
    protected void loadMore() {
        eGroupLibraryPresenter.getEGroupLibrary(pageNum, mPartnerAccount, projectId);
    }

    @OnClick({R.id.rb_project_name, R.id.rb_labour_partner})
    @Override
    public void onViewClicked(View view) {
        // The base click handling runs first, then the filter buttons are handled here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.rb_project_name:
                // An empty name list means the dictionary has not been fetched, so it is requested
                // with type "1" and the picker opens from the listener. Otherwise it opens
                // straight away.
                if (mProjectInfoView.getDictName().size() == 0) {
                    mProjectListPresenter.getProjectDict(mPartnerAccount, projectId, "1");
                } else {
                    showProjectDictWindow(0, rbProjectName, mProjectInfoView.getDictName(), "项目名称");
                }
                break;
            case R.id.rb_labour_partner:
                if (mPartnerInfoView.getDictName().size() == 0) {
                    mPartnerListPresenter.getProjectDict(mPartnerAccount, projectId, "2");
                } else {
                    showProjectDictWindow(1, rbLabourPartner, mPartnerInfoView.getDictName(), "劳务合作方");
                }
                break;
        }
    }

    @Override
    public void showList(PageInfo<EGroupLibraryInfo> data) {
        // After a refresh the list is replaced and the next page becomes 2. Otherwise the
        // page is appended and pageNum goes up by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more is turned off once the adapter holds at least the server total.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
        // The header shows the server total, not the rows loaded so far. A total of 42 with 10
        // rows loaded shows 42.
        tvGroupNumber.setText(String.valueOf(data.getTotal()));
    }

    @Override
    public void showPersonNumber(int num) {
        tvGroupSize.setText(String.valueOf(num));
    }

    /**
     * Opens a pick list anchored on the given radio button. Picking a name updates the filter
     * first, so the person count request and the refresh that follow both use the new id. The
     * button text is also changed to the picked name.
     */
    public void showProjectDictWindow(final int position, final RadioButton radioButton, List<String> dictName, String defaultStr) {
        PopupWindowUtils.newInstance(this)
                .showPickList(radioButton, radioButton, dictName, new PickProjectDictAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(String name) {
                        resetFilterInfo(position, name);
                        radioButton.setText(name);
                        eGroupLibraryPresenter.getPersonNum(mPartnerAccount, projectId);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    //根据选中的名称更新筛选条件
    private void resetFilterInfo(int position, String value) {
        // Position 0 maps the name through the project map and position 1 through the partner map.
        // A name missing from the map sets the filter to null.
        switch (position) {
            case 0:
                projectId = mProjectInfoView.getDictTypeMap().get(value);
                break;
            case 1:
                mPartnerAccount = mPartnerInfoView.getDictTypeMap().get(value);
                break;
            default:
                break;
        }
    }
}
