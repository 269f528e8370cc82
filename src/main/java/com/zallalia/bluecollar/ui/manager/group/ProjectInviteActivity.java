/*
 * Lists project invitations page by page and lets the user accept one. BaseListActivity supplies
 * the refresh and load-more hooks together with pageNum, loadType, selectPosition and
 * refreshLayout. refresh asks for page 1 and loadMore asks for pageNum, and both results land in
 * showProjectInviteList. Tapping agree records the row in selectPosition and sends the request,
 * and showAgreeProjectInvite then marks that row accepted and posts a RefreshManagerDataEvent.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import cdsp.android.http.ResponseData;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectInviteInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectInviteContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectInvitePresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.ProjectInviteAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述：项目邀请
 */

public class ProjectInviteActivity extends BaseListActivity implements ProjectInviteContract.View {

    private ProjectInvitePresenter presenter;
    private ProjectInviteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("邀请信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new ProjectInviteAdapter(this));
        adapter.setOnItemViewClickListener(this);
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new ProjectInvitePresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // The presenter is created before the base setup, since refresh and loadMore both call it
        // with no null check.
        super.initData();
    }

    @Override
    protected void refresh() {
        presenter.getProjectInviteList(1);
    }

    @Override
    protected void loadMore() {
        presenter.getProjectInviteList(pageNum);
    }

    @Override
    public void showProjectInviteList(PageInfo<ProjectInviteInfo> data) {
        // A refresh replaces the list, scrolls to the top and sets the next page to 2,
        // since page 1 was just loaded. Any other type appends the rows and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on while the server total exceeds the rows held: with a total of 25, it
        // is on after 20 rows and turns off once all 25 are loaded.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showAgreeProjectInvite(ResponseData data) {
        // showError is used here to show the success message.
        showError("操作成功");
        // Only the accepted row is updated and redrawn; the list is not reloaded.
        adapter.getItem(selectPosition).setIsSure(1);
        adapter.notifyItemChanged(selectPosition);
        //同意成功后通知刷新
        EventBus.getDefault().post(new RefreshManagerDataEvent(true,2));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.btn_invite})
    public void onViewClicked(View view) {
        // Only iv_back has a case, so taps on any other bound id do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onViewClick(View view, int position) {
        // Only the agree view acts; its position is saved before the request so the success
        // callback knows which row to mark.
        switch (view.getId()) {
            case R.id.tv_agree:
                selectPosition = position;
                presenter.agreeProjectInvite(adapter.getItem(selectPosition).getId());
                break;
        }
    }
}
