/*
 * Lists one worker's safety exams for a project as a single list. newInstance stores the project
 * and worker ids as arguments, and initData reads them and registers the fragment on EventBus.
 * refresh asks the presenter for the exams, and showSecurityExam replaces the rows and shows or
 * hides the empty view. Each ExamEvent posted on the bus triggers a reload on the main thread. A
 * row tap is routed by exam status to ExamCheckActivity or ExamActivity, with extras passed under
 * ExamDoneActivity's keys.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.ExamEvent;
import com.zallalia.bluecollar.data.info.SecurityExamInfo;
import com.zallalia.bluecollar.http.contract.manager.SecurityExamContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.SecurityExamPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityExamFragment extends BaseListFragment implements SecurityExamContract.View {
    /**
     * Its value matches TrainRecordActivity.ZJ_PROJECT_ID, but here it only names the entry in
     * this fragment's own arguments bundle.
     */
    private static final String ZJ_PROJECT_ID = "zjPProjectId";
    public static final String WORKER_ID = "workerId";

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    protected RelativeLayout llNoData;

    private String mProjectId;
    private String mWorkerId;
    private SecurityExamPresenter mPresenter;
    private SecurityExamAdapter mAdapter;


    /**
     * Use this factory instead of the plain constructor, because initData reads both ids from
     * getArguments(), which is null when setArguments was never called.
     */
    public static Fragment newInstance(String zjProjectId, String workerId) {
        SecurityExamFragment fragment = new SecurityExamFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ZJ_PROJECT_ID, zjProjectId);
        bundle.putString(WORKER_ID, workerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview_list, container, false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty, and rows arrive later through replaceData in showSecurityExam.
        recyclerView.setAdapter(mAdapter = new SecurityExamAdapter(R.layout.item_security_exam, new ArrayList<SecurityExamInfo>()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check covers a position with no item. getExamStatus must not return
                // null, since a switch on a null String throws NullPointerException.
                SecurityExamInfo info = (SecurityExamInfo) adapter.getItem(position);
                if (info != null) {
                    switch (info.getExamStatus()) {
                        // Submitted exams open the answer review. Any status other than these two
                        // cases, such as "已过期", does nothing on tap.
                        case "已提交": {
                            Intent intent = new Intent(mContext, ExamCheckActivity.class);
                            intent.putExtra(ExamDoneActivity.EXAM_TITLE, info.getExamName());
                            intent.putExtra(ExamDoneActivity.EXAM_ID, info.getExamId());
                            intent.putExtra(ExamDoneActivity.EXAM_ID, info.getExamId());
                            intent.putExtra(ExamDoneActivity.WORKER_ID, mWorkerId);
                            startActivity(intent);
                            break;
                        }
                        // Unsubmitted exams open the exam itself with the title, exam id and
                        // worker id.
                        case "未提交": {
                            Intent intent = new Intent(mContext, ExamActivity.class);
                            intent.putExtra(ExamDoneActivity.EXAM_TITLE, info.getExamName());
                            intent.putExtra(ExamDoneActivity.EXAM_ID, info.getExamId());
                            intent.putExtra(ExamDoneActivity.WORKER_ID, mWorkerId);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        mProjectId = getArguments().getString(ZJ_PROJECT_ID);
        mWorkerId = getArguments().getString(WORKER_ID);
        mPresenter = new SecurityExamPresenter(this, ManagerModel.newInstance());
        addPresenter(mPresenter);
        // The isRegistered check avoids a second register call, which EventBus rejects, if
        // initData runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void refresh() {
        // Both ids come from the arguments read in initData, so refresh depends on initData having
        // run first.
        mPresenter.getSecurityExam(mWorkerId, mProjectId);
    }

    @Override
    protected void loadMore() {

    }

    class SecurityExamAdapter extends BaseQuickAdapter<SecurityExamInfo, BaseViewHolder> {

        public SecurityExamAdapter(int layoutResId, @Nullable List<SecurityExamInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecurityExamInfo item) {
            helper.setText(R.id.tv_title, item.getExamName())
                    .setText(R.id.tv_date, "考试时间：" + item.getExamStartTime() + "-" + item.getExamEndTime())
                    .setText(R.id.tv_score, "得分：" + item.getScore())
                    .setText(R.id.tv_result, "成绩：" + item.getExamResult());
            ImageView ivState = helper.getView(R.id.iv_state);
            TextView tvState = helper.getView(R.id.tv_state);
            // Score and result are set above and then blanked for "未提交", so an unsubmitted row
            // shows only the labels. "已过期" rows get a grey background, and the other two statuses
            // get the yellow one. A status outside these three cases keeps whatever icon and state
            // text the recycled row view last showed.
            switch (item.getExamStatus()) {
                case "未提交":
                    ivState.setImageResource(R.mipmap.ic_security_exam_no_commit);
                    tvState.setText("开始答题");
                    tvState.setBackgroundResource(R.drawable.bg_gradient_yellow_right);
                    helper.setText(R.id.tv_score, "得分：")
                            .setText(R.id.tv_result, "成绩：");
                    break;
                case "已提交":
                    ivState.setImageResource(R.mipmap.ic_security_exam_commit);
                    tvState.setText("查看详情");
                    tvState.setBackgroundResource(R.drawable.bg_gradient_yellow_right);
                    break;
                case "已过期":
                    ivState.setImageResource(R.mipmap.ic_security_exam_expire);
                    tvState.setText("查看详情");
                    tvState.setBackgroundResource(R.drawable.bg_grey_right);
                    break;
            }
        }

    }

    @Override
    public void showSecurityExam(List<SecurityExamInfo> data) {
        // replaceData swaps the whole row set for the new list. The empty view is shown only when
        // that list has no items.
        mAdapter.replaceData(data);
        if (data.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Delivery on the main thread lets the reload touch views even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExamEvent(ExamEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in initData, so the bus keeps no reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
