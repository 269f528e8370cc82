/*
 * Screen that shows one labour cooperation party of a project and lets the user edit it or change
 * its entered state. onCreate sets the layout and binds the views. initUI sets the title and the
 * group list, and initData reads the labourId and projectId extras, creates the presenter,
 * requests the detail and registers on EventBus. The presenter answers through
 * showCooperationDetail, which fills the views, loads the group list and keeps the foreman id that
 * the enter and leave actions send. The EventBus registration made in initData is released in
 * onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.CoopDetailInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CoopDetailPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.adapter.CoopGroupAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one labour cooperation party of a project and lets the user mark it as entered or left. It
 * reloads when a WebViewEvent with flag EDIT_SUCCESS arrives.
 */
public class CooperationDetailActivity extends BaseActivity implements CooperationDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_coop_name)
    TextView tvCoopName;
    @BindView(R.id.tv_coop_status)
    TextView tvCoopStatus;
    @BindView(R.id.tv_coop_manager_name)
    TextView tvCoopManagerName;
    @BindView(R.id.tv_coop_manager_phone)
    TextView tvCoopManagerPhone;
    @BindView(R.id.tv_coop_enter_date)
    TextView tvCoopEnterDate;
    @BindView(R.id.tv_coop_leave_date)
    TextView tvCoopLeaveDate;
    @BindView(R.id.tv_coop_leader_name)
    TextView tvCoopLeaderName;
    @BindView(R.id.tv_coop_leader_phone)
    TextView tvCoopLeaderPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    /**
     * Kept in a field so showCooperationDetail can reload its list every time the detail arrives.
     */
    private CoopGroupAdapter mGroupAdapter;
    /**
     * Read from the launching intent; used for every detail request, the edit page and the leave
     * page.
     */
    private String mLabourId;
    private String mProjectId;
    private CoopDetailPresenter mDetailPresenter;
    /**
     * Null until the first showCooperationDetail, and updated on every later one.
     */
    private String mForemanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_labour_detail);
        // Must follow setContentView, because the views have to exist before they can be bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("劳务合作方详情");
        tvRight.setText("编辑");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and stored in one expression, so mGroupAdapter and the
        // RecyclerView share the same instance.
        rvContent.setAdapter(mGroupAdapter = new CoopGroupAdapter(this));
    }

    @Override
    protected void initData() {
        mLabourId = getIntent().getStringExtra("labourId");
        mProjectId = getIntent().getStringExtra("projectId");
        mDetailPresenter = new CoopDetailPresenter(this, ManagerModel.newInstance());
        // Hands the presenter to the base activity before any request is made.
        addPresenter(mDetailPresenter);
        // The reply comes back asynchronously through showCooperationDetail or
        // enterCooperationSuccess.
        mDetailPresenter.getCooperationDetailInfo(mLabourId, mProjectId);
        // Registration is needed for the WebViewEvent reload and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Only the labour id goes to the edit page; a saved edit comes back as the
                // EDIT_SUCCESS event.
                ViewH5DetailUtil.detailOfH5EditCoopLabour(this, mLabourId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCooperationDetail(CoopDetailInfo data) {
        tvCoopName.setText(data.getCoopName());
        // A status of 0 offers the 离场 action, -1 and 1 both offer 进场, and any other value leaves
        // the badge as it was.
        switch (data.getStataus()) {
            case 0:
                tvCoopStatus.setText("离场");
                tvCoopStatus.setBackgroundResource(R.drawable.bg_rectangle_yellow_20dp);
                // The listener is replaced on each detail load and reads mForemanId when clicked,
                // so it always sends the latest foreman id.
                tvCoopStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.show(CooperationDetailActivity.this, "确定将当前劳务合作方离场？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The leave step itself runs on an H5 page, not through the
                                // presenter; the dialog closes first.
                                DialogUtil.dismiss();
                                ViewH5DetailUtil.detailOfH5CoopLabourLeave(CooperationDetailActivity.this, mLabourId,mProjectId,mForemanId);
                            }
                        });
                    }
                });
                break;
            case -1:
            case 1:
                tvCoopStatus.setText("进场");
                tvCoopStatus.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tvCoopStatus.setBackgroundResource(R.drawable.bg_rectangle_color_main_20dp);
                tvCoopStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.show(CooperationDetailActivity.this, "确认要将该劳务合作方进场吗", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Entry goes through the presenter, and on success it calls back
                                // enterCooperationSuccess.
                                mDetailPresenter.enterCooperation(mProjectId, mForemanId);
                                DialogUtil.dismiss();
                            }
                        });

                    }
                });
                break;
            default:
                break;
        }
        String managerName = "负责人姓名：" + data.getLeader();
        tvCoopManagerName.setText(managerName);
        String managerPhone = "负责人电话：" + data.getTelephone();
        tvCoopManagerPhone.setText(managerPhone);
        // Only a positive timestamp is formatted as yyyy年MM月dd日; 0 or a negative value shows "--".
        String enterDate = "进场日期：" + (data.getEnterDate() > 0 ? DateUtils.timeStampToDate(data.getEnterDate(),
                "yyyy年MM月dd日") : "--");
        tvCoopEnterDate.setText(enterDate);
        String leaveDate = "离场日期：" + (data.getLeaveDate() > 0 ? DateUtils.timeStampToDate(data.getLeaveDate(),
                "yyyy年MM月dd日") : "--");
        tvCoopLeaveDate.setText(leaveDate);
        // A null or empty leader name or phone is shown as "--" rather than left blank.
        String leaderName = "组长姓名：" + (TextUtils.isEmpty(data.getName()) ? "--" : data.getName());
        tvCoopLeaderName.setText(leaderName);
        String leaderPhone = "组长电话：" + (TextUtils.isEmpty(data.getMobile()) ? "--" : data.getMobile());
        tvCoopLeaderPhone.setText(leaderPhone);
        tvRemark.setText(data.getRemark());
        // Replaces the group list with the groups from this detail.
        mGroupAdapter.loadData(data.getGroupList());
        // Saved last, after the views are filled; the status handlers read it only when clicked.
        mForemanId = data.getForemanId();
    }

    /**
     * Reloads the detail and posts flag EDIT_SUCCESS. This activity is itself subscribed to that
     * flag, so onEventMainThread requests the detail once more.
     */
    @Override
    public void enterCooperationSuccess() {
        mDetailPresenter.getCooperationDetailInfo(mLabourId, mProjectId);
        EventBus.getDefault().post(new WebViewEvent(Contract.WebViewEventFlag.EDIT_SUCCESS));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGroupEvent event) {
        event.getEventFlag();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebViewEvent event) {
        int msgType = event.getEventFlag();
        // The flag is compared with the constants in Contract.WebViewEventFlag.
        switch (msgType) {
            // Only EDIT_SUCCESS triggers a reload, and every other flag is ignored.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                mDetailPresenter.getCooperationDetailInfo(mLabourId, mProjectId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy ensures no event reaches the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
