/*
 * Renders the evaluation sections as an outer list whose rows each hold a nested list of rating
 * widgets. Each outer row binds its title and subtitle and builds a fresh inner adapter over that
 * section's criteria. Inner rows write every rating change straight back into the criterion
 * object, and the screen later validates that same object.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.EvaluateEntity;
import com.zallalia.bluecollar.data.entity.EvaluateItemEntity;
import com.zallalia.bluecollar.util.widget.EvaluateItemView;

import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter<EvaluateItemEntity, BaseViewHolder> {


    public EvaluateListAdapter(int layoutResId, @Nullable List<EvaluateItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateItemEntity item) {
        helper.setText(R.id.tv_evaluate_title, item.getEvaluateTitle())
                .setText(R.id.tv_evaluate_sub_title, item.getEvaluateSubTitle());
        RecyclerView recyclerView = helper.getView(R.id.rvEvaluate);
        // A new layout manager and adapter are created on each bind, so a recycled row never keeps
        // the previous section's criteria.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        EvaluateItemAdapter itemAdapter = new EvaluateItemAdapter(R.layout.item_evaluate_item, item.getEvaluateList());
        recyclerView.setAdapter(itemAdapter);
    }

    public class EvaluateItemAdapter extends BaseQuickAdapter<EvaluateEntity, BaseViewHolder> {


        public EvaluateItemAdapter(int layoutResId, @Nullable List<EvaluateEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateEntity item) {
            EvaluateItemView itemView = helper.getView(R.id.evaluate);
            itemView.setEvaluateTitle(item.getEvaluateContent());
            // Only locked criteria get the stored rating pushed into the widget before it is
            // disabled; editable ones are just enabled.
            if (item.isEnableEvaluate()) {
                itemView.setEvaluateEnable(true);
            } else {
                itemView.setRating(item.getEvaluateRating());
                itemView.setEvaluateEnable(false);
            }
            // The listener captures this item, so each change lands in the shared entity that the
            // submit check reads.
            itemView.setEvaluateListener(new EvaluateItemView.OnEvaluateChangerListener() {
                @Override
                public void onEvaluateChange(int rating) {
                    item.setEvaluateRating(rating);
                }
            });
        }
    }
}
