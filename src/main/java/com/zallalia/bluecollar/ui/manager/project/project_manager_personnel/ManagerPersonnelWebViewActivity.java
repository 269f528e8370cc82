/*
 * Shows a manager's web page in the shared web view and can switch it to the edit page. initUI
 * reads the title, relative url and id from the launching intent before the base class sets up the
 * screen. initData builds the full address from HostConfig.getHost2, the path, the encoded id and
 * buildProtocolParams, then loads it. Tapping the right button builds the same kind of address for
 * UPDATE_MANAGER_PERSONNEL with the same id.
 */
package com.zallalia.bluecollar.ui.manager.project.project_manager_personnel;

import android.view.View;

import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.logging.Logger;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;
import com.zallalia.bluecollar.util.UrlUtil;

public class ManagerPersonnelWebViewActivity extends BaseWebViewActivity {
    private static final String UPDATE_MANAGER_PERSONNEL = "projAdmin/addOrUpdateView.do";
    /**
     * Manager id from the intent, used in both the detail address and the edit address.
     */
    private String id;

    @Override
    protected void initUI() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        tvRight.setText("编辑");
        // Runs last, so the base class sees the title and url already set.
        super.initUI();
    }

    @Override
    protected void initData() {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + url);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        Logger.d(TAG, "加入协议参数之前 url :" + url);
        // The protocol parameters are appended to url itself, so the field holds the full loaded
        // address afterwards.
        wbContent.loadUrl(url += buildProtocolParams());
        Logger.d(TAG, "stack push url:" + url);
        Logger.d(TAG, "加入协议参数之后 url :" + url);
    }


    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Hidden once the edit page is requested, so the edit button is offered only on
                // the detail page.
                tvRight.setVisibility(View.GONE);
                // url is overwritten with the relative edit path, so the detail address is no
                // longer kept.
                url = UPDATE_MANAGER_PERSONNEL;
                StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + url);
                RequestParams requestParams = new RequestParams();
                requestParams.put("id", id);
                url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
                Logger.d(TAG, "加入协议参数之前 url :" + url);
                wbContent.loadUrl(url += buildProtocolParams());
                Logger.d(TAG, "加入协议参数之后 url :" + url);
                break;
        }
    }
}
