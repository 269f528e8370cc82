/*
 * Shows each training category as a row with its name and a nested vertical list of its picked
 * training types. Each bind builds a fresh OrderTrainAdapter for that list. Its price increase and
 * decrease callbacks are relayed, with the same single-price value, to the listener set on this
 * adapter.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<TrainCategoryInfo1, BaseViewHolder> {

	/**
	 * May be null. The relaying callbacks check it on each event, so it can be set before or after
	 * binding.
	 */
	private OnSinglePriceChangeListener mSinglePriceChangeListener;

	public void setSinglePriceChangeListener(OnSinglePriceChangeListener listener) {
		mSinglePriceChangeListener = listener;
	}

	public interface OnSinglePriceChangeListener {
		// 单价增加
		void onSinglePricePlus(BigDecimal singlePrice);
		// 单价减少
		void onSinglePriceSubtract(BigDecimal singlePrice);
	}

	public ConfirmOrderAdapter(int layoutResId, @Nullable List<TrainCategoryInfo1> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TrainCategoryInfo1 item) {
		helper.setText(R.id.tv_order_name, item.getName());
		RecyclerView recyclerView = helper.getView(R.id.rv_pick_train_type);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// A new nested adapter and layout manager are created on every bind, so a recycled row
		// never keeps the previous category's types.
		OrderTrainAdapter trainAdapter = new OrderTrainAdapter(R.layout.item_order_train,
				item.getPickTrainTypeList());
		recyclerView.setAdapter(trainAdapter);
		trainAdapter.setPriceChangeListener(new OrderTrainAdapter.OnPriceChangeListener() {
			@Override
			public void onPricePlus(BigDecimal singlePrice) {
				if (mSinglePriceChangeListener != null) {
					mSinglePriceChangeListener.onSinglePricePlus(singlePrice);
				}
			}

			@Override
			public void onPriceSubtract(BigDecimal singlePrice) {
				if (mSinglePriceChangeListener != null) {
					mSinglePriceChangeListener.onSinglePriceSubtract(singlePrice);
				}
			}
		});
	}
}
