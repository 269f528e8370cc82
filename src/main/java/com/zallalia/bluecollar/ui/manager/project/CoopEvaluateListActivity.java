/*
 * Shows one labour cooperation party's details and the list of its evaluations for the current
 * project. The party comes from a Parcelable extra read in initData, and its invited account plus
 * MyApplication.projectId are used to load the evaluations through ProjectEvaluatePresenter, which
 * calls showList. Tapping a row opens that evaluation's H5 detail page, and the "添加" button opens
 * the H5 edit page. A WebViewEvent with EDIT_SUCCESS reloads the list, so a saved edit shows up
 * without manual refresh. The activity registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.CooperationLabourInfo;
import com.zallalia.bluecollar.data.info.ProjectEvaluateInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectEvaluateContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectEvaluatePresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班组考评列表
 */
public class CoopEvaluateListActivity extends BaseListActivity implements
        ProjectEvaluateContract.View {

    /**
     * Extra key under which callers put the CooperationLabourInfo that initData reads.
     */
    public static final String COOP_INFO = "cooperation_info";
    @BindView(R.id.tv_coop_name)
    TextView tvCoopName;
    @BindView(R.id.tv_evaluate_tips)
    TextView tvEvaluateTips;
    @BindView(R.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R.id.tv_master_mobile)
    TextView tvMasterMobile;
    @BindView(R.id.tv_enter_date)
    TextView tvEnterDate;
    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Kept after initData so the add button and the event handler reuse its invited account for
     * the same request.
     */
    protected CooperationLabourInfo mCoopInfo;
    private ProjectEvaluatePresenter mEvaluatePresenter;
    private CoopEvaluateListAdapter mListAdapter;
    /**
     * Starts empty and backs the adapter until showList hands it the loaded records.
     */
    private List<ProjectEvaluateInfo> mListInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coop_evaluate_list);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("班组考评");
        tvRight.setText("添加");
        // Pull-to-refresh is turned off because refresh() and loadMore() do nothing; the whole
        // list arrives in one request.
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new CoopEvaluateListAdapter(R.layout.item_coop_evaluate_list, mListInfo);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's evaluation id selects which detail page opens.
                ProjectEvaluateInfo item = (ProjectEvaluateInfo) adapter.getItem(position);
                ViewH5DetailUtil.detailOfH5ProjEvaDetail(CoopEvaluateListActivity.this, item.getId());
            }
        });
        recyclerView.setAdapter(mListAdapter);
    }

    @Override
    protected void initData() {
        // The check prevents a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCoopInfo = getIntent().getParcelableExtra(COOP_INFO);

        // Header fields are filled only when the extra was supplied; otherwise the labels keep
        // their layout text.
        if (mCoopInfo != null) {
            String coopName = "劳务合作方名称：" + mCoopInfo.getCoopName();
            tvCoopName.setText(coopName);

            String masterName = "负责人：" + mCoopInfo.getLeader();
            tvMasterName.setText(masterName);

            String masterPhone = "电话：" + mCoopInfo.getTelephone();
            tvMasterMobile.setText(masterPhone);

            String enterDate = "进场日期：" + DateUtil.format(mCoopInfo.getEnterDate());
            tvEnterDate.setText(enterDate);

            // An empty or null leave date shows "--/--" instead of being formatted, e.g. for a
            // party still on site.
            String leaveDate = "离场日期：" + (TextUtils.isEmpty(mCoopInfo.getLeaveDate()) ? "--/--" : DateUtil.format(mCoopInfo.getLeaveDate()));
            tvLeaveDate.setText(leaveDate);
        }

        mEvaluatePresenter = new ProjectEvaluatePresenter(this, ManagerModel.newInstance());
        addPresenter(mEvaluatePresenter);
        // Initial load; later loads come only from onWebViewEvent.
        mEvaluatePresenter.getProjectEvaluateList(MyApplication.projectId, mCoopInfo.getInvitedrAccount());
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showList(List<ProjectEvaluateInfo> data) {
        // The tips label is visible only when at least one record came back; INVISIBLE keeps its
        // space in the layout. Null data leaves the current rows unchanged.
        tvEvaluateTips.setVisibility((data != null && data.size() > 0) ? View.VISIBLE : View.INVISIBLE);
        if (data != null) {
            mListAdapter.replaceData(data);
        }
    }

    @OnClick({R.id.tv_right})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // 添加考评
                ViewH5DetailUtil.detailOfH5ProjEvaEdit(this, mCoopInfo.getInvitedrAccount(), MyApplication.projectId);
                break;
        }
    }

    /**
     * Runs on the main thread because it calls the presenter, which updates views. Only
     * EDIT_SUCCESS reloads the list; every other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                mEvaluatePresenter.getProjectEvaluateList(MyApplication.projectId, mCoopInfo.getInvitedrAccount());
                break;

            default:
                break;
        }
    }

    /**
     * Renders one evaluation per row as a score label and a formatted comment-date label.
     */
    private class CoopEvaluateListAdapter extends BaseQuickAdapter<ProjectEvaluateInfo, BaseViewHolder> {

        public CoopEvaluateListAdapter(int layoutResId, @Nullable List<ProjectEvaluateInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectEvaluateInfo item) {
            String evaluateRating = "考评得分：" + item.getEvaScore();
            String evaluateDate = "考评时间：" + DateUtil.format(item.getCommentDate());
            helper.setText(R.id.tv_evaluate_rating, evaluateRating)
                    .setText(R.id.tv_evaluate_date, evaluateDate);
        }
    }

    @Override
    public void onDestroy() {
        // Guarded so destroy works even if initData never ran its registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
