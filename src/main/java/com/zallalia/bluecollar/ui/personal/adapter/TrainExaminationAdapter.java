/*
 * Fills each training-exam row with its name and synopsis, using the layout id given to the
 * constructor, and keeps no state of its own.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.info.TrainExaminationInfo;

import java.util.List;

public class TrainExaminationAdapter extends BaseQuickAdapter<TrainExaminationInfo, BaseViewHolder> {
    public TrainExaminationAdapter(int layoutResId, @Nullable List<TrainExaminationInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainExaminationInfo item) {
        helper.setText(R.id.tv_train_examination_title, item.getName())
                .setText(R.id.tv_train_examination_desc, item.getSynopsis());
    }
}
