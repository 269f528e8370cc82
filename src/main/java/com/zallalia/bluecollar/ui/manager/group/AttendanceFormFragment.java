/*
 * Shows a manager's monthly attendance table for one work group of the current project: a
 * clocked/unclocked summary bar, a paged list of rows, and a button that exports the month as a
 * spreadsheet to share. Picking a group sets groupId and starts the refresh layout's auto refresh.
 * onRefresh then asks the presenter for both the summary counts and page 1, while onLoadmore asks
 * for page pageNum. Results return through showAttendanceFormData and showAttendanceFormList, and
 * hideProgress closes whichever refresh or load-more indicator was running. A roll-call change
 * posted on the EventBus also forces a reload; the bus registration made in initData is undone in
 * onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RollCallEvent;
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.contract.manager.AttendanceFormContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.DownloadFilePresenter;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceFormPresenter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceFormAdapter;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.ScrollRecycleView;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤表
 */

public class AttendanceFormFragment extends AttendanceCalendarFragment implements
        AttendanceFormContract.View, DownloadFileContract.View , ProjectGroupContract.View, OnRefreshLoadmoreListener {
    /**
     * The default load type 0 is neither REFRESH nor LOAD_MORE, so hideProgress treats a load
     * before any refresh as a load-more.
     */
    public static final String TAG = AttendanceFormFragment.class.getName();

    /**
     * Relative path stored as the download URL of the share entity; it is sent with the projId,
     * groupId and yearMonth params built when sharing.
     */
    private static final String DOWNLOAN_FILE_URL = "attence/downAttence.do";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_date_1)
    TextView tvDate1;
    @BindView(R.id.tv_date_2)
    TextView tvDate2;
    @BindView(R.id.tv_date_3)
    TextView tvDate3;
    @BindView(R.id.tv_date_4)
    TextView tvDate4;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_calendar_day)
    ScrollRecycleView rlCalendarDay;
    @BindView(R.id.bt_floating_share)
    Button btFloatingShare;
    @BindView(R.id.ll_form)
    HorizontalScrollView llForm;
    @BindView(R.id.ll_progress_bar)
    RelativeLayout llProgressBar;
    @BindView(R.id.tv_clocked_count)
    TextView tvClockedCount;
    @BindView(R.id.tv_unclock_count)
    TextView tvUnclockCount;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.tv_group_select)
    TextView tvGroupSelect;

    private DownloadFilePresenter mDownloadFilePresenter;
    private AttendanceFormPresenter presenter;
    private AttendanceFormAdapter adapter;
    private String projectId;
    /**
     * Next page to ask for on load-more. A refresh fetches page 1 and sets this to 2, and each
     * load-more result adds one.
     */
    protected int pageNum = 0;
    /**
     * Set to REFRESH by pull-to-refresh and LOAD_MORE by load-more. showAttendanceFormList and
     * hideProgress branch on it.
     */
    protected int loadType;

    /**
     * Created on the first granted share and then reused; only its file name and params are
     * replaced on later shares.
     */
    private DownLoadFileEntity mDownLoadEntity; // 下载文件参数
    /**
     * True until the first group list arrives, so the first group is auto-selected only once.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_group_form, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        btFloatingShare.setVisibility(View.VISIBLE);
        projectId = MyApplication.projectId;
        tvName.setHint("姓名");
        tvGroupName.setHint("班组名");
        String tableTitle = getString(R.string.attendance_table_title);
        tvDate1.setHint(tableTitle);
        tvDate2.setHint(tableTitle);
        tvDate3.setHint(tableTitle);
        tvDate4.setHint(tableTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttendanceFormAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Load-more stays off until showAttendanceFormList sees that the server total exceeds the
        // rows held, so it cannot fire before a first refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        initCalendar();
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws if the same subscriber registers twice, which would
        // happen if initData ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new AttendanceFormPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);

        mDownloadFilePresenter = new DownloadFilePresenter(this, CommonModel.newInstance());
        addPresenter(mDownloadFilePresenter);
    }

    @Override
    public void showAttendanceFormList(PageInfo<AttendanceFormInfo> data) {
        llForm.setVisibility(View.VISIBLE);
        // A refresh replaces all rows and scrolls to the top; any other load appends the page
        // after the existing rows.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Example with a total of 45 and pages of 20: a refresh holds 20 rows, so load-more turns
        // on. The next two loads give 40 and then 45 rows, and 45 <= 45 turns load-more off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新
        if (!TextUtils.isEmpty(groupId)) {
            loadType = Consts.XR_LOAD_TYPE.REFRESH;
            // Two requests per refresh: the clock-in counts for the day and page 1 of the list.
            presenter.getAttendanceFormData(projectId, groupId, dateTime);
            presenter.getAttendanceFormList(projectId, groupId, dateTime, 1);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //上拉加载
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        // No groupId check is needed, since load-more is only enabled after a list result, and
        // that needs a chosen group.
        presenter.getAttendanceFormList(projectId, groupId, dateTime, pageNum);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Shows the no-data view whenever the adapter holds zero rows after a load ends.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showAttendanceFormData(int isAttenceNum, int noAttenceNum) {
        llProgressBar.setVisibility(View.VISIBLE);
        //设置打卡统计
        tvClockedCount.setText("已打卡(" + isAttenceNum + "人)");
        tvUnclockCount.setText("未打卡(" + noAttenceNum + "人)");
        // The bar's max is everyone counted and its progress is those clocked in. For example, 12
        // clocked and 3 not gives max 15 with progress 12, a bar four-fifths full.
        progressBar.setMax(isAttenceNum + noAttenceNum);
        progressBar.setProgress(isAttenceNum);
    }

    @Override
    public void showErrorResult() {
        // On a failed request both the table and the summary bar are hidden.
        llForm.setVisibility(View.GONE);
        llProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void refreshUI() {
        if (!TextUtils.isEmpty(groupId)) {
            // autoRefresh plays the pull animation and calls onRefresh through the listener set in
            // initUI, so both the counts and the list reload.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 工程包含的所有班组
     * @param data
     */
    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        // Caches the list so later taps on the group picker reuse it instead of fetching again.
        groupData = data;
        // The popup opens only after a tap on the picker, which sets isSelectGroup. Clearing the
        // flag keeps later list arrivals from reopening it.
        if (isSelectGroup) {
            //如果不是点击的选择班组则不显示 pickgrouppop
            isSelectGroup = false;
            PopupWindowUtils.newInstance(getContext()).showPickGroupBottom(tvGroupSelect, data, new PickGroupAdapter.OnItemPickListener() {
                @Override
                public void onItemPick(int position) {
                    //班组选择之后
                    groupName = data.get(position).getName();
                    tvGroupSelect.setText(data.get(position).getName());
                    groupId = data.get(position).getId();
                    // Reloads the counts and page 1 for the newly picked group.
                    refreshLayout.autoRefresh();
                }
            });
        }
        if (isFirst) { //默认初次加载选中第一个班组
            isFirst = false;
            // An empty list leaves groupId unset, so refresh requests nothing and sharing shows an
            // error until a group is picked.
            if (groupData.size() > 0) {
                groupName = groupData.get(0).getName();
                tvGroupSelect.setText(groupName);
                groupId = groupData.get(0).getId();
                refreshUI();
            }
        }
    }

    @Override
    @OnClick({R.id.tv_date, R.id.tv_today, R.id.bt_floating_share, R.id.tv_group_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                selectDate();
                break;
            case R.id.tv_today:
                setToday();
                break;
            case R.id.bt_floating_share:
                // The export request needs a group id, so sharing stops here with an error prompt.
                if (TextUtils.isEmpty(groupId)) {
                    showError("请选择班组");
                    return;
                }
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                        PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // yearMonth is dateTime without its last three characters; a
                                // dateTime shorter than three characters would make substring
                                // throw.
                                String yearMonth = dateTime.substring(0, dateTime.length() - 3);
                                RequestParams params = new RequestParams();
                                params.put("projId", projectId);
                                params.put("groupId", groupId);
                                params.put("yearMonth", yearMonth);
                                // The tips and URL are set once; the file name and params are set
                                // every time, because the group and month can change between
                                // shares.
                                if (mDownLoadEntity == null) {
                                    mDownLoadEntity = new DownLoadFileEntity();
                                    mDownLoadEntity.setShareTips("分享考勤信息");
                                    mDownLoadEntity.setDownloadUrl(DOWNLOAN_FILE_URL);
                                    mDownLoadEntity.setDownloadTips("正在下载考勤信息...");
                                }
                                // The file name joins the picker's label text, yearMonth and a
                                // fixed suffix ending in .xlsx.
                                mDownLoadEntity.setFileName(tvGroupSelect.getText().toString() + yearMonth + "考勤信息.xlsx");
                                mDownLoadEntity.setParams(params);
                                mDownloadFilePresenter.downloadFileToShare(getActivity(), mDownLoadEntity);
                            }

                            @Override
                            public void onDenied(String permission) {
                                showError("请在设置中打开文件读取权限");
                            }
                        });

                break;
            case R.id.tv_group_select:
                // Tells showProjectAllGroupList that this list arrival comes from a tap, so it
                // should open the picker popup.
                isSelectGroup = true;
                // Uses the cached groups when there are any. Otherwise it fetches them, and the
                // result arrives in showProjectAllGroupList, which then opens the popup.
                if (groupData.size() > 0) {
                    showProjectAllGroupList(groupData);
                } else {
                    groupPresenter.getProjectAllGroupList(projectId);
                }
                break;
        }
    }

    /**
     * MAIN thread mode is needed because the handler touches the refresh layout's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRollCallEvent(RollCallEvent event) {
        // Only ROLL_CALL_CHANGE reloads the form; all other flags are ignored.
        if (event.getEventFlag() == Contract.RollCallEventFlag.ROLL_CALL_CHANGE) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events are no longer delivered to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
