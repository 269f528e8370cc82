/*
 * Shows one group's detail page in the inherited web view. The page URL is built from the group id
 * in the passed entity and the project id from the intent. The right-hand button opens
 * UpdateGroupActivity with that same entity, and this page closes when UPDATE_GROUP_SUCCESS
 * arrives on the event bus. The button is hidden while a deeper web page is open and shown again
 * once navigation returns to the first page.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cdsp.android.http.RequestParams;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.UpdateGroupEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.manager.UpdateGroupActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;
import com.zallalia.bluecollar.util.UrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 我的班组详情
 */
public class SectionChiefGroupDetailActivity extends BaseWebViewActivity {
    /**
     * Read from the "updateGroup" extra in initData(); its id goes into the detail URL and the
     * whole entity is forwarded to the edit screen.
     */
    private UpdateGroupEntity mGroupEntity;

    @Override
    protected void initUI() {
        tvRight.setText("更改班组");
        title = "班组详情";
        super.initUI();
    }

    @Override
    protected void initData() {
        mGroupEntity = getIntent().getParcelableExtra("updateGroup");
        String mProjectId = getIntent().getStringExtra("projectId");
        // The query string from UrlUtil is appended to the base path, and the result is stored in
        // the inherited url field before super.initData() is called at the end of this method.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + "group/detail.do");
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", mGroupEntity.getId());
        requestParams.put("projId", mProjectId);
        url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();

        // The isRegistered guard avoids a second register() call for the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, UpdateGroupActivity.class);
                intent.putExtra("updateGroup", mGroupEntity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleUIWhenForward() {
        super.handleUIWhenForward();
        // stackOfWebs holds the pages opened in the web view, so a size above one means a sub-page
        // is showing, and changing the group is not offered there.
        if (stackOfWebs.size() > 1) {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleUIWhenBack() {
        super.handleUIWhenBack();
        // A size of exactly one means navigation is back on the first page, so the change-group
        // button is shown again.
        if (stackOfWebs.size() == 1) {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 班组变更后关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        // Only UPDATE_GROUP_SUCCESS closes this page. Other flags, including the
        // UPDATE_GROUP_LEADER_SUCCESS posted after a leader update, are ignored.
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.UpdateGroupEventFlag.UPDATE_GROUP_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() means no further UpdateGroupEvent is delivered to
        // an activity that is being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
