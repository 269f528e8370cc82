/*
 * Builds one TextView tag per unit for a FlowLayout tag group and shows the unit's report name on
 * it. Units already reported get the selected background and grey text, while others keep the
 * layout's default look. A new view is inflated on every getView call, so each tag's look depends
 * only on its own flag.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SubmitUnitDialogAdapter extends TagAdapter<HaveErrorReportUnitInfo.UnitList> {
    private Context context;

    public SubmitUnitDialogAdapter(Context context, List<HaveErrorReportUnitInfo.UnitList> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, HaveErrorReportUnitInfo.UnitList reportsBean) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_submit_unit, parent,
                false);
        tv.setText(reportsBean.getReprotName());
        if (reportsBean.getIsReport()) {
            tv.setBackgroundResource(R.drawable.bg_data_share_selected);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_grey_999999));
        }
        return tv;
    }
}
