/*
 * Wage statistics list filtered by one project and one month. ProjectListPresenter supplies
 * projects for a bottom picker, and WagesEnterprisePresenter returns pages of wage rows. Picking a
 * project or a month stores projId or wagesMonth and calls autoRefresh, so page 1 is fetched again
 * with both filters. Until a choice is made, each filter is null and is sent as null.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectListContract;
import com.zallalia.bluecollar.http.contract.wages.WagesEnterpriseContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.model.WagesModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectListPresenter;
import com.zallalia.bluecollar.http.presenter.wages.WagesEnterprisePresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.WagesEnterpriseAdapter;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.adapter.PickProjectAdapter;

import java.util.Calendar;
import java.util.Date;

public class WagesEnterpriseActivity extends BaseListActivity implements WagesEnterpriseContract.View, ProjectListContract.View {

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Loads the paged wage rows; its results arrive in showWagesList.
     */
    private WagesEnterprisePresenter presenter;
    /**
     * Loads the projects offered by the project picker; its results arrive in showProjectList.
     */
    private ProjectListPresenter projectPresenter;
    private WagesEnterpriseAdapter adapter;
    /**
     * Month filter in yyyy-MM form, set only by the date picker.
     */
    private String wagesMonth;
    /**
     * Project filter, set only when a project is picked from the list.
     */
    private String projId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_enterprise);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资统计");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new WagesEnterpriseAdapter(this));
        super.initUI();
    }

    @Override
    protected void initData() {
        projectPresenter = new ProjectListPresenter(this, ManagerModel.newInstance());
        addPresenter(projectPresenter);
        presenter = new WagesEnterprisePresenter(this, WagesModel.newInstance());
        addPresenter(presenter);
        // Runs after both presenters are created, so neither is null if the base class begins
        // loading.
        super.initData();
    }

    @Override
    protected void refresh() {
        // Page 1 with the current project and month filters, which may still be null.
        presenter.getWagesEnterpriseList(projId, wagesMonth, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page, advanced in showWagesList after each appended page.
        presenter.getWagesEnterpriseList(projId, wagesMonth, pageNum);
    }

    @Override
    public void showWagesList(PageInfo<WagesManagerInfo> data) {
        // On a refresh the list is replaced and the next page is 2. Otherwise rows
        // are appended and pageNum advances by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // For example, total 40 with 40 rows shown disables load-more; 30 rows shown keeps it
        // enabled.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    private void selectDate() {
        // The picker opens on the current month.
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // January 1970 is the earliest selectable month; the latest is the current one.
        startDate.set(1970, Calendar.JANUARY, 1);
        // Left at now, so no future month can be chosen.
        Calendar endDate = Calendar.getInstance();

        PickerDialogHelper.showYearMonthPicker(this, currentDate, startDate, endDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label uses a dotted year.month form, while the request value uses the
                // hyphenated yyyy-MM form.
                tvDate.setText(DateUtils.date2str(date, "yyyy.MM"));
                wagesMonth = DateUtils.date2str(date, "yyyy-MM");
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_project_name, R.id.tv_date})
    public void onViewClicked(View view) {
        // Other ids fall through with no action.
        switch (view.getId()) {
            case R.id.tv_date:
                selectDate();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_project_name:
                // Projects are fetched again on every tap; the picker only opens when
                // showProjectList receives the result.
                projectPresenter.getProjectList();
                break;
        }
    }

    @Override
    public void showProjectList(PageInfo<ProjectListInfo> data) {
        // The listener captures data, so the picked position indexes the same list the picker
        // displayed.
        PopupWindowUtils.newInstance(this).showPickProjectBottom(tvProjectName, data.getList(), new PickProjectAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                projId = data.getList().get(position).getProjId();
                tvProjectName.setText(data.getList().get(position).getProjName());
                // Refetches page 1 with the new project and the current month.
                refreshLayout.autoRefresh();
            }
        });
    }
}
