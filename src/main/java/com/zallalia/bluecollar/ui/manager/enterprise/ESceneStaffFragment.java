/*
 * Shows a paged list of on-site staff that can be filtered by project, labour partner and group,
 * each picked by name from a popup list. Each filter has its own QueryProjectDictView and
 * ProjectDictPresenter. The first tap on a filter fetches that dictionary, and the success
 * listener then opens the pick window; later taps reuse the loaded names. A picked name is mapped
 * to an id in resetFilterInfo and stored in projectId, foremanAccount or groupId. refresh and
 * loadMore pass all three ids to EStaffLibraryPresenter, whose page comes back through showList.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.GSceneStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.EStaffLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.EStaffLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectDictPresenter;
import com.zallalia.bluecollar.ui.common.QueryProjectDictView;
import com.zallalia.bluecollar.ui.manager.adapter.GSceneStaffAdapter;
import com.zallalia.bluecollar.ui.manager.group.BaseFilterFragment;

import java.util.List;

/**
 * 企业管理——场景库-现场人员
 */
public class ESceneStaffFragment extends BaseFilterFragment implements EStaffLibraryContract.View {


    /**
     * The three radio buttons are added to radioButtons in initRadioButton, in the order project,
     * partner, group. That gives them positions 0, 1 and 2.
     */
    @BindView(R.id.rb_project_name)
    RadioButton rbProjectName;
    @BindView(R.id.rb_labour_partne)
    RadioButton rbLabourPartner;
    @BindView(R.id.rb_group_type)
    RadioButton rbGroupType;
    private ProjectDictPresenter projectDictPresenter;
    private EStaffLibraryPresenter eStaffLibraryPresenter;
    /**
     * Receives the project dictionary query. Its name list fills the project picker, and its
     * name-to-id map turns a picked name back into projectId.
     */
    private QueryProjectDictView projectDictView = new QueryProjectDictView();
    /**
     * Null until a project is picked. It is sent with the staff list query and also with every
     * dictionary query.
     */
    private String projectId;
    /**
     * Holds the labour partner dictionary, kept apart from the other two so their name lists and
     * maps never mix.
     */
    private QueryProjectDictView foremanAccountView = new QueryProjectDictView();
    private ProjectDictPresenter foremanAccountPresenter;
    /**
     * Set from the partner map at position 1. Like projectId, it goes into both the list and
     * dictionary queries.
     */
    private String foremanAccount;
    /**
     * Holds the group dictionary for position 2.
     */
    private QueryProjectDictView groupIdView = new QueryProjectDictView();
    private ProjectDictPresenter groupIdPresenter;
    /**
     * Set only at position 2 and used only in the staff list query, not in the dictionary queries.
     */
    private String groupId;
    /**
     * Assigned in initUI. showList reads it, so it must exist before any page arrives.
     */
    private GSceneStaffAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_enterprise_staff_library, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new GSceneStaffAdapter(getActivity()));
        recyclerView.setBackgroundResource(R.color.color_white);
        super.initUI();
    }

    @Override
    protected void initRadioButton() {
        radioButtons.add(rbProjectName);
        radioButtons.add(rbLabourPartner);
        radioButtons.add(rbGroupType);
    }

    @Override
    protected void resetFilterValue(int position, Integer value) {

    }

    @Override
    protected void resetFilterInfo(int position, String value) {
        switch (position) {
            case 0:
                projectId = projectDictView.getDictTypeMap().get(value);
                break;
            case 1:
                foremanAccount = foremanAccountView.getDictTypeMap().get(value);
                break;
            case 2:
                groupId = groupIdView.getDictTypeMap().get(value);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        //项目名称
        projectDictPresenter = new ProjectDictPresenter(projectDictView, ManagerModel.newInstance());
        addPresenter(projectDictPresenter);
        projectDictView.setOnQuerySuccess(new QueryProjectDictView.OnQuerySuccessListener() {
            // Runs when a query succeeds. It ignores the dictNam argument and reads the names from
            // the view.
            @Override
            public void querySuccess(List<String> dictNam) {
                showProjectDictWindow(0, projectDictView.getDictName(), "项目名称");
            }
        });

        //劳务合作方
        foremanAccountPresenter = new ProjectDictPresenter(foremanAccountView, ManagerModel.newInstance());
        addPresenter(foremanAccountPresenter);
        foremanAccountView.setOnQuerySuccess(new QueryProjectDictView.OnQuerySuccessListener() {
            @Override
            public void querySuccess(List<String> dictNam) {
                showProjectDictWindow(1, foremanAccountView.getDictName(), "劳务合作方");
            }
        });

        //班组名称
        groupIdPresenter = new ProjectDictPresenter(groupIdView, ManagerModel.newInstance());
        addPresenter(groupIdPresenter);
        groupIdView.setOnQuerySuccess(new QueryProjectDictView.OnQuerySuccessListener() {
            @Override
            public void querySuccess(List<String> dictNam) {
                showProjectDictWindow(2, groupIdView.getDictName(), "班组名称");
            }
        });

        eStaffLibraryPresenter = new EStaffLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(eStaffLibraryPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        eStaffLibraryPresenter.getEnterpriseStaffLibrary(1, foremanAccount, groupId, projectId);
    }

    @Override
    protected void loadMore() {
        eStaffLibraryPresenter.getEnterpriseStaffLibrary(pageNum, foremanAccount, groupId, projectId);
    }

    @Override
    public void showList(PageInfo<GSceneStaffInfo> data) {
        // After a refresh the list is replaced, scrolled to the top, and the next page
        // becomes 2. Otherwise the page is appended and pageNum goes up by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while fewer items are shown than the server total. For example,
        // a total of 25 with pages of 10, 10 and 5 reaches 25 loaded after the third page, and
        // load-more switches off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @OnClick({R.id.rb_project_name, R.id.rb_labour_partne, R.id.rb_group_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_project_name:
                if (projectDictView.getDictName().size() == 0) {
                    projectDictPresenter.getProjectDict(foremanAccount, projectId, "1");
                } else {
                    showProjectDictWindow(0, projectDictView.getDictName(), "项目名称");
                }
                break;
            case R.id.rb_labour_partne:
                if (foremanAccountView.getDictName().size() == 0) {
                    foremanAccountPresenter.getProjectDict(foremanAccount, projectId, "2");
                } else {
                    showProjectDictWindow(1, foremanAccountView.getDictName(), "劳务合作方");
                }
                break;
            case R.id.rb_group_type:
                if (groupIdView.getDictName().size() == 0) {
                    groupIdPresenter.getProjectDict(foremanAccount, projectId, "3");
                } else {
                    showProjectDictWindow(2, groupIdView.getDictName(), "班组名称");
                }
                break;
            default:
                break;
        }
    }
}
