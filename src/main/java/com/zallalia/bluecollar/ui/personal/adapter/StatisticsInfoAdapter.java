/*
 * Binds a statistic's value and name into a tile. A background resource id of 0 means no custom
 * background, so the tile keeps its layout look. Any other id is applied as the tile background,
 * and both the value and name text colours are set to white in that case only.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.StatisticsInfo;

import java.util.List;

public class StatisticsInfoAdapter extends BaseQuickAdapter<StatisticsInfo, BaseViewHolder> {
    public StatisticsInfoAdapter(int layoutResId, @Nullable List<StatisticsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsInfo item) {
        if (item.getBackgroundResId() == 0) {
            helper.setText(R.id.tv_statistics_value, item.getStatisticsValue()).
                    setText(R.id.tv_statistics_name, item.getStatisticsName());
        } else {
            helper.itemView.setBackgroundResource(item.getBackgroundResId());
            helper.setTextColor(R.id.tv_statistics_value, ContextCompat.getColor(mContext, R.color.color_white))
                    .setTextColor(R.id.tv_statistics_name, ContextCompat.getColor(mContext, R.color.color_white))
                    .setText(R.id.tv_statistics_value, item.getStatisticsValue()).
                    setText(R.id.tv_statistics_name, item.getStatisticsName());
        }
    }
}
