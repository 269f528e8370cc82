/*
 * Tag adapter for a flow layout that inflates one text view per string and shows the string in it.
 * Subclasses reuse getView and restyle the view it returns.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 通用灰色标签
 */
public class CommonTagAdapter extends TagAdapter<String> {

    protected Context context;

    public CommonTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated with attachToRoot false so the flow layout adds the view itself. The cast only
        // works if the layout's root is a TextView.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_common_tag, parent, false);
        tv.setText(s);
        return tv;
    }
}
