/*
 * A popup showing a horizontal row of text actions. The constructor inflates a layout whose root
 * is the RecyclerView itself, fills it through the inner adapter, and passes it to BaseWindow's
 * initPopupWindow. A click looks up the item's string and gives it to the caller's listener if
 * there is one. Unlike the other windows here, the popup is not closed on click.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;

import java.util.List;

public class MessageFuncWindow extends BaseWindow {

    private Context context;

    public MessageFuncWindow(Context context, List<String> funcStrList, final OnMessageFuncClickListener msgFuncClickListener) {
        this.context = context;
        // The cast requires the root of layout_transmit to be a RecyclerView; otherwise it throws
        // ClassCastException.
        RecyclerView view = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_transmit, null);
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MessageFuncAdapter adapter = new MessageFuncAdapter(R.layout.item_message_function, funcStrList);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the string at the clicked position from the list given to the
                // adapter.
                String funcStr = (String) adapter.getItem(position);
                if (msgFuncClickListener != null) {
                    msgFuncClickListener.onMessageFuncClick(funcStr);
                }
            }
        });
        initPopupWindow(view);
    }

    /**
     * An inner class whose convert writes each action string into the tv_message_func text view of
     * its row.
     */
    class MessageFuncAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MessageFuncAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_message_func, item);
        }
    }

    /**
     * The callback gets the action's display string, not its position, so callers must match on
     * the text.
     */
    public interface OnMessageFuncClickListener {
        void onMessageFuncClick(String funcStr);
    }
}
