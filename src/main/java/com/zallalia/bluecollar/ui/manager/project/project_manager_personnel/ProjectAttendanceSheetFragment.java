/*
 * Shows a project's attendance for one day: a summary of clocked and unclocked people with a
 * progress bar, and a paged list of people. A refresh asks the presenter for the counts and page
 * 1, and load-more asks for pageNum. Refreshes come from refreshUI, a pull or an event. The
 * presenter answers through showAttendanceFormData, showAttendanceFormList, showErrorResult and
 * hideProgress, which read loadType to replace or append rows and to end the matching animation.
 * The calendar, groupId and dateTime are inherited from AttendanceCalendarFragment, and edit or
 * delete events from other screens trigger a reload.
 */
package com.zallalia.bluecollar.ui.manager.project.project_manager_personnel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.ProjectManagerEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceFormContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceFormPresenter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceFormAdapter;
import com.zallalia.bluecollar.ui.manager.group.AttendanceCalendarFragment;
import com.zallalia.bluecollar.util.widget.ScrollRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:项目考勤表Fragment
 */

public class ProjectAttendanceSheetFragment extends AttendanceCalendarFragment implements AttendanceFormContract.View, ProjectGroupContract.View, OnRefreshLoadmoreListener {
    @BindView(R.id.rl_calendar_day)
    ScrollRecycleView rlCalendarDay;
    @BindView(R.id.tv_clocked_count)
    TextView tvClockedCount;
    @BindView(R.id.tv_unclock_count)
    TextView tvUnclockCount;
    @BindView(R.id.tv_date_1)
    TextView tvDate1;
    @BindView(R.id.tv_date_2)
    TextView tvDate2;
    @BindView(R.id.tv_date_3)
    TextView tvDate3;
    @BindView(R.id.tv_date_4)
    TextView tvDate4;
    @BindView(R.id.ll_form)
    HorizontalScrollView llForm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group_select)
    TextView tvGroupSelect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_progress_bar)
    RelativeLayout llProgressBar;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    private AttendanceFormAdapter adapter;
    private AttendanceFormPresenter presenter;
    /**
     * Read from MyApplication.projectId in initUI, so the project is fixed once the UI is built.
     */
    private String projectId;
    /**
     * Next page for load-more. It starts at 0, is set to 2 after a refresh has shown page 1, and
     * grows by one for each appended page.
     */
    protected int pageNum = 0;

    /**
     * Set to REFRESH by onRefresh and to LOAD_MORE by onLoadmore. showAttendanceFormList and
     * hideProgress use it to choose between replacing and appending, and to finish the matching
     * animation.
     */
    protected int loadType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_group_form, container, false);
        return view;
    }


    @Override
    protected void initUI() {
        projectId = MyApplication.projectId;
        tvName.setHint("姓名");
        // This sheet covers the whole project, so the group picker from the shared layout is
        // hidden.
        tvGroupSelect.setVisibility(View.GONE);
        String tableTitle = getString(R.string.attendance_table_title);
        tvDate1.setHint(tableTitle);
        tvDate2.setHint(tableTitle);
        tvDate3.setHint(tableTitle);
        tvDate4.setHint(tableTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new AttendanceFormAdapter(getContext()));
        // Load-more stays off until a page shows that the total exceeds the rows loaded.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Runs after the adapter and refresh listener are in place.
        initCalendar();
    }

    @Override
    protected void initData() {
        presenter = new AttendanceFormPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // EventBus rejects registering the same subscriber twice, so registration is guarded in
        // case initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void showAttendanceFormList(PageInfo<AttendanceFormInfo> data) {
        llForm.setVisibility(View.VISIBLE);
        // Example: a refresh returns page 1, so the list is replaced, scrolled to the top and
        // pageNum becomes 2. A load-more then requests page 2, appends it, and pageNum becomes 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            // pageNum only advances when a page actually arrives, so a load-more with no answer
            // asks for the same page next time.
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Example: a total of 25 with 20 rows loaded enables load-more; once 25 are loaded it is
        // disabled. A total of 0 with an empty list disables it as well.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }

    }

    @Override
    public void showAttendanceFormData(int isAttenceNum, int noAttenceNum) {
        llProgressBar.setVisibility(View.VISIBLE);
        tvClockedCount.setText("已打卡(" + isAttenceNum + "人)");
        tvUnclockCount.setText("未打卡(" + noAttenceNum + "人)");
        int total = isAttenceNum + noAttenceNum;
        // Percentage clocked, truncated by integer division: 3 clocked and 7 not gives 300 / 10 =
        // 30. A zero total gives 0 instead of dividing by zero.
        progressBar.setProgress(total == 0 ? 0 : (isAttenceNum * 100) / total);
    }

    @Override
    public void showErrorResult() {
        // Both the table and the summary are hidden; rows already in the adapter are not cleared.
        llForm.setVisibility(View.GONE);
        llProgressBar.setVisibility(View.GONE);
    }


    @Override
    protected void refreshUI() {
        // autoRefresh plays the pull animation and calls onRefresh, so every reload goes through
        // the same path.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        // groupId and dateTime are inherited fields, so the request uses the currently selected
        // group and day.
        presenter.getAttendanceFormList(projectId, groupId, dateTime, pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        // Two requests go out, for the counts and for page 1. The page is passed as 1 because
        // pageNum is only updated once the list arrives.
        presenter.getAttendanceFormData(projectId, groupId, dateTime);
        presenter.getAttendanceFormList(projectId, groupId, dateTime, 1);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Shows the empty-state view whenever the adapter holds no rows after a response.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            // Finishes whichever animation loadType says was started; the other one is left alone.
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    @OnClick({R.id.tv_date, R.id.tv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // selectDate and setToday are inherited from the calendar fragment.
                selectDate();
                break;
            case R.id.tv_today:
                setToday();
                break;
            default:
                break;
        }
    }

    /**
     * WebViewEvent flag EDIT_SUCCESS reloads the sheet; all other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * DELETE_MANAGER_PERSON is posted by ProjectManagerPersonnelListFragment after a delete, so the
     * sheet reloads then too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectManagerEvent(ProjectManagerEvent event) {
        int msgType = event.getFlag();
        switch (msgType) {
            case Contract.ProjectManagerEventFlag.DELETE_MANAGER_PERSON:
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches this fragment once it is being
        // torn down.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
