/*
 * Points the base web view screen at the wealth centre page under HostConfig.getHost().
 */
package com.zallalia.bluecollar.ui.personal;

import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;

/**
 * 财富中心 H5 页面；订单详情、订单支付等页面在 initUrlAndTitle 中给出自己的地址和标题
 */
public class WealthActivity extends BaseWebViewActivity {
    public static final String WEALTH_URL = "wealth/index.do";

    @Override
    protected void initUI() {
        // Runs before super.initUI(), so url and title are already set when the base class runs.
        // Subclasses override initUrlAndTitle to swap the page.
        initUrlAndTitle();
        super.initUI();
    }

    protected void initUrlAndTitle() {
        url = HostConfig.getHost() + WEALTH_URL;
        title = "财富中心";
    }
}
