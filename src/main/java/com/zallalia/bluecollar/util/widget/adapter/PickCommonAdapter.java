/*
 * A pick list of plain strings that remembers the tapped row, draws it in the main colour, and
 * then tells the listener.
 */
package com.zallalia.bluecollar.util.widget.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zallalia.bluecollar.R;

/**
 * 文字列表单选：点中的一行以主色显示，并通知监听
 */
public class PickCommonAdapter extends BasePickAdapter<String> {

    /**
     * -1 表示还没有选中
     */
    private int selection = -1;

    public PickCommonAdapter(Context context) {
        super(context);
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public void onBindViewHolder(PickViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Rows are coloured on each bind, so after notifyDataSetChanged only the selected row is
        // in the main colour.
        holder.tvPickName.setTextColor(ContextCompat.getColor(mContext,
                position == selection ? R.color.color_main : R.color.color_grey_333333));
    }

    @Override
    protected String nameOf(String item) {
        return item;
    }

    @Override
    protected void onPick(int position) {
        // The selection is stored before the rows are redrawn and before super tells the listener,
        // so a listener that calls getSelection sees the new row.
        selection = position;
        notifyDataSetChanged();
        super.onPick(position);
    }
}
