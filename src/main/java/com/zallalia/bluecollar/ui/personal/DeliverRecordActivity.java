/*
 * Shows delivery records as a paged list with pull-to-refresh and load-more, built on the list
 * screen from BaseListActivity. initUI picks a row adapter by the local user type. initData
 * creates the presenter. refresh asks the presenter for page 1 and loadMore asks for pageNum. Each
 * page comes back through showDeliverRecordList, which replaces or appends rows, advances pageNum
 * and turns load-more on or off.
 */
package com.zallalia.bluecollar.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.DeliverRecordInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DeliverRecordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.DeliverRecordPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.DeliverRecordGroupAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.DeliverRecordPersonalAdapter;
import com.zallalia.bluecollar.util.UserLocalUtil;

public class DeliverRecordActivity extends BaseListActivity implements DeliverRecordContract.View {

    private DeliverRecordPresenter presenter;
    private BaseRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("投递记录");

        switch (UserLocalUtil.getUserLocalType()) {
            // The adapter must be chosen here, before setAdapter below. For any other user type it
            // stays null.
            case UserLocalUtil.LOCAL_PERSONAL:
                adapter = new DeliverRecordPersonalAdapter(this);
                break;
            case UserLocalUtil.LOCAL_GROUP:
                adapter = new DeliverRecordGroupAdapter(this);
                break;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        super.initUI();
    }

    @Override
    protected void initData() {
        // refresh and loadMore both call presenter, so it is assigned here, ahead of
        // super.initData.
        presenter = new DeliverRecordPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);

        super.initData();
    }

    @Override
    protected void refresh() {
        presenter.getDeliverRecordList(1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch, and it only advances in showDeliverRecordList once a
        // page has arrived.
        presenter.getDeliverRecordList(pageNum);
    }

    @Override
    public void showDeliverRecordList(PageInfo<DeliverRecordInfo> data) {
        // A refresh result replaces all rows with page 1, so the next page to fetch becomes 2. A
        // load-more result is appended after the current last row.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while the server total exceeds the rows held. With a total of
        // 25, it is on after 10 or 20 rows and off at 25.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
}
