/*
 * One page of the personal attendance pager, showing either attendance, work or piece records as
 * chosen by its type argument. The type picks which header layout to show and which adapter fills
 * the inherited list, and it is passed with the activity's static project id and month to the
 * presenter. The presenter answers through one of three show methods, all of which hand the page
 * to getListData, which replaces or appends rows and keeps the page counter and load-more switch
 * in step.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendancePersonalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendancePersonalPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.AttendancePersonalPieceAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendancePersonalRecordAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendancePersonalWorkAdapter;

public class AttendancePersonalFragment extends BaseListFragment implements AttendancePersonalContract.View {

    public static final String TAG = AttendancePersonalFragment.class.getName();

    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.ll_piece)
    LinearLayout llPiece;

    private BaseRecyclerAdapter adapter;

    private AttendancePersonalPresenter presenter;

    private int type;

    /**
     * Stores type in the arguments bundle so initUI can read it back; 0 is record, 1 is work, 2 is
     * piece.
     */
    public static AttendancePersonalFragment newInstance(int type) {
        AttendancePersonalFragment fragment = new AttendancePersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_personal, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        // A missing argument falls back to 0, the attendance record view.
        type = getArguments().getInt("type", 0);

        switch (type) {
            case 0:
                llRecord.setVisibility(View.VISIBLE);
                adapter = new AttendancePersonalRecordAdapter(getContext());
                break;
            case 1:
                llWork.setVisibility(View.VISIBLE);
                adapter = new AttendancePersonalWorkAdapter(getContext());
                break;
            case 2:
                llPiece.setVisibility(View.VISIBLE);
                adapter = new AttendancePersonalPieceAdapter(getContext());
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new AttendancePersonalPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // Starts the first load only once the presenter exists, since refresh and loadMore both
        // call it.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1, whatever pageNum holds.
        presenter.getAttendancePersonalList(type, AttendancePersonalActivity.projectId, AttendancePersonalActivity.yearMonth, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum already points at the next unfetched page, as set by getListData.
        presenter.getAttendancePersonalList(type, AttendancePersonalActivity.projectId, AttendancePersonalActivity.yearMonth, pageNum);
    }

    @Override
    public void showRecordList(PageInfo<AttendanceFormInfo> data) {
        getListData(data);
    }

    @Override
    public void showWorkList(PageInfo<AttendanceWorkInfo> data) {
        getListData(data);
    }

    @Override
    public void showPieceList(PageInfo<AttendancePieceInfo> data) {
        getListData(data);
    }

    private void getListData(PageInfo<?> data) {
        // A refresh replaces the rows and sets pageNum to 2; a load-more appends and advances it.
        // So after one refresh and two load-mores the requests were pages 1, 2 and 3, and pageNum
        // ends at 4.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while the reported total exceeds the rows held: with a total of
        // 25 and 10 rows held it stays on; once 25 rows are held it turns off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * Called by the activity after a month change, so this page reloads with the new static month.
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }
}
