/*
 * Shows each exam or training item with its name and its picked class's per-person price, and
 * wires a BalanceButton to the item. Each plus or minus step passes one unit price to an optional
 * price listener and then stores the new count on the item's picked class. The host owns any
 * running total: every step adds or removes exactly one unit price, never the whole line amount.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.TrainExaminationDetailInfo;
import com.zallalia.bluecollar.util.widget.BalanceButton;

import java.math.BigDecimal;
import java.util.List;

public class OrderTrainAdapter extends BaseQuickAdapter<TrainExaminationDetailInfo, BaseViewHolder> {

    /**
     * Optional; when it is null the count is still stored, but no price change is reported.
     */
    private OnPriceChangeListener mPriceChangeListener;

    public void setPriceChangeListener(OnPriceChangeListener priceChangeListener) {
        mPriceChangeListener = priceChangeListener;
    }

    public OrderTrainAdapter(int layoutResId, @Nullable List<TrainExaminationDetailInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainExaminationDetailInfo item) {

        helper.setText(R.id.tv_pick_train_name, item.getName())
                .setText(R.id.tv_pick_train_price, item.getPickClassInfo().getName() + "：" +
                        item.getPickClassInfo().getPrice() + "元/人");
        BalanceButton balanceButton = helper.getView(R.id.balance_button);
        balanceButton.setNumChangeListener(new BalanceButton.OnNumChangeListener() {
            @Override
            public void onNumPlus(int goodsNum) {
                // A fresh BigDecimal of the class price is built on each click, so the listener
                // receives one unit's price: with a price of 300 and the count going from 2 to 3,
                // it gets 300, not 900.
                BigDecimal goodsPrice = new BigDecimal(item.getPickClassInfo().getPrice());
                if (mPriceChangeListener != null) {
                    mPriceChangeListener.onPricePlus(goodsPrice);
                }
                Log.d("Plus set goodsNum = ", "" + goodsNum);
                // The count is written after the listener is notified, so a listener that reads
                // pickNum inside onPricePlus still sees the previous count.
                item.getPickClassInfo().setPickNum(goodsNum);
            }

            @Override
            public void onNumSubtract(int goodsNum) {
                BigDecimal goodsPrice = new BigDecimal(item.getPickClassInfo().getPrice());
                if (mPriceChangeListener != null) {
                    mPriceChangeListener.onPriceSubtract(goodsPrice);
                }
                Log.d("Sub set goodsNum = ", "" + goodsNum);
                item.getPickClassInfo().setPickNum(goodsNum);
            }
        });
    }

    /**
     * Receives the per-unit price on each increment or decrement; the receiver must add or
     * subtract it to keep a total.
     */
    public interface OnPriceChangeListener {
        void onPricePlus(BigDecimal goodsPrice);

        void onPriceSubtract(BigDecimal goodsPrice);
    }
}
