/*
 * Runs the roll calls (attendance call-outs) of one group for the day in the inherited dateTime,
 * as an abstract fragment over the attendance calendar. getRollCallCount asks the presenter for
 * the count, and showCount turns it into numbered tabs, picks a one-based index and calls
 * getRollCallList, whose result showRollCallList puts into the worker grid and the called-worker
 * list. Adding, editing and deleting a roll call go through the same presenter, and each success
 * posts a RollCallEvent and reloads the list. A photo runs from addRollCallPhoto through the
 * camera, onActivityResult, Luban compression and two uploads, and is attached to the record held
 * in mId.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;
import cdsp.android.logging.Logger;
import cdsp.android.util.DateUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.TimePickerView;
import com.sollalor.photopicker.ImageCaptureManager;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RollCallEvent;
import com.zallalia.bluecollar.data.info.AttendancePeopleInfo;
import com.zallalia.bluecollar.data.info.AttendanceRollCallInfo;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRollCallContract;
import com.zallalia.bluecollar.http.contract.manager.UploadRollCallImgContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRollCallPresenter;
import com.zallalia.bluecollar.http.presenter.manager.UploadRollCallImgPresenter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceRollCallTabAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceWorkerAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.ProjectManagerRollCallAdapter;
import com.zallalia.bluecollar.util.DialogUtil;
import com.zallalia.bluecollar.util.FileUtil;
import com.zallalia.bluecollar.util.LocationUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the view for three presenters, so their callbacks (counts, lists, add, edit and delete
 * results, uploads) all land in this one fragment.
 */
