/*
 * Full-width bottom popup with two or three text options and a cancel entry. Each option passes
 * its index 0, 1 or 2 to the listener and then closes the popup, and cancel only closes it. The
 * popup is created last in init, after every view is bound and wired.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.bluecollar.R;

public class BottomPickItemWindow extends BaseWindow {
    @BindView(R.id.tv_first_item)
    TextView tvFirstItem;
    @BindView(R.id.tv_second_item)
    TextView tvSecondItem;
    @BindView(R.id.tv_three_item)
    TextView tvThreeItem;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    private Context context;


    public BottomPickItemWindow(Context context, String[] itemTextArray, OnBottomItemClickListener listener) {
        this.context = context;
        init(itemTextArray, listener);
    }

    /**
     * itemTextArray needs at least two entries and listener must be non-null, since it is called
     * without a check; the third option is wired only when the length is exactly 3.
     */
    private void init(String[] itemTextArray, final OnBottomItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_train, null);
        ButterKnife.bind(this, view);
        tvFirstItem.setText(itemTextArray[0]);
        tvFirstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before close, so it fires while the popup is still showing.
                listener.onItemClick(0);
                close();
            }
        });
        tvSecondItem.setText(itemTextArray[1]);
        tvSecondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(1);
                close();
            }
        });
        // With a length other than 3, the third view keeps its layout text and gets no click
        // listener.
        if (itemTextArray.length == 3) {
            tvThreeItem.setText(itemTextArray[2]);
            tvThreeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(2);
                    close();
                }
            });
        }
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // mPopupWindow exists only from here on, so calls that need it, such as setAnimationStyle,
        // work only after the constructor returns.
        initPopupWindowMatchWidth(view);
    }

    public interface OnBottomItemClickListener {
        void onItemClick(int position);
    }
}
