/*
 * Shows one order's detail page. It takes the orderNo passed by the order list, builds the detail
 * URL from it, and fills the inherited url and title fields of WealthActivity.
 */
package com.zallalia.bluecollar.ui.personal;

import cdsp.android.http.RequestParams;

import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.util.UrlUtil;

public class OrderDetailActivity extends WealthActivity {
    public static final String ORDER_DETAIL = "order/detail.do";

    private String mOrderNo;

    @Override
    protected void initUI() {
        // Read before super.initUI() so mOrderNo is already set if the base class builds the URL
        // during initUI.
        mOrderNo = getIntent().getStringExtra("orderNo");
        super.initUI();
    }

    @Override
    protected void initUrlAndTitle() {
        url = constructUrl();
        title = "订单详情";
    }

    private String constructUrl() {
        // The URL is the host, then the detail path, then the encoded orderNo parameter appended
        // by UrlUtil.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost() + ORDER_DETAIL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderNo", mOrderNo);
        return urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
    }


}
