/*
 * Drives a project manager's punch-in screen: it gets the device location, loads nearby attendance
 * projects, checks whether the position is inside any attendance point of the selected project,
 * and lets the user punch in with a photo or open an outside-attendance map. A location fix
 * arrives in locationSuccess, which loads the project list the first time and later only re-checks
 * the range of the selected project. Range results arrive in showAttendanceStatus, which switches
 * the punch button between normal and outside mode and starts a one-second clock. A normal punch
 * goes through the camera, then onActivityResult, compressPicSuccess, showUploadSingleResult and
 * finally punchCard. The coordinates, the selected project and the parallel project and id lists
 * are shared by all these steps.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.logging.Logger;
import cdsp.android.util.DisplayUtils;
import cdsp.android.util.ToastUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollalor.photopicker.ImageCaptureManager;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceDotInfo;
import com.zallalia.bluecollar.data.info.AttendancePointListInfo;
import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.google.zxing.activity.CaptureActivity;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.contract.manager.AttendanceProjectContract;
import com.zallalia.bluecollar.http.contract.manager.ManagerPersonalContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceProjectPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ManagerPersonalPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceProjectAdapter;
import com.zallalia.bluecollar.ui.manager.personal.JobLoggingActivity;
import com.zallalia.bluecollar.ui.manager.personal.MyAttendanceActivity;
import com.zallalia.bluecollar.ui.manager.star.DangerReportActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivityStarter;
import com.zallalia.bluecollar.util.CommonUtil;
import com.zallalia.bluecollar.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 项经理（个人）
 */
public class ManagerPersonalFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        ManagerPersonalContract.View, AttendanceProjectContract.View, UploadContract.View {

