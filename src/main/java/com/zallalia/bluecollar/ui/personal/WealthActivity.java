package com.zallalia.bluecollar.ui.personal;

import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;

/**
 * 财富中心 H5 页面；订单详情、订单支付等页面在 initUrlAndTitle 中给出自己的地址和标题
 */
public class WealthActivity extends BaseWebViewActivity {

    @Override
    protected void initUI() {
        initUrlAndTitle();
        super.initUI();
    }

    protected void initUrlAndTitle() {
        title = "财富中心";
    }
}
