/*
 * Shows the paginated piece records for the project, group, month and user account held by the
 * hosting AttendanceRecordDetailActivity, whose fields are read on every request, so this fragment
 * must be attached to that activity or the casts fail. Refresh and loadMore ask the presenter for
 * a page, and results return through showRecordDetailPieceList. That callback replaces or appends
 * adapter rows and advances pageNum, which loadMore reads next. It also turns load-more on or off
 * by comparing the server total with the rows held.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.AttendanceDetailRollCallInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordDetailPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceRecordDetailPieceAdapter;

public class AttendanceRecordDetailPieceFragment extends BaseListFragment
        implements AttendanceRecordDetailContract.View {

    public static final String TAG = AttendanceRecordDetailPieceFragment.class.getName();

    private AttendanceRecordDetailPresenter presenter;
    private AttendanceRecordDetailPieceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview_list, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new AttendanceRecordDetailPieceAdapter(getContext()));
        super.initUI();
    }

    @Override
    protected void initData() {
        // Both refresh and loadMore call the presenter directly, so it has to be created here
        // before any load is triggered.
        presenter = new AttendanceRecordDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1, whatever pageNum currently holds.
        presenter.getAttendanceRecordDetailPieceList(
                ((AttendanceRecordDetailActivity)getActivity()).projectId,
                ((AttendanceRecordDetailActivity)getActivity()).groupId,
                ((AttendanceRecordDetailActivity)getActivity()).yearMonth,
                ((AttendanceRecordDetailActivity)getActivity()).userAccount, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch: it is set to 2 after a refresh and raised by one
        // after each appended page.
        presenter.getAttendanceRecordDetailPieceList(
                ((AttendanceRecordDetailActivity)getActivity()).projectId,
                ((AttendanceRecordDetailActivity)getActivity()).groupId,
                ((AttendanceRecordDetailActivity)getActivity()).yearMonth,
                ((AttendanceRecordDetailActivity)getActivity()).userAccount, pageNum);
    }

    @Override
    public void showRecordDetailWork(AttendanceWorkInfo data) {

    }

    @Override
    public void showRecordDetailRollCall(AttendanceDetailRollCallInfo data) {

    }

    @Override
    public void showRecordDetailPieceList(PageInfo<AttendancePieceInfo> data) {
        // Refresh: first page loaded, replace the list
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Example: with a total of 25, page 1 brings 20 rows, so load-more stays on. Page 2 then
        // adds 5 rows, 25 <= 25, and load-more is switched off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
}
