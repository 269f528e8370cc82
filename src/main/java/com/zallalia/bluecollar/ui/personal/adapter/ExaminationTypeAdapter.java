/*
 * Shows a two-level expandable list of training categories. Level-0 rows show a name and an arrow
 * and expand or collapse on tap. Level-1 rows are themselves RecyclerViews listing examination
 * details. Picking or unpicking a detail updates the level-1 category's picked list and running
 * BigDecimal total, then tells the listener whether that category still has any picks.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo0;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;
import com.zallalia.bluecollar.data.info.TrainExaminationDetailInfo;

import java.math.BigDecimal;
import java.util.List;

public class ExaminationTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	/**
	 * View-type keys registered in the constructor. Each item's type must be one of these so that
	 * its layout and its cast in convert match.
	 */
	public static final int TYPE_CATEGORY_0 = 0;
	public static final int TYPE_CATEGORY_1 = 1;

	private OnTrainCategoryChangeListener mListener;
	/**
	 * Returns this so the call can be chained after construction.
	 */
	public ExaminationTypeAdapter setListener(OnTrainCategoryChangeListener listener) {
		mListener = listener;
		return this;
	}

	public interface OnTrainCategoryChangeListener {
		// hasPicked = true 已被选中
		void onTrainCategoryChange(TrainCategoryInfo1 info1, boolean hasPicked);
	}

	public ExaminationTypeAdapter(List<MultiItemEntity> data) {
		super(data);
		addItemType(TYPE_CATEGORY_0, R.layout.item_train_examinaion_type0);
		addItemType(TYPE_CATEGORY_1, R.layout.item_train_examinaion_type1);
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case TYPE_CATEGORY_0:
				final TrainCategoryInfo0 info0 = (TrainCategoryInfo0) item;
				helper.setText(R.id.tv_train_type_name, info0.getCategoryName())
						.setImageResource(R.id.iv_arrow,
								info0.isExpanded() ?
										R.mipmap.ic_arrow_list_up : R.mipmap.ic_arrow_list_down);
				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Position is read at click time, because expanding or collapsing other
						// groups shifts the rows after this one was bound.
						int pos = helper.getAdapterPosition();
						if (info0.isExpanded()) {
							collapse(pos);
						} else {
							expand(pos);
						}
					}
				});
				break;

			case TYPE_CATEGORY_1:
				final TrainCategoryInfo1 info1 = (TrainCategoryInfo1) item;
				// The level-1 layout's root view must be a RecyclerView, since the item view is
				// cast to one directly.
				RecyclerView recyclerView = (RecyclerView) helper.itemView;
				recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
				TrainExaminationDetailAdapter adapter = new TrainExaminationDetailAdapter(
						R.layout.item_examintion_detail, info1.getItems());
				recyclerView.setAdapter(adapter);
				adapter.setListener(new TrainExaminationDetailAdapter.OnTrainTypeChangeListener() {
					@Override
					public void onTrainTypeChange(TrainExaminationDetailInfo info, boolean isPick) {
						BigDecimal totalPrice = info1.getTotalPrice();
						if (isPick) {
							// 选中
							info1.getPickTrainTypeList().add(info);
							// Example: a total of 100 and a pick priced 35.5 give 135.5, and
							// unpicking the same detail subtracts it back to 100.
							totalPrice = totalPrice.add(new BigDecimal(info.getPickClassInfo().getPrice()));
							info1.setTotalPrice(totalPrice);
						} else {
							info1.getPickTrainTypeList().remove(info);
							totalPrice = totalPrice.subtract(new BigDecimal(info.getPickClassInfo().getPrice()));
							info1.setTotalPrice(totalPrice);
						}
						// hasPicked stays true while at least one detail is picked, so only the
						// last unpick reports false.
						if (info1.getPickTrainTypeList().size() > 0) {
							if (mListener != null) {
								mListener.onTrainCategoryChange(info1, true);
							}
						} else {
							if (mListener != null) {
								mListener.onTrainCategoryChange(info1, false);
							}
						}
					}
				});
				break;
		}
	}
}
