/*
 * Edits an existing worker loan, in which a worker is lent from the project and group they leave
 * to another project and group. The leaving side is shown read-only; the user can change the
 * entering project, entering group, start date, end date and reason. The loan comes either as a
 * parcelable in the intent or is fetched by id, and that reply arrives in showDetail. Projects
 * load into two index-aligned lists for the project picker, and groups are fetched on demand for
 * the chosen project. Saving validates the fields, fills mLendEntity and submits it; the success
 * callback posts an event, sets RESULT_OK and closes the screen.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.WorkerLendEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WorkerLendEvent;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.LendDetailInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.http.contract.manager.LendDetialContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectListContract;
import com.zallalia.bluecollar.http.contract.manager.WorkerLendContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.LendDetailPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectListPresenter;
import com.zallalia.bluecollar.http.presenter.manager.WorkerLendPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateLendActivity extends BaseActivity implements ProjectListContract.View, WorkerLendContract.View,
        ProjectGroupContract.View, LendDetialContract.View {
    /**
     * Intent key for a LendDetailInfo parcelable; when it is present the form is filled straight
     * away and no detail request is made.
     */
    public static final String LEND_INFO = "lendInfo";
    /**
     * Intent key for the loan id string, read only when LEND_INFO is absent.
     */
    public static final String LEND_ID = "lendId";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.input_leave_project)
    InputItemView inputLeaveProject;
    @BindView(R.id.input_leave_group)
    InputItemView inputLeaveGroup;
    @BindView(R.id.input_enter_project)
    InputItemView inputEnterProject;
    @BindView(R.id.input_enter_group)
    InputItemView inputEnterGroup;
    @BindView(R.id.input_start_date)
    InputItemView inputStartDate;
    @BindView(R.id.input_end_date)
    InputItemView inputEndDate;
    @BindView(R.id.et_secondment_reason)
    EditText etSecondmentReason;
    @BindView(R.id.bt_save_secondment_detail)
    Button btSecondment;

    private String mStartDate;
    private String mEndDate;
    private ProjectListPresenter mProjListPresenter;
    private WorkerLendPresenter mLendPresenter;
    private ProjectGroupPresenter mGroupListPresenter;
    private LendDetailPresenter mDetailPresenter;
    /**
     * mProjList and mProjIdList are parallel: the name and id of one project share an index, so
     * every add and remove must touch both lists at the same position.
     */
    private List<String> mProjList = new ArrayList<>();
    private List<String> mProjIdList = new ArrayList<>();
    /**
     * Id of the entering project; it starts from the loaded loan, is replaced when the user picks
     * a project, and is sent on save.
     */
    private String mEnterProjectId;
    /**
     * Id of the entering group; it starts from the loaded loan and is replaced only by a pick in
     * the group popup.
     */
    private String mEnterGroupId;
    private String mLendId;
    /**
     * Holds the loan id, leaving group id and personal account taken from the loaded loan; it
     * stays null until a loan is loaded, and lendWorker refuses to submit while it is null.
     */
    private WorkerLendEntity mLendEntity;
    /**
     * Name of the leaving project, used to drop that project from the entering-project picker.
     */
    private String mProjectName;
    private String mGroupName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_secondment);

    }

    @Override
    protected void initUI() {
        tvTitle.setText("人员借调");
        tvRight.setText("保存");
        // Only the entering side can change, so the leaving project and group fields are locked.
        inputLeaveProject.setEnable(false);
        inputLeaveGroup.setEnable(false);
        // The bottom button is hidden; saving is done through the title bar's right text.
        btSecondment.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        LendDetailInfo mLendInfo = intent.getParcelableExtra(LEND_INFO);
        if (mLendInfo != null) {
            mLendId = mLendInfo.getLendId();
            mEnterProjectId = mLendInfo.getLendProjId();
            mEnterGroupId = mLendInfo.getLendGroupId();

            mProjectName = mLendInfo.getProjName();
            inputLeaveProject.setContent(mProjectName);

            mGroupName = mLendInfo.getGroupName();
            inputLeaveGroup.setContent(mGroupName);

            inputEnterProject.setContent(mLendInfo.getLendProjName());
            inputEnterGroup.setContent(mLendInfo.getLendGroupName());

            // Timestamps are shown as yyyy-MM-dd, the same pattern lendWorker parses back and the
            // date picker writes.
            inputStartDate.setContent(DateUtils.timeStampToDate(mLendInfo.getLendStartDate(), "yyyy-MM-dd"));
            inputEndDate.setContent(DateUtils.timeStampToDate(mLendInfo.getLendEndDate(), "yyyy-MM-dd"));

            etSecondmentReason.setText(mLendInfo.getLendReason());
            // The entity keeps the loan's identity and leaving data; the editable fields are set
            // on it only at save time.
            mLendEntity = new WorkerLendEntity()
                    .setLendId(mLendId)
                    .setGroupId(mLendInfo.getGroupId())
                    .setPersonalAccount(mLendInfo.getPersonalAccount());
        } else {
            // Fallback path: the detail arrives later in showDetail, so the form stays empty and
            // mLendEntity stays null until then.
            mLendId = intent.getStringExtra(LEND_ID);
            mDetailPresenter = new LendDetailPresenter(this, ManagerModel.newInstance());
            addPresenter(mDetailPresenter);
            mDetailPresenter.getLendDetail(mLendId);

        }

        // The project list is fetched on both paths. It fills mProjList and mProjIdList
        // asynchronously, so the picker can be empty if opened before the reply.
        mProjListPresenter = new ProjectListPresenter(this, ManagerModel.newInstance());
        addPresenter(mProjListPresenter);
        mProjListPresenter.getProjectList();

        // Used only when saving; its success callback is handleResult.
        mLendPresenter = new WorkerLendPresenter(this, ManagerModel.newInstance());
        addPresenter(mLendPresenter);

        // Used when the entering-group field is tapped; its reply arrives in
        // showProjectAllGroupList.
        mGroupListPresenter = new ProjectGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(mGroupListPresenter);
    }

    @OnClick({R.id.input_start_date, R.id.input_end_date, R.id.iv_back, R.id.input_enter_project, R.id.input_enter_group, R.id.tv_right, R.id.bt_save_secondment_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_start_date:
                // Both date fields share one picker, and the tapped view receives the chosen date.
                pickSecondmentDate((InputItemView) view);
                break;
            case R.id.input_end_date:
                pickSecondmentDate((InputItemView) view);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.input_enter_project:
                // The first entry matching the leaving project is removed from both lists at the
                // same index. For example, with names [A, B, C] and leaving project B, index 1
                // goes from both lists, so the picker shows [A, C] and position 1 maps to C's id.
                int ownProject = mProjList.indexOf(mProjectName);
                if (ownProject != -1) {
                    mProjList.remove(ownProject);
                    mProjIdList.remove(ownProject);
                }
                PopupWindowUtils.newInstance(this).showBottomPickWindow(view, mProjList, new PickCommonAdapter.OnItemPickListener() {

                    @Override
                    public void onItemPick(int position) {
                        inputEnterProject.setContent(mProjList.get(position));
                        // The id is taken by position, so two projects with the same name keep
                        // their own ids.
                        mEnterProjectId = mProjIdList.get(position);
                        // A previously chosen group belongs to the old project, so its text is
                        // cleared; the group check in lendWorker then forces a new group pick
                        // before saving.
                        inputEnterGroup.setContent("");
                    }
                });
                break;
            case R.id.input_enter_group:
                // Groups are fetched per project, so an entering project must be chosen first.
                if (TextUtils.isEmpty(inputEnterProject.getContent())) {
                    showError("请选择调入项目");
                } else {
                    mGroupListPresenter.getProjectEnterGroupList(mEnterProjectId);
                }
                break;
            case R.id.tv_right:
                lendWorker();
                break;
            default:
                break;
        }
    }

    /**
     * Checks entering project, entering group, start date, end date, date order and loaded entity,
     * in that order; the first failure shows one message and stops, and only when every check
     * passes is a request sent.
     */
    private void lendWorker() {
        String enterProjName = inputEnterProject.getContent();
        if (TextUtils.isEmpty(enterProjName)) {
            showError("请选择调入项目");
        } else {
            String enterGroupName = inputEnterGroup.getContent();
            if (TextUtils.isEmpty(enterGroupName)) {
                showError("请选择调入班组");
            } else {
                String startDate = inputStartDate.getContent();
                if (TextUtils.isEmpty(startDate)) {
                    showError("请选择借调开始时间");
                } else {
                    String endDate = inputEndDate.getContent();
                    if (TextUtils.isEmpty(endDate)) {
                        showError("请选择借调结束时间");
                    } else {
                        // Both dates are parsed with the pattern the fields were filled with, and
                        // only an end strictly before the start is rejected, so a loan starting
                        // and ending on the same day passes.
                        long startDates = DateUtils.dateToTimeStamp(startDate, "yyyy-MM-dd");
                        long endDates = DateUtils.dateToTimeStamp(endDate, "yyyy-MM-dd");

                        if (endDates < startDates) {
                            showError("借调结束时间不能小于借调开始时间");
                        } else if (mLendEntity == null) {
                            showError("借调信息加载失败");
                        } else {
                            String lendReason = etSecondmentReason.getText().toString().trim();
                            // The dates are sent as the yyyy-MM-dd strings from the fields, not as
                            // the parsed timestamps.
                            mLendEntity.setLendProjId(mEnterProjectId)
                                    .setLendGroupId(mEnterGroupId)
                                    .setLendStartDate(startDate)
                                    .setLendEndDate(endDate)
                                    .setLendReason(lendReason);

                            mLendPresenter.lendWorker(mLendEntity);
                        }
                    }
                }

            }
        }
    }

    /**
     * 借调日期
     */
    public void pickSecondmentDate(InputItemView view) {
        // The picker opens at today's date, not at the date already in the field.
        Calendar currentDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(this, currentDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.date2str(date, "yyyy-MM-dd");
                view.setContent(dateStr);
            }

        });
    }


    @Override
    public void showProjectList(PageInfo<ProjectListInfo> data) {
        // Each reply appends to both lists in the same order, which keeps names and ids aligned by
        // index.
        for (ProjectListInfo projectInfo : data.getList()) {
            mProjList.add(projectInfo.getProjName());
            mProjIdList.add(projectInfo.getProjId());
        }
    }

    @Override
    public void handleResult() {
        // Other screens subscribed on the default EventBus learn of the update, and the caller
        // receives RESULT_OK.
        EventBus.getDefault().post(new WorkerLendEvent(Contract.WorkerEventFlag.LEND_UPDATE_SUCCESS));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        // The popup is anchored to the group field; the picked position indexes the same data list
        // that was shown.
        PopupWindowUtils.newInstance(this).showPickGroupBottom(inputEnterGroup, data, new PickGroupAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                inputEnterGroup.setContent(data.get(position).getName());
                // The id comes from the same item as the shown name, so the text and the id always
                // match after a pick.
                mEnterGroupId = data.get(position).getId();
            }
        });
    }

    @Override
    public void showDetail(LendDetailInfo data) {
        // Mirrors the intent path, using mLendId from the LEND_ID extra; a null reply leaves the
        // form empty and mLendEntity null, so saving reports the load failure.
        if (data != null) {
            mEnterProjectId = data.getLendProjId();
            mEnterGroupId = data.getLendGroupId();
            mProjectName = data.getProjName();
            mGroupName = data.getGroupName();
            inputLeaveProject.setContent(data.getProjName());
            inputLeaveGroup.setContent(data.getGroupName());
            inputEnterProject.setContent(data.getLendProjName());
            inputEnterGroup.setContent(data.getLendGroupName());
            inputStartDate.setContent(DateUtils.timeStampToDate(data.getLendStartDate(), "yyyy-MM-dd"));
            inputEndDate.setContent(DateUtils.timeStampToDate(data.getLendEndDate(), "yyyy-MM-dd"));
            etSecondmentReason.setText(data.getLendReason());
            mLendEntity = new WorkerLendEntity()
                    .setLendId(mLendId)
                    .setGroupId(data.getGroupId())
                    .setPersonalAccount(data.getPersonalAccount());
        }
    }
}
