/*
 * Shows training classes as single-choice checkboxes labelled with each class's name and
 * per-person price. mCheckedPosition tracks the picked row and is learned during binding from each
 * item's pick flag. A click on another row unpicks the old item, picks the new one and reports
 * both to the listener; a click that unchecks the picked row clears the pick. Every click ends
 * with notifyDataSetChanged, so all rows redraw from their flags.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.data.info.TrainClassInfo;

import java.util.List;

public class TrainClassAdapter extends BaseQuickAdapter<TrainClassInfo, BaseViewHolder> {

    /**
     * -1 means no class is picked.
     */
    private int mCheckedPosition = -1;
    //=========选择培训班接口
    private OnTrainClassChangerListener mListener;

    public void setListener(OnTrainClassChangerListener listener) {
        mListener = listener;
    }

    public TrainClassAdapter(int layoutResId, @Nullable List<TrainClassInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrainClassInfo item) {
        // The item layout's root view must be a CheckBox, or this cast throws ClassCastException.
        final CheckBox checkBox = (CheckBox) helper.itemView;
        String text = item.getName() + "：" + item.getPrice() + "元/人";
        checkBox.setText(text);
        final int position = helper.getAdapterPosition();
        if (item.isPick()) {
            checkBox.setChecked(true);
            mCheckedPosition = position;
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the pick moves, the old item is reported as unpicked before the new one as
                // picked: moving from row 0 to row 2 gives (item 0, false) and then (item 2,
                // true).
                if (mCheckedPosition != position) {
                    if (mCheckedPosition != -1 && mListener != null) {
                        TrainClassInfo pickItem = getItem(mCheckedPosition);
                        if (pickItem != null) {
                            pickItem.setPick(false);
                        }
                        mListener.onTrainTypeChange(pickItem, false);
                    }
                    mCheckedPosition = position;
                    item.setPick(true);
                    if (mListener != null) {
                        mListener.onTrainTypeChange(item, true);
                    }
                } else {
                    // The CheckBox flipped its own state before onClick ran, so an unchecked box
                    // on the picked row means the user is deselecting it.
                    if (!checkBox.isChecked()) {
                        mCheckedPosition = -1;
                        item.setPick(false);
                        //========取消选择
                        if (mListener != null) {
                            mListener.onTrainTypeChange(item, false);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnTrainClassChangerListener {
        void onTrainTypeChange(TrainClassInfo trainClass, boolean isPick);
    }
}
