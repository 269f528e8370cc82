/*
 * Team type tags that reuse the common tag view and restyle it with the main theme colour and a
 * framed background.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.home.adapter.CommonTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * 班组类型标签，主题色描边
 */
public class TeamTypeTagAdapter extends CommonTagAdapter {

    public TeamTypeTagAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The base class inflates the view and sets the text, so only the styling is applied here.
        TextView tv = (TextView) super.getView(parent, position, s);
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        tv.setBackgroundResource(R.drawable.bg_frame_color_main);
        return tv;
    }
}
