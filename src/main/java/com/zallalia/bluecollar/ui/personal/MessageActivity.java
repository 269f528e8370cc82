/*
 * Message center: a paged list of messages with pull-to-refresh, load-more and a delete action on
 * each row. refresh and loadMore request page 1 or pageNum from MessagePresenter, and
 * showMessageList replaces or appends rows. Tapping a row's delete view records its position in
 * selectPosition and asks the presenter to delete that message. showDeleteMessage then removes the
 * row at that position.
 */
package com.zallalia.bluecollar.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cdsp.android.http.ResponseData;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.MessageInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.MessageContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.MessagePresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.MessageAdapter;

public class MessageActivity extends BaseListActivity implements MessageContract.View {

    private MessagePresenter presenter;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("消息中心");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MessageAdapter(this));

        // Clicks on views inside rows are routed back to onViewClick below.
        adapter.setOnItemViewClickListener(this);

        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new MessagePresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);

        super.initData();
    }

    @Override
    protected void refresh() {
        presenter.getMessageList(1);
    }

    @Override
    protected void loadMore() {
        presenter.getMessageList(pageNum);
    }

    @Override
    public void onViewClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // When the delete response arrives, the item is looked up again by this index, so
                // the row must still be at that position.
                selectPosition = position;
                presenter.deleteMessage(adapter.getItem(selectPosition).getId());
                break;
        }
    }

    @Override
    public void showMessageList(PageInfo<MessageInfo> data) {
        // After a refresh the next page is 2, and each appended page advances pageNum by one.
        // Load-more is enabled only while getTotal exceeds the rows held, for example on with 20
        // of 30 rows and off at 30.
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
    public void showDeleteMessage(ResponseData data) {
        showError("删除成功");
        // The removed row is found by selectPosition, which was set in onViewClick before the
        // request was sent.
        adapter.removeData(adapter.getItem(selectPosition));
    }
}
