/*
 * Creates one FlowLayout tag for each report entry, showing its name, and styles it from the
 * entry's report flag.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ReportInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SubmitUnitListAdapter extends TagAdapter<ReportInfo> {

    private Context context;

    public SubmitUnitListAdapter(Context context, List<ReportInfo> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ReportInfo reportsBean) {

        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_list_submit_unit, parent,
                false);
        tv.setText(reportsBean.getReprotName());
        // A reported entry gets yellow text on the selected background, and any other gets grey
        // text with a grey outline. Because both branches set the colour and the background, a
        // tag's look never relies on the layout defaults.
        if (reportsBean.getIsReport()) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_yellow));
            tv.setBackgroundResource(R.drawable.bg_data_share_select);

        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_grey_999999));
            tv.setBackgroundResource(R.drawable.bg_rectangle_grey_stroke);
        }

        return tv;
    }
}