public abstract class CalendarRollCallFragment extends AttendanceCalendarFragment implements
        AttendanceRollCallContract.View, UploadContract.View, UploadRollCallImgContract.View {

    @BindView(R.id.rl_tab)
    protected RecyclerView rlTab;
    @BindView(R.id.rl_roll_call)
    protected RecyclerView rlRollCall;
    @BindView(R.id.rl_grid_worker)
    protected RecyclerView rlGridWorker;
    @BindView(R.id.ll_roll_call)
    protected LinearLayout llRollCall;
    @BindView(R.id.tv_add_roll_call_count)
    protected TextView tvAddRollCallCount;
    @BindView(R.id.tv_roll_call_date)
    protected TextView tvRollCallDate;
    @BindView(R.id.tv_tips)
    protected TextView tvTips;
    @BindView(R.id.tv_worker_count)
    protected TextView tvWorkerCount;
    @BindView(R.id.tv_group_select)
    protected TextView tvGroupSelect;

    /**
     * Roll-call modes sent to addAttendanceRollCall; showAddResult reads the mode back to decide
     * whether to offer a photo.
     */
    private static final int SINGLE_PERSON_ROLL_CALL = 1;
    private static final int MULTIPLAYER_ROLL_CALL = 2;

    /**
     * Mode of the last add request; it stays -1 until the first add and is overwritten by each
     * later add.
     */
    private int mType = -1;

    /**
     * Keeps the path of the photo being taken, so it must outlive the camera activity;
     * onSaveInstanceState and onCreate save and restore it.
     */
    private ImageCaptureManager mCaptureManager;
    private String photoPath = "";

    protected ProjectManagerRollCallAdapter rollCallAdapter;
    protected AttendanceWorkerAdapter workerAdapter;
    protected AttendanceRollCallTabAdapter tabAdapter;
    protected AttendanceRollCallPresenter presenter;
    public UploadPresenter uploadPresenter;
    public UploadRollCallImgPresenter uploadRollCallImgPresenter;
    /**
     * Id of the roll-call record that the next uploaded photo is attached to, set by the photo
     * button or by a successful single add.
     */
    private String mId;
    /**
     * One-based number of the selected roll call (tab position + 1); -1 means no tab is selected,
     * and getRollCallList then sends nothing.
     */
    protected int index = -1;

    /**
     * When false, showCount builds no default tab and selects nothing, so no list is loaded.
     */
    protected boolean isRollCall = true;
    protected String projectId;
    protected List<String> rollCallTabTitles = new ArrayList<>();


    @Override
    protected void initUI() {

        // projectId is read once here, so later changes to MyApplication.projectId are not seen
        // until the UI is set up again.
        projectId = MyApplication.projectId;
        // The worker grid shows five workers per row.
        rlGridWorker.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rlGridWorker.setAdapter(workerAdapter = new AttendanceWorkerAdapter(getContext(), "点名"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlTab.setLayoutManager(linearLayoutManager);
        rlTab.setAdapter(tabAdapter = new AttendanceRollCallTabAdapter(getContext()));
        tabAdapter.setParamSelectInterface(new AttendanceRollCallTabAdapter.ParamSelectIntreface() {
            @Override
            public void paramSelect(int position) {
                // Tab positions are zero-based and index is one-based: tapping the third tab
                // (position 2) sets index 3 and reloads the list, while tapping the selected tab
                // again sends nothing.
                if (index != position + 1) {
                    tvRollCallDate.setHint(tabAdapter.getItem(position));
                    index = position + 1;
                    getRollCallList();
                }
            }
        });
        rlRollCall.setLayoutManager(new LinearLayoutManager(getContext()));
        rlRollCall.setAdapter(rollCallAdapter = new ProjectManagerRollCallAdapter(getContext()));
        rollCallAdapter.setmDeleteListener(new ProjectManagerRollCallAdapter.OnCallDeleteListener() {
            @Override
            public void onCallDelete(int position) {
                // The record id and its clock time are sent, and the position comes back in
                // handleDeleteResult.
                String userId = rollCallAdapter.getItem(position).getId();
                presenter.deleteAttendanceRollCall(position, userId, rollCallAdapter.getItem(position).getClockTime());
            }
        });
        rollCallAdapter.setOnAddRollCallPhotoListener(new ProjectManagerRollCallAdapter.OnAddRollCallPhotoListener() {
            @Override
            public void onAddRollCallPhotoListener(int position) {
                // The record id must be stored before the dialog opens, because the camera result
                // arrives later in a separate callback.
                mId = rollCallAdapter.getItem(position).getId();
                addRollCallPhoto();
            }
        });

    }

    @Override
    protected void initData() {

        // The presenters are built here, and getRollCallCount, getRollCallList and the add, edit
        // and delete calls all depend on them existing.
        presenter = new AttendanceRollCallPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);

        uploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        addPresenter(uploadPresenter);

        uploadRollCallImgPresenter = new UploadRollCallImgPresenter(this, CommonModel.newInstance());
        addPresenter(uploadRollCallImgPresenter);
    }

    /**
     * Nothing is requested until the parent fragment has set a dateTime; the result comes back
     * through showCount.
     */
    protected void getRollCallCount() {
        if (!TextUtils.isEmpty(dateTime)) {
            presenter.getAttendanceRollCallCount(projectId, 0, groupId, dateTime);
        }
    }

    /**
     * Needs both a day and a selected roll call; showRollCallList receives the result.
     */
    protected void getRollCallList() {
        if (!TextUtils.isEmpty(dateTime) && index != -1) {
            presenter.getAttendanceRollCallList(projectId, groupId, dateTime, index);
        }
    }

    /**
     * Every roll-call action needs coordinates, so location permission is requested first and the
     * clicked view id picks the action on grant.
     */
    protected void addRollCallDate(final View view, final int position) {

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), PermissionConstant.PERMISSIONS_OF_LOCATION, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Stops when either coordinate is still empty and restarts location, so the user
                // can retry once a fix arrives.
                if (TextUtils.isEmpty(MyApplication.getInstance().getLongitude()) || TextUtils.isEmpty(MyApplication.getInstance().getLatitude())) {
                    showError("定位信息获取失败，请重试");
                    LocationUtil.startLocationToCall();
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // Joins the chosen day and the current clock time, for example dateTime followed
                // by " 08:30:00".
                String date = dateTime + DateUtils.formatDate(calendar.getTime(), " HH:mm:ss");
                switch (view.getId()) {
                    // Editing ignores the current time and lets the user pick a new time instead.
                    case R.id.tv_date:
                        modifyRollCall(rollCallAdapter.getItem(position).getId());
                        break;
                    // A worker cell calls a single worker by account; tv_click calls the whole
                    // group with an empty account.
                    case R.id.ll_worker:
                        singlePersonRollCall(projectId, date, index, workerAdapter.getItem(position).getUserAccount());
                        break;
                    case R.id.tv_click:
                        multiplayerRollCall(projectId, date, index);
                        break;
                }
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showShort("未开启位置权限，请在设置中打开");
            }
        });
    }

    /**
     * The add-count view shows only while there are fewer than four roll calls: three tabs show
     * it, four hide it.
     */
    protected void setTabflowlayout() {

        tabAdapter.loadData(rollCallTabTitles);
        tvAddRollCallCount.setVisibility(rollCallTabTitles.size() < 4 ? View.VISIBLE : View.GONE);

    }


    /**
     * Rebuilds the tabs from scratch: the panel is hidden, the adapter's selection array is
     * replaced and index is reset before new titles are added.
     */
    @Override
    public void showCount(int count) {

        llRollCall.setVisibility(View.GONE);
        rollCallTabTitles.clear();
        tabAdapter.sparseArray = new SparseArray<>();
        index = -1;
        // With count 0 and roll calls enabled, one tab is offered so the first roll call can
        // start; with roll calls disabled there are no tabs at all.
        if (count == 0) {
            if (isRollCall) {
                rollCallTabTitles.add("点名1");
            }
        } else {
            for (int i = 0; i < count; i++) {
                rollCallTabTitles.add("点名" + (i + 1));
            }
        }
        setTabflowlayout();
        // Selects the first tab, so a new count always reloads roll call 1 and drops any earlier
        // selection.
        if (isRollCall) {
            tvRollCallDate.setHint(tabAdapter.getItem(0));
            index = 1;
            getRollCallList();
        }
    }

    @Override
    public void showRollCallList(AttendanceRollCallInfo data) {

        llRollCall.setVisibility(View.VISIBLE);
        // When workers exist, an empty AttendancePeopleInfo is put at position 0 of the server's
        // list, so the grid's first cell is not a real worker and real workers start at position
        // 1.
        if (data.getUserList().size() > 0) {
            tvTips.setVisibility(View.GONE);
            List<AttendancePeopleInfo> worker = data.getUserList();
            worker.add(0, new AttendancePeopleInfo());
            workerAdapter.loadData(worker);
        } else {
            workerAdapter.loadData(data.getUserList());
            tvTips.setVisibility(View.VISIBLE);
        }
        // The header count comes from the called-name list, not from the worker grid.
        tvWorkerCount.setText("已点名工人列表(" + data.getCallNameList().size() + "人)");
        rollCallAdapter.loadData(data.getCallNameList());
    }

    /**
     * Only a time is picked; it is joined to the current dateTime, so a record can never be moved
     * to another day.
     */
    public void modifyRollCall(final String id) {

        PickerDialogHelper.showHourMinuteSecondPicker(getActivity(), false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = dateTime + DateUtils.formatDate(date, " HH:mm:ss");
                presenter.editAttendanceRollCall(id, time, MyApplication.getInstance().getLongitude(), MyApplication.getInstance().getLatitude());
            }
        });
    }

    /**
     * Other subscribers are told about the change before this fragment reloads its own list.
     */
    @Override
    public void showEditResult(ResponseData data) {
        showError("修改成功");
        notifyRollCallChange();
        getRollCallList();
    }

    /**
     * The mode is set before the request because showAddResult reads it when the response arrives.
     */
    public void multiplayerRollCall(String projectId, String time, int index) {

        mType = MULTIPLAYER_ROLL_CALL;
        presenter.addAttendanceRollCall(projectId, groupId, time, index, mType, "", MyApplication.getInstance().getLongitude(), MyApplication.getInstance().getLatitude());
    }

    public void singlePersonRollCall(String projectId, String time, int index, String userAccount) {

        mType = SINGLE_PERSON_ROLL_CALL;
        presenter.addAttendanceRollCall(projectId, groupId, time, index, mType, userAccount, MyApplication.getInstance().getLongitude(), MyApplication.getInstance().getLatitude());
    }

    /**
     * After a single add, the new record id becomes the photo target and the photo dialog opens;
     * group adds skip the photo.
     */
    @Override
    public void showAddResult(String id) {
        showError("点名成功");
        notifyRollCallChange();
        if (mType == SINGLE_PERSON_ROLL_CALL) {
            mId = id;
            addRollCallPhoto();
        }
        getRollCallList();
    }

    /**
     * The camera starts only if the user chooses it in the dialog and image permission is granted;
     * the dialog is closed just after the camera intent is launched.
     */
    private void addRollCallPhoto() {

        DialogUtil.btnTextShow(getActivity(), "是否拍摄考勤照片", "不拍照", "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        startCamera();
                        DialogUtil.dismiss();
                    }

                    @Override
                    public void onDenied(String permission) {
                        showError("用户已禁止访问图片权限");
                    }
                });
            }
        });
    }

    /**
     * Request code 1 is what onActivityResult checks; a fresh capture manager is made for each
     * shot, so only the latest photo path is kept.
     */
    private void startCamera() {
        mCaptureManager = new ImageCaptureManager(getActivity());

        try {
            Intent intent = mCaptureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The process may be killed while the camera is open, so the photo target id and the capture
     * manager's path are restored here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mId = savedInstanceState.getString("rollCallId");
            mCaptureManager = new ImageCaptureManager(getActivity());
            mCaptureManager.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("rollCallId", mId);
        if (mCaptureManager != null) {
            mCaptureManager.onSaveInstanceState(outState);
        }
    }

    /**
     * Runs only for a successful camera result; the photo is added to the gallery, then its path
     * is read and uploaded when it is not empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is the camera request code used in startCamera()
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            if (mCaptureManager.getCurrentPhotoPath() != null) {
                mCaptureManager.galleryAddPic();
                photoPath = mCaptureManager.getCurrentPhotoPath();
                Logger.e("图片地址：" + photoPath);
                if (photoPath != null && !photoPath.isEmpty())
                    uploadPic();
            }
        }
    }

    /**
     * Compresses the photo into the cache directory before upload and reports failure if that
     * directory is missing; the 100 passed to ignoreBy lets Luban leave small files uncompressed.
     */
    public void uploadPic() {

        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            Luban.with(getActivity())
                    .load(photoPath)
                    .ignoreBy(100)
                    .setTargetDir(Consts.Cache.SDCardRoot)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showProgress("图片处理中");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file goes first to the shared upload endpoint, and
                            // its result arrives in showUploadSingleResult.
                            uploadPresenter.uploadSinglePublic(file, "MEMBER", false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError("图片处理失败");
                            hideProgress();
                        }
                    }).launch();
        } else {
            showError("文件打开失败");
        }

    }

    /**
     * Second upload step: the returned image reference is sent as clockImg for the record in mId,
     * so mId must still hold the photo target at this point.
     */
    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {

        RequestParams params = new RequestParams();
        params.put("clockImg", data.getResult());
        uploadRollCallImgPresenter.uploadRollCallImg(params, mId);
    }

    @Override
    public void showUploadResult(UploadInfo data) {

    }

    /**
     * End of the photo flow: the list is reloaded so the attached image shows.
     */
    @Override
    public void showUploadResult() {
        showError("上传成功");
        getRollCallList();
    }

    /**
     * A failed list request hides the roll-call panel instead of showing stale data.
     */
    @Override
    public void showErrorResult() {
        llRollCall.setVisibility(View.GONE);
    }

    /**
     * The position from the delete request is not used; the whole list is reloaded instead.
     */
    @Override
    public void handleDeleteResult(int position) {
        showError("删除成功");
        notifyRollCallChange();
        getRollCallList();
    }

    /**
     * Called after each successful add, edit and delete so other screens listening for
     * RollCallEvent can refresh.
     */
    public void notifyRollCallChange() {
        EventBus.getDefault().post(new RollCallEvent(Contract.RollCallEventFlag.ROLL_CALL_CHANGE));
    }

}
