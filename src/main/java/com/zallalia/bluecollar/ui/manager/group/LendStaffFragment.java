/*
 * Shows a paged list of lent staff in a RecyclerView and lets the user delete entries. refresh and
 * loadMore ask GLendStaffPresenter for a page, and the presenter answers through showList, which
 * replaces or appends rows and turns load-more on or off on refreshLayout. A delete tap in
 * LendStaffAdapter goes to presenter.deleteLend, and handleDeleteResult then removes the row and
 * posts a WorkerLendEvent. The fragment listens on EventBus from initData until onDestroy and
 * reloads the list when an update event arrives.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WorkerLendEvent;
import com.zallalia.bluecollar.data.info.GLendStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GLendStaffContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GLendStaffPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.LendStaffAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LendStaffFragment extends BaseListFragment implements GLendStaffContract.View {

    private LendStaffAdapter adapter;
    /**
     * Created in initData. refresh, loadMore and the delete listener all dereference it, so none
     * of them may run before initData.
     */
    private GLendStaffPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secondment_staff, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new LendStaffAdapter(getActivity()));
        adapter.setDeleteListener(new LendStaffAdapter.OnLendWorkerDeleteListener() {
            @Override
            public void onLendWorkerDelete(int position, String lendID) {
                // The position passes through the presenter and comes back as deletePosition in
                // handleDeleteResult.
                presenter.deleteLend(position, lendID);
            }
        });
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new GLendStaffPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // The isRegistered check stops a second initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1, and showList then sets pageNum to 2.
        presenter.getLendStaffLibrary(1);
    }

    @Override
    protected void loadMore() {
        presenter.getLendStaffLibrary(pageNum);
    }

    @Override
    public void showList(PageInfo<GLendStaffInfo> data) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // pageNum holds the next page to request. It is 2 after a refresh, and each appended
            // page moves it on, so loading page 2 leaves it at 3.
            pageNum = 2;
        } else {
            pageNum++;
            // Inserting at the current item count appends the new page after the existing rows.
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while fewer rows are shown than the server total. With a total
        // of 25, 20 rows keep it on and 25 turn it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void handleDeleteResult(int deletePosition) {
        // deletePosition is the position passed to deleteLend. After the row is removed,
        // LEND_DELETE_SUCCESS is posted for other subscribers.
        adapter.deleteData(deletePosition);
        EventBus.getDefault().post(new WorkerLendEvent(Contract.WorkerEventFlag.LEND_DELETE_SUCCESS));
    }

    /**
     * Runs on the main thread because it touches refreshLayout. Only LEND_UPDATE_SUCCESS
     * triggers a refresh, so the LEND_DELETE_SUCCESS this fragment posts is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WorkerLendEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WorkerEventFlag.LEND_UPDATE_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the guarded register in initData, so no event reaches the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
