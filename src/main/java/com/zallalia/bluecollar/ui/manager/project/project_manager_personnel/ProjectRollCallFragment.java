/*
 * Runs a project-wide roll call on top of CalendarRollCallFragment. It hides the group picker and
 * routes taps on both inherited lists to addRollCallDate, which calls a person or changes their
 * time. The calendar starts after the parent's data setup, the count is fetched only once a date
 * is set, and web edits or manager deletions reload the list. An extra button adds another
 * numbered roll-call tab.
 */
package com.zallalia.bluecollar.ui.manager.project.project_manager_personnel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.ProjectManagerEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRollCallContract;
import com.zallalia.bluecollar.ui.manager.group.CalendarRollCallFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectRollCallFragment extends CalendarRollCallFragment implements AttendanceRollCallContract.View {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_roll_call, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        // The parent builds the views and adapters first; the listeners below need workerAdapter
        // and rollCallAdapter to exist.
        super.initUI();
        tvGroupSelect.setVisibility(View.GONE);
        workerAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {//点击人员列表添加日点名
            @Override
            public void onViewClick(View view, int position) {
                addRollCallDate(view, position);
            }
        });
        rollCallAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {//点击已点名的人员后再次点名，更改时间
            @Override
            public void onViewClick(View view, int position) {
                addRollCallDate(view, position);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Called after super.initData, so the calendar starts only once the parent's data setup
        // has run.
        initCalendar();
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void refreshUI() {
        // Only the roll-call count is reloaded here. The list reloads on EDIT_SUCCESS and
        // DELETE_MANAGER_PERSON.
        getRollCallCount();
    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {

    }

    @Override
    @OnClick(R.id.tv_add_roll_call_count)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_roll_call_count:
                // The number follows the list size: with 2 tabs the new one is 点名3.
                // setTabflowlayout then redraws the tabs.
                rollCallTabTitles.add("点名"+(rollCallTabTitles.size()+1));
                setTabflowlayout();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                getRollCallList();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectManagerEvent(ProjectManagerEvent event) {
        int msgType = event.getFlag();
        switch (msgType) {
            case Contract.ProjectManagerEventFlag.DELETE_MANAGER_PERSON:
                getRollCallList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void getRollCallCount() {
        // Skips the request until a date is set, because the count is for one day.
        if (!TextUtils.isEmpty(dateTime)) {
            // presenter, projectId, groupId and dateTime are all inherited from
            // CalendarRollCallFragment.
            presenter.getAttendanceRollCallCount(projectId, 1, groupId, dateTime);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent is destroyed, so events stop with the fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