    /**
     * The camera request uses the literal code 1 in startCamera and onActivityResult, so any new
     * request code must avoid 1, 2 and 3.
     */
    private static final int REQUEST_CODE_SCAN_QR_CODE = 2;
    private static final int REQUEST_CODE_SELECT_PROJECT = 3;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_project_empty)
    RelativeLayout rlProjectEmpty;
    @BindView(R.id.tv_empty_point_tips)
    TextView tvEmptyPointTips;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_attendance_status)
    ImageView ivAttendanceStatus;
    @BindView(R.id.tv_attendance_status)
    TextView tvAttendanceStatus;
    @BindView(R.id.tv_refresh_location)
    TextView tvRefreshLocation;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.btn_show_more_project)
    Button btnShowMoreProject;
    @BindView(R.id.ll_attendance)
    LinearLayout llAttendance;
    @BindView(R.id.ll_punch_card)
    LinearLayout llPunchCard;
    @BindView(R.id.ll_attendance_tips)
    LinearLayout llAttendanceTips;
    @BindView(R.id.tv_report_danger)
    TextView reportDangerText;
    @BindView(R.id.tv_view_attendance)
    TextView tvViewAttendance;

    /**
     * Created fresh for each photo in startCamera and rebuilt in onCreate on recreation, so the
     * photo path it holds survives until the camera result comes back.
     */
    private ImageCaptureManager mCaptureManager;
    /**
     * Runs the clock runnable on the main thread every second; onDestroy removes it.
     */
    private Handler mHandler = new Handler();
    private RefreshTimeRunnable mRefreshTimeRunnable = new RefreshTimeRunnable();

    /**
     * Last located position, kept both as a LatLng for distance checks and as doubles for
     * presenter calls and extras; all stay 0 until the first fix.
     */
    private LatLng mCurrentPoint;
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    private ManagerPersonalPresenter mPersonalPresenter;
    private AttendanceProjectPresenter mProjectPresenter;
    private UploadPresenter mUploadPresenter;
    private AttendanceProjectAdapter mProjectAdapter;
    /**
     * mProjectList and mProjectIdList are kept in the same order and size: the rows shown in the
     * list and their ids.
     */
    private List<AttendanceProjectInfo> mProjectList;
    private List<String> mProjectIdList;
    /**
     * Null until the first project list is loaded; locationSuccess uses null to decide whether to
     * fetch projects or only re-check the range.
     */
    private String mSelectProjectId;
    /**
     * Declared as ArrayList so it can be passed as a Serializable extra to the outside-attendance
     * map.
     */
    private ArrayList<AttendanceDotInfo> mAttendancePointList;
    private AttendanceProjectInfo mSelectProjectInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment can have a pending photo, so the capture manager is restored
        // only when saved state exists.
        if (savedInstanceState != null) {
            mCaptureManager = new ImageCaptureManager(getActivity());
            mCaptureManager.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCaptureManager != null) {
            mCaptureManager.onSaveInstanceState(outState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_personal, container, false);
    }

    @Override
    protected void initUI() {
        // The map SDK is initialised before any DistanceUtil or LatLng use in the location and
        // range callbacks.
        SDKInitializer.initialize(getActivity().getApplicationContext());

        ivBack.setVisibility(View.GONE);
        tvTitle.setText("打卡");
        tvRight.setText("工作记录");
        rvProject.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        mProjectList = new ArrayList<>();
        mProjectIdList = new ArrayList<>();
        mAttendancePointList = new ArrayList<>();

        // The adapter starts empty; initProjectList and the project-picker result fill it.
        mProjectAdapter = new AttendanceProjectAdapter(R.layout.item_manager_attendance_project, new ArrayList<>());
        rvProject.setAdapter(mProjectAdapter);
        mProjectAdapter.setOnItemClickListener(this);

        mPersonalPresenter = new ManagerPersonalPresenter(getActivity(), this, ManagerModel.newInstance());
        addPresenter(mPersonalPresenter);

        mProjectPresenter = new AttendanceProjectPresenter(this, ManagerModel.newInstance());
        addPresenter(mProjectPresenter);

        mUploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        addPresenter(mUploadPresenter);

        // Location is started only after all three presenters exist, because the fix and range
        // callbacks call into them.
        showProgress("定位中...");

        mPersonalPresenter.beginLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Location and the clock are stopped so no callbacks touch views after the fragment is
        // destroyed.
        mPersonalPresenter.closeLocation();
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    @OnClick({R.id.tv_right, R.id.btn_show_more_project, R.id.ll_punch_card, R.id.tv_refresh_location, R.id.tv_view_attendance,R.id.tv_report_danger, R.id.btn_scan_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(getActivity(), JobLoggingActivity.class));
                break;
            case R.id.btn_show_more_project:
                Intent selectProjectIntent = new Intent(getActivity(), AttendanceProjListActivity.class);
                // The picker gets the current selection and coordinates, and its result comes back
                // in onActivityResult under REQUEST_CODE_SELECT_PROJECT.
                selectProjectIntent.putExtra("projectID", mSelectProjectId);
                selectProjectIntent.putExtra("longitude", mCurrentLongitude);
                selectProjectIntent.putExtra("latitude", mCurrentLatitude);
                startActivityForResult(selectProjectIntent, REQUEST_CODE_SELECT_PROJECT);

                break;
            case R.id.ll_punch_card:
                // The mode is read from the status label that showAttendanceStatus sets: "打卡"
                // means inside the range and takes a photo, any other text opens the
                // outside-attendance map.
                String attendanceStatus = tvStatus.getText().toString();
                if (TextUtils.equals("打卡", attendanceStatus)) {
                    if (CommonUtil.isCameraCanUse()) {
                        startCamera();
                    } else {
                        showError("请打开此应用的摄像头权限！");
                    }
                } else {
                    Intent intent = new Intent(getActivity(), OutsideAttendanceMapActivity.class);
                    intent.putExtra("projectId", mSelectProjectId);
                    intent.putExtra("pointList", mAttendancePointList);
                    startActivity(intent);
                }
                break;
            case R.id.tv_refresh_location:
                showProgress("定位中...");
                mPersonalPresenter.requrestLocation();
                break;
            case R.id.tv_view_attendance:
                //查看考勤
                Intent attendanceIntent = new Intent(getActivity(), MyAttendanceActivity.class);
                attendanceIntent.putExtra("selectProjectInfo", mSelectProjectInfo);
                startActivity(attendanceIntent);
                break;
            case R.id.tv_report_danger:
                //危险上报
                if (llAttendance.getVisibility() == View.GONE) {
                    showError("当前未关联项目，无法进行上报");
                } else {
                    startActivity(new Intent(getActivity(), DangerReportActivity.class));
                }
                break;
            case R.id.btn_scan_qr_code:
                if (CommonUtil.isCameraCanUse()) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN_QR_CODE);
                } else {
                    showError("请打开此应用的摄像头权限！");
                }
                break;
            default:
                break;
        }
    }

    private void startCamera() {
        // A new manager for each shot, so the path read back in onActivityResult belongs to this
        // photo.
        mCaptureManager = new ImageCaptureManager(getActivity());
        try {
            Intent intent = mCaptureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            ToastUtils.showShort("无法启动系统相机");
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, so the selection changes only
        // for a real item.
        AttendanceProjectInfo projectInfo = (AttendanceProjectInfo) adapter.getItem(position);
        if (projectInfo != null) {
            mSelectProjectId = projectInfo.getId();
            mSelectProjectInfo = projectInfo;
            mProjectAdapter.setSelectProjectId(mSelectProjectId);
            refreshSelectedProject(true);
        }
    }

    /**
     * Stores the selection globally, then re-checks the range: true (user picked a project) calls
     * checkAttendanceRange, false (a new location fix) calls refreshAttendanceRange.
     */
    protected void refreshSelectedProject(boolean isShowProgress) {
        MyApplication.projectId = mSelectProjectId;
        if (isShowProgress) {
            mPersonalPresenter.checkAttendanceRange(mCurrentLongitude, mCurrentLatitude, mSelectProjectId);
        } else {
            mPersonalPresenter.refreshAttendanceRange(mCurrentLongitude, mCurrentLatitude, mSelectProjectId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scanner's own result code is checked before RESULT_OK and without looking at the
        // request code; an empty or missing scan text opens nothing.
        if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            Bundle bundle = data.getExtras();
            String scanResult = "";
            if (bundle != null) {
                scanResult = bundle.getString(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
            }
            if (!TextUtils.isEmpty(scanResult)) {
                BaseWebViewActivityStarter.start(getActivity(), scanResult, "扫码页面");
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Request 1 is the camera shot from startCamera; the photo is added to the gallery and
            // then compressed, and compression success continues in compressPicSuccess.
            if (requestCode == 1) {
                if (mCaptureManager.getCurrentPhotoPath() != null) {
                    mCaptureManager.galleryAddPic();

                    String photoPath = mCaptureManager.getCurrentPhotoPath();
                    if (photoPath != null && !photoPath.isEmpty()) {
                        mPersonalPresenter.compressPicture(getActivity(), photoPath);
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECT_PROJECT) {
                AttendanceProjectInfo projectInfo = (AttendanceProjectInfo) data.getSerializableExtra("projectInfo");
                // Picking the project already selected does nothing.
                if (projectInfo != null && !TextUtils.equals(mSelectProjectId, projectInfo.getId())) {
                    // A project not yet shown is put first and the last row is dropped, so the row
                    // count stays the same: rows [A, B] and picking C give [C, A], with the id
                    // list changed the same way. A project already shown keeps its place and only
                    // the selection moves.
                    if (!mProjectIdList.contains(projectInfo.getId())) {
                        mProjectList.add(0, projectInfo);
                        mProjectList.remove(mProjectList.size() - 1);
                        mProjectIdList.add(0, projectInfo.getId());
                        mProjectIdList.remove(mProjectIdList.size() - 1);
                    }
                    mProjectAdapter.replaceData(mProjectList);
                    mSelectProjectId = projectInfo.getId();
                    mSelectProjectInfo = projectInfo;
                    mProjectAdapter.setSelectProjectId(mSelectProjectId);
                    refreshSelectedProject(true);
                }
            }
        }
    }

    /**
     * Shows the current date and time and reschedules itself every 1000 ms until its callbacks are
     * removed.
     */
    class RefreshTimeRunnable implements Runnable {

        @Override
        public void run() {
            // The pattern has two spaces between "yyyy-MM-dd" and "HH:mm:ss", so split(" ") yields
            // the date, an empty string and the time, which is why the time is index 2.
            String[] dateArray = DateUtil.format(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd  HH:mm:ss").split(" "); // 日期数组
            tvDate.setText(dateArray[0]);
            tvTime.setText(dateArray[2]);
            mHandler.postDelayed(mRefreshTimeRunnable, 1000);
        }

    }

    /**
     * Used when the selected project has no attendance points: the punch button and tips are
     * hidden and the empty-points notice is shown.
     */
    public void showAttendancePointEmpty() {
        llPunchCard.setVisibility(View.GONE);
        llAttendanceTips.setVisibility(View.GONE);
        tvEmptyPointTips.setVisibility(View.VISIBLE);
    }

    public void hideAttendancePointEmpty() {
        llPunchCard.setVisibility(View.VISIBLE);
        llAttendanceTips.setVisibility(View.VISIBLE);
        tvEmptyPointTips.setVisibility(View.GONE);
    }

    /**
     * Used when no projects are found; it hides the whole attendance area, which onViewClicked
     * also checks before danger reporting.
     */
    public void showProjectEmpty() {
        llAttendance.setVisibility(View.GONE);
        rlProjectEmpty.setVisibility(View.VISIBLE);
    }

    public void hideProjectEmpty() {
        llAttendance.setVisibility(View.VISIBLE);
        rlProjectEmpty.setVisibility(View.GONE);
    }

    @Override
    public void locationSuccess(double longitude, double latitude) {
        // Each fix replaces the stored coordinates used by later range checks, the punch and the
        // picker.
        Logger.i("longitude = " + longitude + ",latitude = " + latitude);
        mCurrentLatitude = latitude;
        mCurrentLongitude = longitude;
        mCurrentPoint = new LatLng(mCurrentLatitude, mCurrentLongitude);

        // The first fix with no selection loads page 1 of the nearby projects; later fixes
        // re-check the selected project without the progress path.
        if (mSelectProjectId == null) {
            mProjectPresenter.getAttendanceProject(longitude, latitude, 1);
        } else {
            refreshSelectedProject(false);
        }
    }

    @Override
    public void showAttendanceStatus(AttendancePointListInfo dotList) {
        // With points present, location is restarted and the points are copied for the outside
        // map; the user is in range if the distance in metres to any point is below that point's
        // distance value. For example, 80 m from a point with distance 100 is in range and stops
        // the loop.
        if (!dotList.getList().isEmpty()) {
            hideAttendancePointEmpty();

            // 重新获取定位信息
            mPersonalPresenter.beginLocation();

            boolean isNormal = false;

            mAttendancePointList.clear();
            mAttendancePointList.addAll(dotList.getList());

            for (AttendanceDotInfo dot : dotList.getList()) {
                LatLng attendancePoint = new LatLng(dot.getLat(), dot.getLng());
                if (DistanceUtil.getDistance(mCurrentPoint, attendancePoint) < dot.getDistance()) {
                    isNormal = true;
                    break;
                }
            }

            if (isNormal) {
                llPunchCard.setBackgroundResource(R.mipmap.ic_punch_card_normal);
                tvStatus.setText("打卡");
                ivAttendanceStatus.setImageResource(R.mipmap.ic_attendance_normal);
                tvAttendanceStatus.setText("您已在项目考勤范围内");
                tvRefreshLocation.setVisibility(View.GONE);
                // Status 0 (in range) or 1 (outside) is written into the selected project, which
                // is passed to MyAttendanceActivity.
                mSelectProjectInfo.setStatus(0);
            } else {
                llPunchCard.setBackgroundResource(R.mipmap.ic_punch_card_outside);
                tvStatus.setText("外勤打卡");
                ivAttendanceStatus.setImageResource(R.mipmap.ic_attendance_outside);
                tvAttendanceStatus.setText("您当前不在项目考勤范围内");
                tvRefreshLocation.setVisibility(View.VISIBLE);
                mSelectProjectInfo.setStatus(1);
            }

            Date date = new Date();
            tvWeek.setText(DateUtil.getWeekOfDate(date));

            // Removing before posting keeps a single clock chain when this runs again after each
            // fix.
            mHandler.removeCallbacks(mRefreshTimeRunnable);
            mHandler.post(mRefreshTimeRunnable);
        } else {
            // With no points there is nothing to measure against, so location is stopped.
            showAttendancePointEmpty();

            mPersonalPresenter.closeLocation();
        }
    }

    @Override
    public void compressPicSuccess(File file) {
        // The compressed photo is uploaded, and the upload result continues in
        // showUploadSingleResult.
        mUploadPresenter.uploadSinglePublic(file, "MEMBER", false);
    }

    @Override
    public void punchCardSuccess() {

    }

    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {
        // The uploaded image reference returned by the upload is sent with type 0, the current
        // coordinates and the selected project id.
        String imagePath = data.getResult();
        mPersonalPresenter.punchCard(0, mCurrentLongitude, mCurrentLatitude, imagePath, mSelectProjectId, null);
    }

    @Override
    public void showUploadResult(UploadInfo data) {

    }

    @Override
    public void showProject(PageInfo<AttendanceProjectInfo> projectInfo) {
        initProjectList(projectInfo);
    }

    /**
     * Rebuilds the shown rows and selects the first project. A total of 0 shows the empty state
     * and stops location. More than 3 projects show only the first two at a height of 2 × 55 dp
     * with the "more" button: 5 projects give rows A, B at 110 dp. Otherwise all of them are shown
     * at a height of 3 × 55 dp, so 2 projects give 165 dp.
     */
    protected void initProjectList(PageInfo<AttendanceProjectInfo> projectInfo) {
        mProjectList.clear();
        mProjectIdList.clear();
        if (projectInfo.getTotal() == 0) {
            showProjectEmpty();

            mPersonalPresenter.closeLocation();
        } else {
            hideProjectEmpty();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvProject.getLayoutParams();
            List<AttendanceProjectInfo> projectList = projectInfo.getList();
            float projectItemHeight = 55.0f;
            if (projectList.size() > 3) {
                btnShowMoreProject.setVisibility(View.VISIBLE);
                mProjectList.add(projectList.get(0));
                mProjectList.add(projectList.get(1));
                layoutParams.height = DisplayUtils.dip2px(getActivity(), 2 * projectItemHeight);
            } else {
                btnShowMoreProject.setVisibility(View.GONE);
                mProjectList.addAll(projectList);
                layoutParams.height = DisplayUtils.dip2px(getActivity(), 3 * projectItemHeight);
            }
            for (AttendanceProjectInfo info : mProjectList) {
                mProjectIdList.add(info.getId());
            }
            rvProject.setLayoutParams(layoutParams);

            // The first project is both the first row and the selection, so the id list and
            // adapter highlight agree before the range check.
            mSelectProjectId = projectList.get(0).getId();
            mSelectProjectInfo = projectList.get(0);
            mProjectAdapter.replaceData(mProjectList);
            mProjectAdapter.setSelectProjectId(mSelectProjectId);
            refreshSelectedProject(true);
        }
    }

}
