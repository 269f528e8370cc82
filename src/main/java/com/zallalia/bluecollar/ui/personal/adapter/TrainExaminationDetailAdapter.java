/*
 * Binds each training or exam entry as a titled row that holds a two-column grid of its classes,
 * and passes class selections upward. convert sets the name, prepares the nested RecyclerView,
 * attaches a new TrainClassAdapter over the entry's groups and listens on it. When a class is
 * picked, it is stored on the entry before the outer listener set through setListener is told. An
 * unpick is forwarded without changing the pick already stored on the entry.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cdsp.android.ui.widget.DividerGridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.TrainClassInfo;
import com.zallalia.bluecollar.data.info.TrainExaminationDetailInfo;

import java.util.List;

/**
 * 培训/考试 查看详情
 */
public class TrainExaminationDetailAdapter extends BaseQuickAdapter<TrainExaminationDetailInfo, BaseViewHolder> {

    /**
     * Optional outer callback; while it is null, picks still update the entry but no one is
     * notified.
     */
    private OnTrainTypeChangeListener mListener;

    public TrainExaminationDetailAdapter(int layoutResId, @Nullable List<TrainExaminationDetailInfo> data) {
        super(layoutResId, data);
    }

    public void setListener(OnTrainTypeChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainExaminationDetailInfo item) {
        helper.setText(R.id.tv_train_examination_name, item.getName());
        RecyclerView rvTrainClass = helper.getView(R.id.rv_train_class);
        rvTrainClass.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Rows are recycled, so the same inner RecyclerView comes back on later binds; adding the
        // divider only when none exists keeps dividers from stacking up.
        if (rvTrainClass.getItemDecorationCount() == 0) {
            rvTrainClass.addItemDecoration(new DividerGridItemDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.divider_of_10dp)));
        }

        // A new adapter per bind means the listener below closes over the item being bound now,
        // not over whichever entry last used this recycled view.
        TrainClassAdapter trainClassAdapter = new TrainClassAdapter(R.layout.item_train_class, item.getGroups());
        rvTrainClass.setAdapter(trainClassAdapter);

        trainClassAdapter.setListener(new TrainClassAdapter.OnTrainClassChangerListener() {
            @Override
            public void onTrainTypeChange(TrainClassInfo classInfo, boolean isPick) {
                if (isPick) {
                    item.setPickClassInfo(classInfo);
                    if (mListener != null) {
                        mListener.onTrainTypeChange(item, isPick);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onTrainTypeChange(item, isPick);
                    }
                }
            }
        });
    }

    public interface OnTrainTypeChangeListener {
        void onTrainTypeChange(TrainExaminationDetailInfo info, boolean isPick);
    }
}
