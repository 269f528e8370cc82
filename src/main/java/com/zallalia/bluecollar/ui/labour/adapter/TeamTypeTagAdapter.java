package com.zallalia.bluecollar.ui.labour.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 班组类型标签，主题色描边
 */
public class TeamTypeTagAdapter extends TagAdapter<String> {

    private Context context;

    public TeamTypeTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_common_tag, parent, false);
        tv.setText(s);
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        tv.setBackgroundResource(R.drawable.bg_frame_color_main);
        return tv;
    }
}
