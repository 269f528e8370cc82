/*
 * Shows the attendance records of the current project as a paged list in two kinds: type 1 (work)
 * and type 2 (piece), each with its own adapter and header row. The chosen group and month are
 * kept in fields and sent with the type to the form presenter on every refresh and load-more. The
 * presenter answers through showAttendanceRecordWorkForm or showAttendanceRecordPieceForm, which
 * replace or append rows depending on loadType and keep pageNum and load-more in step. The group
 * list is fetched in initData and cached, and the group picker reuses that cache or fetches it
 * again. Share downloads a spreadsheet for the chosen group and month once file permission is
 * granted.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordFormContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.DownloadFilePresenter;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordFormPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceRecordPieceAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceRecordWorkAdapter;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 考勤记录
 */
public class AttendanceRecordFragment extends BaseListFragment implements
        AttendanceRecordFormContract.View,
        ProjectGroupContract.View, DownloadFileContract.View {
    @BindView(R.id.tv_type_work)
    TextView tvTypeWork;
    @BindView(R.id.tv_type_piece)
    TextView tvTypePiece;
    @BindView(R.id.rb_pick_group)
    RadioButton rbPickGroup;
    @BindView(R.id.rb_pick_date)
    RadioButton rbPickDate;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_piece)
    LinearLayout llPiece;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    public static final String TAG = AttendanceRecordFragment.class.getName();
    private AttendanceRecordPieceAdapter pieceAdapter;
    private AttendanceRecordWorkAdapter workAdapter;
    private AttendanceRecordFormPresenter presenter;
    public ProjectGroupPresenter groupPresenter;
    /**
     * Selects the list kind: 1 for work, 2 for piece; the type tabs set it, and every request
     * sends it.
     */
    private int type = 1;
    private String projectId;
    /**
     * groupId and yearMonth start null and are passed as they are until the user picks a group or
     * a month.
     */
    private String groupId;
    private String yearMonth;
    /**
     * Set to the current time in initData and used only as the month picker's starting position.
     */
    private Date selectDate;
    private List<GGroupLibraryInfo> groupData = new ArrayList<>();
    /**
     * Set when the user taps the group picker so the next showProjectAllGroupList opens the popup;
     * the fetch in initData leaves it false, so that result is only cached.
     */
    private boolean isSelectGroup = false;
    /**
     * Total row count from the last work-list response; shareRecord refuses to export while it is
     * 0. Piece responses do not update it.
     */
    private int total = 0;
    private String fileName;
    /**
     * Relative download path for the spreadsheet export, handed to DownLoadFileEntity.
     */
    private static final String RECORD_FORM_SHARE_URL = "writework/downWork.do";
    private DownloadFilePresenter mDownloadPresenter;
    private DownLoadFileEntity mDownloadEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_record, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, including the first time it is
        // shown.
        onRefresh(refreshLayout);
    }

    @Override
    protected void initUI() {
        // Read once from the application-wide field; a later change there is not seen by this
        // fragment.
        projectId = MyApplication.projectId;
        workAdapter = new AttendanceRecordWorkAdapter(getContext());
        pieceAdapter = new AttendanceRecordPieceAdapter(getContext());
        pieceAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // The status view opens the acceptance screen for the item; a tap anywhere else
                // opens the detail screen with the month formatted from createTime and mode 1.
                switch (view.getId()) {
                    case R.id.tv_status: {
                        //验收
                        AttendanceRecordPieceSetActivityStarter.start(mContext, pieceAdapter.getItem(position).getItemName(), pieceAdapter.getItem(position).getId());
                    }
                    break;
                    default:
                        AttendanceRecordDetailActivityStarter.start(mContext, projectId, pieceAdapter.getItem(position).getGroupId()
                                , pieceAdapter.getItem(position).getUserAccount(), DateUtil.format(pieceAdapter.getItem(position).getCreateTime(), "yyyy-MM"), 1);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The work adapter is attached first to match the default type 1.
        recyclerView.setAdapter(workAdapter);
        workAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                AttendanceRecordDetailActivityStarter.start(mContext, projectId, workAdapter.getItem(position).getGroupId()
                        , workAdapter.getItem(position).getUserAccount(), workAdapter.getItem(position).getYearMonth(), 0);
            }
        });
        super.initUI();
    }

    @Override
    protected void initData() {
        selectDate = Calendar.getInstance().getTime();
        groupPresenter = new ProjectGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(groupPresenter);
        // This first fetch runs with isSelectGroup false, so its result only fills groupData and
        // opens no popup.
        groupPresenter.getProjectAllGroupList(projectId);
        presenter = new AttendanceRecordFormPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        mDownloadPresenter = new DownloadFilePresenter(this, CommonModel.newInstance());
        addPresenter(mDownloadPresenter);
    }

    @Override
    protected void refresh() {
        // Refresh always asks for page 1; the response callback then sets pageNum to 2.
        presenter.getAttendanceRecordForm(type, projectId, groupId, yearMonth, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum already holds the next page to ask for, because each callback sets or advances
        // it.
        presenter.getAttendanceRecordForm(type, projectId, groupId, yearMonth, pageNum);
    }

    @Override
    public void showProjectAllGroupList(final List<GGroupLibraryInfo> data) {
        // The cache is replaced even when no popup is opened.
        groupData = data;
        if (isSelectGroup) {
            // The flag is cleared before the popup opens, so a later fetch result does not open it
            // again.
            isSelectGroup = false;
            PopupWindowUtils.newInstance(getContext()).showPickGroup(rbPickGroup, vLine, data, new PickGroupAdapter.OnItemPickListener() {
                @Override
                public void onItemPick(int position) {
                    rbPickGroup.setText(data.get(position).getName());
                    // Storing the id before autoRefresh makes the refresh request use the new
                    // group.
                    groupId = data.get(position).getId();
                    rbPickGroup.setChecked(false);
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void showAttendanceRecordWorkForm(PageInfo<AttendanceWorkInfo> data) {
        // A refresh replaces the list and restarts paging. Any other value appends the page at
        // the end.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            workAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // Example: after a refresh pageNum is 2, the first load-more asks for page 2, and its
            // response moves pageNum to 3.
            pageNum = 2;
        } else {
            pageNum++;
            workAdapter.insertData(workAdapter.getItemCount(), data.getList());
        }
        // Load-more stays on while the adapter holds fewer rows than the server total; for
        // example, a total of 25 with 20 shown keeps it on, and after 25 it is off.
        if (data.getTotal() <= workAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
        // Kept only for the empty-list check in shareRecord.
        total = data.getTotal();
    }

    @Override
    public void showAttendanceRecordPieceForm(PageInfo<AttendancePieceInfo> data) {
        // Same paging as the work list, but total is not updated here.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            pieceAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            pieceAdapter.insertData(pieceAdapter.getItemCount(), data.getList());
        }
        if (data.getTotal() <= pieceAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    private void selectDate() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(selectDate);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 2 - 1 makes the earliest selectable month February
        // 1970; the latest is the current date.
        startDate.set(1970, 2 - 1, 1);
        Calendar endDate = Calendar.getInstance();
        PickerDialogHelper.showYearMonthPicker(getContext(), currentDate, startDate, endDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same "yyyy-MM" text is sent as the request filter and shown as the button
                // label.
                yearMonth = DateUtils.date2str(date, "yyyy-MM");
                rbPickDate.setText(yearMonth);
                rbPickDate.setChecked(false);
                refreshLayout.autoRefresh();
            }
        });
    }

    private void shareRecord() {
        // Checks run in order (group, then month, then a non-empty list), and only the first
        // failing message is shown.
        if (TextUtils.isEmpty(groupId)) {
            showError("请选择班组");
        } else if (TextUtils.isEmpty(yearMonth)) {
            showError("请选择时间");
        } else if (total == 0) {
            showError("列表为空");
        } else {
            // The download starts only in onGranted; a denial shows a message and nothing is
            // fetched.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // The group name comes from the picker button's label, which the group popup
                    // sets to the picked group's name.
                    String groupName = rbPickGroup.getText().toString().trim();
                    // The file name joins a fixed prefix, the group name and the month, with an
                    // .xlsx extension.
                    fileName = "计工统计表_" + groupName + "_" + yearMonth + ".xlsx";
                    RequestParams params = new RequestParams();
                    params.put("projId", projectId);
                    params.put("groupId", groupId);
                    params.put("yearMonth", yearMonth);
                    mDownloadEntity = new DownLoadFileEntity().setFileName(fileName)
                            .setDownloadUrl(RECORD_FORM_SHARE_URL)
                            .setParams(params)
                            .setDownloadTips("正在下载计工统计表...")
                            .setShareTips("分享计工统计表");
                    mDownloadPresenter.downloadFileToShare(getActivity(), mDownloadEntity);
                }

                @Override
                public void onDenied(String permission) {
                    showError("请在设置中打开文件读取权限");
                }
            });
        }
    }

    @OnClick({R.id.tv_share, R.id.tv_type_work, R.id.tv_type_piece, R.id.rb_pick_date, R.id.rb_pick_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share: {
                shareRecord();
            }
            break;
            case R.id.tv_type_work: {
                type = 1;
                // Share is shown only for the work list; the piece tab hides it.
                tvShare.setVisibility(View.VISIBLE);
                tvTypeWork.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                tvTypeWork.setBackgroundResource(R.drawable.bg_frame_color_main_4dp);
                tvTypePiece.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_666666));
                tvTypePiece.setBackgroundResource(R.drawable.bg_rectangle_grey_e6e6e6_4dp);
                llWork.setVisibility(View.VISIBLE);
                llPiece.setVisibility(View.GONE);
                // Swaps the adapter on the recycler; autoRefresh then reloads page 1, and the
                // response fills the adapter that matches its kind.
                recyclerView.setAdapter(workAdapter);
                refreshLayout.autoRefresh();
            }
            break;
            case R.id.tv_type_piece: {
                type = 2;
                tvShare.setVisibility(View.GONE);
                tvTypeWork.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_666666));
                tvTypeWork.setBackgroundResource(R.drawable.bg_rectangle_grey_e6e6e6_4dp);
                tvTypePiece.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                tvTypePiece.setBackgroundResource(R.drawable.bg_frame_color_main_4dp);
                llWork.setVisibility(View.GONE);
                llPiece.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(pieceAdapter);
                refreshLayout.autoRefresh();
            }
            break;
            case R.id.rb_pick_date: {
                selectDate();
            }
            break;
            case R.id.rb_pick_group: {
                // With a cached list the popup opens at once; otherwise it opens when the fetched
                // list arrives, even if that list is empty.
                isSelectGroup = true;
                if (groupData.size() > 0) {
                    showProjectAllGroupList(groupData);
                } else {
                    groupPresenter.getProjectAllGroupList(projectId);
                }
            }
            break;
        }
    }

}
