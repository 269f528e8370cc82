/*
 * Fills each enterprise row with its name and licence number, using the layout id passed to the
 * constructor, which supplies both text views.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.EnterpriseInfo;

import java.util.List;

public class SelectEnterpriseAdapter extends BaseQuickAdapter<EnterpriseInfo, BaseViewHolder> {
    public SelectEnterpriseAdapter(int layoutResId, @Nullable List<EnterpriseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseInfo item) {
        helper.setText(R.id.tv_enterprise_name, item.getName())
                .setText(R.id.tv_enterprise_encoding,item.getLicenceNum());
    }
}
