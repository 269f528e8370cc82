/*
 * Lists work groups page by page and lets the user switch each group's report flag for each
 * organisation. refresh asks the presenter for page 0 and loadMore for pageNum. showGroupList then
 * replaces or appends rows according to loadType, and keeps load-more on only while fewer rows are
 * shown than the server's total. A toggle stores the tapped group and report row in fields and
 * sends the request; showReportResult uses those fields to set the flag. Tapping a group opens its
 * detail screen.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.DataShareGroupDetailInfo;
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DataShareGroupContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.DataShareGroupPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.GroupListAdapter;

public class GroupListActivity extends BaseListActivity implements DataShareGroupContract.View {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private GroupListAdapter adapter;
    private DataShareGroupPresenter groupPresenter;
    /**
     * The last toggle's group index, report row index and requested state, kept until the
     * asynchronous reply arrives. A second toggle before that reply overwrites them.
     */
    private int positionParent;
    private int positionChild;
    private boolean isReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("班组信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new GroupListAdapter(this, new GroupListAdapter.OnReoportListener() {
            @Override
            public void onReoport(int positionParent, int positionChild, boolean isReport) {
                GroupListActivity.this.positionParent = positionParent;
                GroupListActivity.this.positionChild = positionChild;
                GroupListActivity.this.isReport = isReport;
                // Sends the group's project id, the group id, the org id of the tapped report row
                // and the requested on/off state.
                groupPresenter.setDatashareGroupReport(adapter.getItem(positionParent).getProjId(), adapter.getItem(positionParent).getId(), adapter.getItem(positionParent).getReports().get(positionChild).getOrgId(), isReport);

            }
        }));

        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                InfoOfGroupActivityStarter.start(GroupListActivity.this, adapter.getItem(position).getProjId(), adapter.getItem(position).getId());
            }
        });
        super.initUI();
    }

    @Override
    protected void initData() {
        // Created before super.initData() so that it already exists if that call leads to
        // refresh() or loadMore().
        groupPresenter = new DataShareGroupPresenter(this, PersonalModel.newInstance());
        addPresenter(groupPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // After a refresh, showGroupList sets pageNum to 2. So the sequence is refresh with 0,
        // then load-more with 2, after which pageNum becomes 3.
        groupPresenter.getDatashareGroupList(0);
    }

    @Override
    protected void loadMore() {
        groupPresenter.getDatashareGroupList(pageNum);
    }

    @Override
    public void showGroupList(PageInfo<DataShareGroupListInfo> data) {
        // A refresh replaces all rows and scrolls to the top. A load-more appends after the last
        // row and advances pageNum by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }

        // For example, with a total of 25: 20 rows shown keeps load-more on, and 25 rows turns it
        // off. A total of 0 always turns it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showGroupDetail(DataShareGroupDetailInfo data) {
    }


    @Override
    public void showReportResult(boolean isSuccess) {
        if (isSuccess) {
            // showError is also used for the success message. Nothing is shown on failure.
            showError("上报开关修改成功");
        }
        // For example, if the user switched the flag on, it stays on when the request succeeds and
        // is set back to off when it fails.
        adapter.getItem(positionParent).getReports().get(positionChild).setIsReport(isSuccess ? isReport : !isReport);
        // Only the parent group row is redrawn, which is enough to update its nested report flags.
        adapter.notifyItemChanged(positionParent);
    }

}
