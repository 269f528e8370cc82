/*
 * Shows one hazard report looked up by id. starActivity puts the id into an intent extra, and
 * initData reads it back. initData then asks a DangerReportPresenter for the detail under
 * MyApplication.projectId, and the presenter answers through showDangerDetail, which fills the
 * labelled text views and the image grid. initUI sets up the four-column grid and hides the audit
 * footer, so the footer appears only when the returned verify status is 2 or 3. The contract's
 * list, insert and id-conversion callbacks are also implemented, but they do nothing here.
 */
package com.zallalia.bluecollar.ui.manager.star;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.widget.DividerGridItemDecoration;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.DangerReportContract;
import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.http.presenter.manager.DangerReportPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.star.adapter.ShowImageAdapter;
import com.zallalia.bluecollar.ui.manager.star.data.DangerDetail;
import com.zallalia.bluecollar.ui.manager.star.data.DangerInfo;

/**
 * 隐患详情
 */
public class DangerDetailActivity extends BaseActivity implements DangerReportContract.View {


    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.tv_activity_name)
    TextView activityNameText;
    @BindView(R.id.tv_reporter)
    TextView reporterText;
    @BindView(R.id.tv_report_time)
    TextView reportTimeText;
    @BindView(R.id.tv_danger_level)
    TextView dangerLevelText;
    @BindView(R.id.tv_danger_category)
    TextView dangerCategoryText;
    @BindView(R.id.tv_danger_type)
    TextView dangerTypeText;
    @BindView(R.id.tv_danger_project)
    TextView dangerProjectText;
    @BindView(R.id.tv_danger_content)
    TextView dangerContentText;
    @BindView(R.id.tv_remark)
    TextView remarkText;
    @BindView(R.id.rl_images)
    RecyclerView imagesRV;
    @BindView(R.id.ll_footer)
    LinearLayout footerLayout;
    @BindView(R.id.tv_status)
    TextView statusText;
    @BindView(R.id.tv_reward_point)
    TextView rewardPointText;
    @BindView(R.id.tv_auditor)
    TextView auditorText;
    @BindView(R.id.tv_rectify_time)
    TextView rectifyTimeText;
    @BindView(R.id.tv_send)
    TextView sendText;

    /**
     * Created in initUI and filled in showDangerDetail, so initUI must have run before a detail
     * arrives or loadData would hit a null adapter.
     */
    private ShowImageAdapter adapter;
    /**
     * Registered with addPresenter in initData, which is also where getDangerDetail is first
     * called.
     */
    private DangerReportPresenter dangerPresenter;

    /**
     * The extra key "id" must match the key read in initData, or the detail request goes out with
     * a null id.
     */
    static public void starActivity(Context context, String id) {
        Intent intent = new Intent(context, DangerDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_detail);
    }


    @Override
    protected void initUI() {
        // initUI uses the bound views, so it relies on binding having been done before it runs.
        titleText.setText("我的上报");
        // Four images fit in each row, so six files give one row of four and then a row of two.
        imagesRV.setLayoutManager(new GridLayoutManager(this, 4));
        imagesRV.addItemDecoration(new DividerGridItemDecoration(this,
                ContextCompat.getDrawable(this, R.drawable.divider_of_select_image)));
        imagesRV.setAdapter(adapter = new ShowImageAdapter(this));
        // With nested scrolling off, the grid does not scroll by itself and moves with the rest of
        // the page.
        imagesRV.setNestedScrollingEnabled(false);
        // The footer starts hidden and is shown only by the status branches in showDangerDetail.
        footerLayout.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        dangerPresenter = new DangerReportPresenter(this, SafeBehaviorStarModel.newInstance());
        addPresenter(dangerPresenter);
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        String id = getIntent().getStringExtra("id");
        dangerPresenter.getDangerDetail(MyApplication.projectId, id);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The back arrow is the only view bound to this handler, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDangerDetail(DangerDetail dangerDetail) {

        // A null detail only reports an error, so every view keeps whatever it showed before.
        if (dangerDetail == null) {
            showError("获取数据为空");
            return;
        }

        activityNameText.setText("所属活动：" + dangerDetail.getActionName());
        reporterText.setText("上报人：" + dangerDetail.getReportName());
        reportTimeText.setText("上报时间：" + dangerDetail.getReportTime());
        dangerLevelText.setText("隐患级别：" + dangerDetail.getHiddenDangerLevel());
        dangerCategoryText.setText("隐患类别：" + dangerDetail.getHiddenDangerCategory());
        dangerTypeText.setText("隐患类型：" + dangerDetail.getHiddenDangerType());
        dangerProjectText.setText("隐患项目：" + dangerDetail.getProject());
        dangerContentText.setText("隐患内容：" + dangerDetail.getContent());
        remarkText.setText("备注：" + dangerDetail.getRemark());

        // The detail's file list goes straight to the adapter, which fills the four-column grid.
        adapter.loadData(dangerDetail.getFile());

        // This default text stays when the status is anything other than 1, 2 or 3, and in that
        // case the footer keeps its current visibility.
        statusText.setText("审核状态：隐患");

        // Status 1 hides the footer, 2 shows it but hides the reward and dispatch rows, and 3
        // shows it. No branch sets those two rows back to visible, so after a status of 2 they
        // stay hidden for the life of this activity.
        int status = dangerDetail.getVerifyStatus();
        if (status == 1) {
            footerLayout.setVisibility(View.GONE);
            statusText.setText("审核状态：待确认");
        } else if (status == 2) {
            footerLayout.setVisibility(View.VISIBLE);
            statusText.setText("审核状态：非隐患");
            rewardPointText.setVisibility(View.GONE);
            sendText.setVisibility(View.GONE);
        } else if (status == 3) {
            footerLayout.setVisibility(View.VISIBLE);
            statusText.setText("审核状态：隐患");
        }

        // These rows are filled whatever the status is, even while the footer is hidden.
        rewardPointText.setText("奖励积分：" + dangerDetail.getRewardScore() + "分");
        auditorText.setText("审核人员：" + dangerDetail.getVerifyUser() + "(" + dangerDetail.getRoleName() + ")");
        rectifyTimeText.setText("审核时间：" + dangerDetail.getVerifyTime());

        // Only 0 shows "no", while 1 or any other nonzero value shows "yes".
        int isCheck = dangerDetail.getIsCheck();
        if (isCheck == 0) {
            sendText.setText("是否下发至安全巡检：否");
        } else {
            sendText.setText("是否下发至安全巡检：是");
        }
    }

    private void test() {
        activityNameText.setText("所属活动：老师的福克斯的客服解释道");
        reporterText.setText("上报人：水电费");
        reportTimeText.setText("上报时间：2019-11-2");
        dangerLevelText.setText("隐患级别：一般隐患");
        dangerCategoryText.setText("隐患类别：现场隐患");
        dangerTypeText.setText("隐患类型：第三方");
        dangerProjectText.setText("隐患项目：地方");
        dangerContentText.setText("隐患内容：二维");
        remarkText.setText("备注：无");

        statusText.setText("审核状态：隐患");
        rewardPointText.setText("奖励积分：6分");
        auditorText.setText("审核人员：张三(组长)");
        rectifyTimeText.setText("审核时间：2018.02.02");
        sendText.setText("是否下发至安全巡检：是");

    }

    /**
     * This screen does not use the contract's id-conversion, insert or list callbacks, so these
     * bodies are empty.
     */
    @Override
    public void showConvertId(String projId) {

    }

    @Override
    public void showInsertSuccess() {

    }

    @Override
    public void showDangerList(PageInfo<DangerInfo> dangerInfoPageInfo) {

    }

}
