/*
 * Shows one paged list of recruitment records, either the worker list or the team list, chosen by
 * the "type" argument that newInstance stores. initUI picks the matching adapter, and initData
 * creates the presenter and subscribes to EventBus. refresh asks the presenter for page 1 and
 * loadMore asks for pageNum. The presenter answers through showRecruitRecordWorkerList or
 * showRecruitRecordTeamList, which replace or append rows, advance pageNum and switch load-more on
 * or off against the server total. Row buttons open an edit page, delete after a confirm dialog,
 * or open received resumes. An EDIT_SUCCESS WebViewEvent triggers an automatic refresh.
 */
package com.zallalia.bluecollar.ui.personal.recruit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cdsp.android.http.ResponseData;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.RecruitRecordInfo;
import com.zallalia.bluecollar.http.contract.personal.RecruitRecordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.RecruitRecordPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.personal.adapter.RecruitRecordTeamAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.RecruitRecordWorkerAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitRecordChildFragment extends BaseListFragment
        implements RecruitRecordContract.View {

    public static final String TAG = RecruitRecordChildFragment.class.getName();

    /**
     * Only these two values are handled by the switches below; for any other value initUI builds
     * no adapter.
     */
    public static final int TYPE_RECRUIT_WORKER = 0;
    public static final int TYPE_RECRUIT_TEAM = 1;

    /**
     * Set in initData; refresh, loadMore and the delete dialog all call through it.
     */
    private RecruitRecordPresenter presenter;
    private BaseRecyclerAdapter adapter;

    /**
     * Read once from the arguments in initUI; every later switch branches on it.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview_list, container, false);
        return view;
    }

    /**
     * The type goes into the arguments bundle rather than a field, so Android keeps it when it
     * recreates the fragment.
     */
    public static RecruitRecordChildFragment newInstance(int type) {
        RecruitRecordChildFragment fragment = new RecruitRecordChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        // Falls back to the worker list when the argument is missing.
        type = getArguments().getInt("type", TYPE_RECRUIT_WORKER);
        switch (type) {
            case TYPE_RECRUIT_WORKER:
                adapter = new RecruitRecordWorkerAdapter(getContext());
                break;
            case TYPE_RECRUIT_TEAM:
                adapter = new RecruitRecordTeamAdapter(getContext());
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The fragment itself receives row button clicks in onViewClick; super.initUI() runs only
        // after the adapter and layout manager are attached.
        adapter.setOnItemViewClickListener(this);
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new RecruitRecordPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);
        // The guard prevents a second registration if initData runs again, because EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void refresh() {
        switch (type) {
            case TYPE_RECRUIT_WORKER:
                // Refresh always requests page 1; showing that result resets pageNum to 2 for the
                // next loadMore.
                presenter.getRecruitRecordWorkerList(1);
                break;
            case TYPE_RECRUIT_TEAM:
                presenter.getRecruitRecordTeamList(1);
                break;
        }
    }

    @Override
    protected void loadMore() {
        switch (type) {
            case TYPE_RECRUIT_WORKER:
                // After each successful load, pageNum holds the next page that has not been
                // fetched yet.
                presenter.getRecruitRecordWorkerList(pageNum);
                break;
            case TYPE_RECRUIT_TEAM:
                presenter.getRecruitRecordTeamList(pageNum);
                break;
        }
    }

    @Override
    public void showRecruitRecordWorkerList(PageInfo<RecruitRecordInfo> data) {
        // Refresh: first page loaded again, replace the list
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            // Example with a total of 25 and pages of 10: the refresh replaces the list and sets
            // pageNum to 2, and 10 < 25 keeps load-more on. The next page sets pageNum to 3 and
            // gives 20 rows. The page after that gives 25 rows, and 25 <= 25 turns load-more off.
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // The check compares the server total with the rows actually held, so an empty page leaves
        // load-more enabled while the total is still higher.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showRecruitRecordTeamList(PageInfo<RecruitRecordInfo> data) {
        // Same replace-or-append and paging logic as the worker list, applied to team records.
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
    }

    @Override
    public void onViewClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_edit:
                switch (type) {
                    case TYPE_RECRUIT_WORKER:
                        ViewH5DetailUtil.detailofh5RecruitPeopleEdit(getContext(),
                                ((RecruitRecordInfo) adapter.getItem(position)).getId());
                        break;
                    case TYPE_RECRUIT_TEAM:
                        ViewH5DetailUtil.detailofh5RecruitGroupEdit(getContext(),
                                ((RecruitRecordInfo) adapter.getItem(position)).getId());
                        break;
                }
                break;
            case R.id.tv_delete:
                DialogUtil.show(getContext(), "确定删除投递记录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is remembered only after confirmation, so that showDeleteResult
                        // can remove the same row when the server replies.
                        selectPosition = position;
                        presenter.deleteRecruitRecord(((RecruitRecordInfo) adapter.getItem(selectPosition)).getId());
                        // The dialog closes as soon as the request is sent, not when the reply
                        // arrives.
                        DialogUtil.dismiss();
                    }
                });
                break;
            case R.id.tv_receive:
                switch (type) {
                    case TYPE_RECRUIT_WORKER:
                        // Opens the received-resume screen for the record's id, using the worker
                        // or team screen to match the list type.
                        ReceiveResumeWorkerActivityStarter.start(getContext(), ((RecruitRecordInfo) adapter.getItem(position)).getId());
                        break;
                    case TYPE_RECRUIT_TEAM:
                        ReceiveResumeTeamActivityStarter.start(getContext(), ((RecruitRecordInfo) adapter.getItem(position)).getId());
                        break;
                }
                break;
        }
    }

    @Override
    public void showDeleteResult(ResponseData data) {
        showError("删除成功");
        // Removes the row chosen in the last confirmed delete.
        adapter.removeData(adapter.getItem(selectPosition));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        switch (event.getEventFlag()) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() so the destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
