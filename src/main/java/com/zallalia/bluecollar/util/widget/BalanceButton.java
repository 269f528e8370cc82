/*
 * Quantity stepper: a FrameLayout that inflates a minus button, a count text and a plus button,
 * and keeps the count between 1 and 1000. The displayed text is the only state; each click parses
 * it, steps it by one, writes it back and enables or disables the buttons at the bounds. Listeners
 * get the new count after each accepted change, never the starting value of 1 set in init.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.bluecollar.R;

/**
 * Use : 进行加减商品录入的控件
 */

public class BalanceButton extends FrameLayout {
    @BindView(R.id.ib_sub_num)
    ImageButton ibSubNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.ib_plus_num)
    ImageButton ibPlusNum;

    /**
     * Optional; while it is null, changes are applied without notification.
     */
    private OnNumChangeListener mListener;

    public void setNumChangeListener(OnNumChangeListener listener) {
        mListener = listener;
    }

    /**
     * Each method is called after the text is updated, with the new count in 1..1000.
     */
    public interface OnNumChangeListener {
        void onNumPlus(int num);//内部加数量

        void onNumSubtract(int num);//内部减数量
    }

    public BalanceButton(@NonNull Context context) {
        this(context, null);
    }

    public BalanceButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance.
     */
    public BalanceButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_balance_button, this);
        // ButterKnife fills the three @BindView fields from the inflated layout; they must be
        // bound before any of them is touched below.
        ButterKnife.bind(this, view);
        setClickable(true);
        // Starts at 1 with minus disabled, because 1 is the lower bound.
        tvGoodsNum.setText("1");
        ibSubNum.setEnabled(false);
        ibPlusNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsNumStr = tvGoodsNum.getText().toString();
                // The count is read back from the text, so any other code that sets tvGoodsNum
                // must keep it a parsable integer.
                int goodsNum = Integer.parseInt(goodsNumStr);
                goodsNum += 1;
                // Example: 999 becomes 1000, is shown, and plus is disabled; an input of 1000
                // would give 1001, fail this check and change nothing.
                if (goodsNum > 1 && goodsNum <= 1000) {
                    tvGoodsNum.setText(String.valueOf(goodsNum));
                    ibPlusNum.setEnabled(true);
                    ibSubNum.setEnabled(true);
                    if (goodsNum == 1000) {
                        ibPlusNum.setEnabled(false);
                    }
                    if (mListener != null) {
                        Log.d("button plus goodsNum = ", goodsNum + "");
                        mListener.onNumPlus(goodsNum);
                    }
                }
            }
        });

        ibSubNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsNumStr = tvGoodsNum.getText().toString();
                int goodsNum = Integer.parseInt(goodsNumStr);
                goodsNum -= 1;
                // Example: 2 becomes 1, is shown, and minus is disabled; an input of 1 would give
                // 0 and be ignored.
                if (goodsNum >= 1 && goodsNum < 1000) {
                    ibPlusNum.setEnabled(true);
                    ibSubNum.setEnabled(true);
                    tvGoodsNum.setText(String.valueOf(goodsNum));
                    if (goodsNum == 1) {
                        ibSubNum.setEnabled(false);
                    }
                    if (mListener != null) {
                        Log.d("button sub goodsNum = ", goodsNum + "");
                        mListener.onNumSubtract(goodsNum);
                    }
                }
            }
        });
    }

}
