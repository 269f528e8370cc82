/*
 * A ViewFlipper that shows one single-line notice at a time. Every three seconds it slides the
 * current one up and out while the next slides in from below. startWithList builds one TextView
 * per notice, and each row reports its own position to the shared click listener.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zallalia.bluecollar.R;

import java.util.List;

/**
 * 上下滚动的单行公告，每条停留3秒
 */
public class MarqueeView extends ViewFlipper {

    /**
     * The time in milliseconds each notice stays shown before the next flip.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // The offsets are fractions of the parent's height: the incoming row starts one full
        // height below and ends in place, and the outgoing row moves one height up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 换成新的公告列表，多于一条时开始滚动
     */
    public void startWithList(List<String> notices) {
        // The old timer stops and the old rows are dropped first, so a second call replaces the
        // list rather than adding to it.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // The loop index is copied into a final so each row's click handler reports its own
            // position.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_333333));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after startWithList still
                    // gets the clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice stays fixed, and an empty list shows nothing; flipping starts only with
        // two or more.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
