/*
 * Binds each order record to one list row, filling in the detail, the order type name, the
 * creation time as year.month.day with hours, minutes and seconds, and the amount followed by 元.
 * It then picks a status icon from the payment status.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.MyOrderInfo;
import com.zallalia.bluecollar.util.DateUtil;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderInfo, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderInfo item) {
        // The amount is joined to the suffix in whatever string form getPayAmounts yields, with no
        // rounding or padding, so 12.5 is shown as 12.5元.
        helper.setText(R.id.tv_order_name, item.getDetail())
                .setText(R.id.tv_order_type, item.getOrderTypeName())
                .setText(R.id.tv_order_date, DateUtil.format(item.getCreateTime(), "yyyy.MM.dd  HH:mm:ss"))
                .setText(R.id.tv_order_price, item.getPayAmounts()+"元");
        // A status outside the four listed cases sets no image, so the icon view keeps whatever it
        // already showed.
        switch (item.getPayStatus()){
            //1未支付、2支付中、3支付成功、4支付失败
            case 1:
                helper.setImageResource(R.id.iv_order_status,R.mipmap.ic_order_no_pay);
                break;
            case 2:
                helper.setImageResource(R.id.iv_order_status,R.mipmap.ic_order_paying);
                break;
            case 3:
                helper.setImageResource(R.id.iv_order_status,R.mipmap.ic_order_pay_success);
                break;
            case 4:
                helper.setImageResource(R.id.iv_order_status,R.mipmap.ic_order_pay_fail);
                break;
        }
    }
}
