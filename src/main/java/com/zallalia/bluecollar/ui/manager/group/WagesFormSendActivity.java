/*
 * Shows one group's wage sheet for a project and month. A header gives the group, leader, phone,
 * total amount and send status, and a paged list of wage entries sits below it. Launch arguments
 * arrive in the optional @Arg fields. refresh asks WagesSendPresenter for both the header and page
 * 1 of the list, and the presenter replies through showWagesGroupDetail and showWagesSendList. The
 * send button posts the sheet and then reloads. The title-bar action downloads the sheet as an
 * .xlsx file through DownloadFilePresenter for sharing, once file permissions are granted.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesFormInfo;
import com.zallalia.bluecollar.data.info.WagesGroupInfo;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.contract.wages.WagesSendContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.WagesModel;
import com.zallalia.bluecollar.http.presenter.common.DownloadFilePresenter;
import com.zallalia.bluecollar.http.presenter.wages.WagesSendPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.WagesFormSendAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 工资单发送
 */

public class WagesFormSendActivity extends BaseListActivity implements WagesSendContract.View, DownloadFileContract.View {

    /**
     * Relative path used as the download URL for the shared spreadsheet, sent together with the
     * project, group, month and role parameters built in shareWagesSend.
     */
    private static final String WAGES_SEND_SHARE_URL = "wages/downWages.do";
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_leader_name)
    TextView tvGroupLeaderName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * All four are optional launch arguments, so any string may be null and roleType may be 0;
     * they are passed to the presenter as they stand.
     */
    @Arg(optional = true)
    String projectId;
    @Arg(optional = true)
    String groupId;
    @Arg(optional = true)
    String wagesMonth;
    @Arg(optional = true)
    int roleType;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    /**
     * Status string from the last group-detail response. It is null until that response arrives,
     * and it is handed to the item-detail page on each row click.
     */
    private String status;
    private WagesFormSendAdapter adapter;
    private WagesSendPresenter presenter;
    private DownloadFilePresenter mDownloadPresenter;
    /**
     * Download description for the shared sheet, created lazily in shareWagesSend.
     */
    private DownLoadFileEntity mDownloadEntity;
    private String fileName;
    /**
     * Total record count reported by the last list response; shareWagesSend refuses to download
     * while it is 0.
     */
    private int total = 0;
    private int evenFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_form_send);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资单");
        tvRight.setText("发送工资表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new WagesFormSendAdapter(this));
        // The listener reads adapter and status at click time, so a row tapped before the detail
        // response arrives passes a null status.
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                ViewH5DetailUtil.detailOfH5Wages(WagesFormSendActivity.this, adapter.getItem(position).getWagesId(), roleType, status, 2);
            }
        });
        super.initUI();
    }

    @Override
    protected void initData() {
        // presenter must be assigned here because refresh and loadMore call it without a null
        // check. Both presenters are registered with the base activity through addPresenter.
        presenter = new WagesSendPresenter(this, WagesModel.newInstance());
        addPresenter(presenter);

        mDownloadPresenter = new DownloadFilePresenter(this, CommonModel.newInstance());
        addPresenter(mDownloadPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh loads the header and the first list page as two independent requests, so their
        // replies may arrive in either order.
        presenter.getWagesSendGroupDetail(projectId, groupId, wagesMonth, roleType);
        presenter.getWagesSendList(projectId, groupId, wagesMonth, roleType, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is advanced only in showWagesSendList, so a request that never produces a list
        // reply leaves the same page to be asked for on the next load-more.
        presenter.getWagesSendList(projectId, groupId, wagesMonth, roleType, pageNum);
    }

    @Override
    public void showWagesSendList(PageInfo<WagesFormInfo> data) {
        // On refresh the list is replaced and pageNum is set to 2, so the next loadMore asks for
        // page 2. On load-more the counter moves one ahead and the new rows are appended.
        // Load-more stays enabled only while the server total exceeds the rows held. With a total
        // of 25 and 10 rows shown it stays on; once 25 rows are held it is switched off.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
        total = data.getTotal();
    }

    @Override
    public void showWagesGroupDetail(WagesGroupInfo data) {
        if (data != null) {
            tvGroupName.setText(data.getGroup().getName());
            tvGroupLeaderName.setText("班长：" + data.getGroup().getMonitorName());
            tvPhone.setText("电话：" + data.getGroup().getMonitorPhone());
            tvTotalPrice.setText("发放总金额：" + data.getPayoffWages() + "元");
            status = data.getStatus();

            // An empty or null status hides both the badge and the send button. "0" shows the sent
            // badge without the button, and any other value shows the unsent badge with the
            // button.
            if (TextUtils.isEmpty(data.getStatus())) {
                ivStatus.setVisibility(View.GONE);
                tvSend.setVisibility(View.GONE);
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                if (TextUtils.equals("0", data.getStatus())) {
                    //已发送
                    tvSend.setVisibility(View.GONE);
                    ivStatus.setImageResource(R.mipmap.iv_status_wages_send);
                } else {
                    //未发送
                    tvSend.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.iv_status_wages_un_send);
                }
            }

            // This check runs after the status branch, so a non-zero
            // ProjectDetailActivity.userStatus hides the badge and button whatever the status was.
            if (ProjectDetailActivity.userStatus != 0) {
                ivStatus.setVisibility(View.GONE);
                tvSend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showResult() {
        showError("操作成功");
        // Starts the list's refresh so the header and rows are requested again, letting the badge
        // and send button pick up the changed status.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_right})
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // The reply to this request arrives in showResult.
                presenter.wagesSend(MyApplication.projectId, groupId, wagesMonth, roleType);
                break;
            case R.id.tv_right:
                shareWagesSend();
                break;
            default:
                break;
        }
    }

    private void shareWagesSend() {
        // total is 0 before any list reply and also when the server reports no records; in both
        // cases no download is attempted.
        if (total == 0) {
            showError("列表为空");
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String title = tvGroupName.getText().toString().trim();
                    // The file name joins the trimmed group name as currently displayed in the
                    // header with wagesMonth, e.g. group "一班" gives 工资报表_一班_<wagesMonth>.xlsx.
                    fileName = "工资报表_" + title + "_" + wagesMonth + ".xlsx";
                    RequestParams params = new RequestParams();
                    params.put("projId", projectId);
                    params.put("groupId", groupId);
                    params.put("yearMonth", wagesMonth);
                    params.put("roleType", roleType);
                    // fileName and params are rebuilt on every grant but are used only when the
                    // entity is first created. Later shares reuse the first entity with its
                    // original file name and request parameters.
                    if (mDownloadEntity == null) {
                        mDownloadEntity = new DownLoadFileEntity()
                                .setFileName(fileName)
                                .setDownloadUrl(WAGES_SEND_SHARE_URL)
                                .setParams(params)
                                .setDownloadTips("正在下载工资单...")
                                .setShareTips("分享工资单");
                    }
                    mDownloadPresenter.downloadFileToShare(WagesFormSendActivity.this, mDownloadEntity);
                }

                @Override
                public void onDenied(String permission) {
                    // Only the denial is reported and no download starts; tapping the action again
                    // repeats the permission request.
                    showError("请在设置中打开文件读取权限");
                }
            });
        }
    }
}
