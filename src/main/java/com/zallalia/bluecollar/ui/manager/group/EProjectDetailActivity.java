/*
 * Shows a project's detail web page, built from the second host plus project/detail.do and the
 * encoded id parameter. Tapping the right-hand title button jumps to the project edit page.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.view.View;

import butterknife.OnClick;

import cdsp.android.http.RequestParams;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.UrlUtil;

/**
 * 描述：组织管理-工程项目 详情
 */
public class EProjectDetailActivity extends BaseWebViewActivity {

    @Arg
    String projectID;

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("项目详情");
    }

    @Override
    protected void initData() {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + "project/detail.do");
        RequestParams requestParams = new RequestParams();
        // projectID is sent under the key id, and UrlUtil.encodeParams turns it into the query
        // part appended to the path.
        requestParams.put("id", projectID);
        url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        super.initData();
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                break;
        }
    }

    /**
     * Both onViewClicked methods are bound to tv_right. The binding calls this one first, so the
     * edit page opens and the activity finishes before the View variant runs.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        ViewH5DetailUtil.detailOfH5EditProject(this, projectID);
        finish();
    }
}
