/*
 * Reuses the WealthActivity page for order payment. initUI stores the orderNo extra before
 * delegating to super.initUI. initUrlAndTitle fills the inherited url and title fields, building
 * url from getHost, the payment path and the encoded orderNo.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import cdsp.android.http.RequestParams;

import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.personal.WealthActivity;
import com.zallalia.bluecollar.util.UrlUtil;

public class OrderPaymentActivity extends WealthActivity {
    public static final String ORDER_PAYMENT = "order/payView.do";
    private String mOrderNo;

    @Override
    protected void initUI() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        super.initUI();
    }

    @Override
    protected void initUrlAndTitle() {
        url = constructUrl();
        title = "订单支付";
    }

    private String constructUrl() {
        StringBuilder sb = new StringBuilder(HostConfig.getHost() + ORDER_PAYMENT);
        RequestParams param = new RequestParams();
        param.put("orderNo", mOrderNo);
        return sb.append(UrlUtil.encodeParams(param)).toString();
    }
}
