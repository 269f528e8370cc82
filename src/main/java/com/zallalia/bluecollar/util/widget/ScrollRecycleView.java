/*
 * A RecyclerView that watches each touch gesture and, when the finger lifts, classifies it as a
 * right, left, upward or downward swipe, then calls the matching ScrollListener method. A down
 * event records the start point, each move records the latest point, and the up event reads
 * horizontal velocity from a VelocityTracker kept for the view's lifetime. Every event is still
 * passed to the normal RecyclerView handling, so ordinary scrolling keeps working.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public class ScrollRecycleView extends RecyclerView {
    /**
     * x1/y1 hold the down position and x2/y2 the last move position; the up event's own
     * coordinates are never stored.
     */
    float x1, y1, x2, y2;
    private VelocityTracker velocityTracker;
    private ScrollListener scrollListener;

    public ScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        velocityTracker = VelocityTracker.obtain();
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                y1 = ev.getY();
                // Resetting the end point means a tap with no move has zero distance and triggers
                // no callback.
                x2 = x1;
                y2 = y1;
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                y2 = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 make the velocity pixels per second.
                velocityTracker.computeCurrentVelocity(1000);//计算当前的速度
                float xVelocity = velocityTracker.getXVelocity();//每秒移动的像素数
                if (scrollListener != null) {
                    // The horizontal checks come first and the chain is else-if, so at most one
                    // callback fires per gesture. For example, 150 px to the right at 1500 px/s
                    // fires scrollToRight even if the finger also drifted vertically.
                    if (xVelocity > 1000 && x2 - x1 > 80) {    // SCOLL_TO_RIGHT
                        Log.e("TouchRecycleView", "SCOLL_TO_RIGHT   xVelocity:" + xVelocity);
                        scrollListener.scrollToRight();
                    } else if (xVelocity < -1000 && x1 - x2 > 80) { // SCOLL_TO_LEFT
                        Log.e("TouchRecycleView", "SCOLL_TO_LEFT   xVelocity:" + xVelocity);
                        scrollListener.scrollToLeft();
                    } else if (y1 - y2 > 60 && Math.abs(x2 - x1) < 20) { // SCOLL_TO_TOP

                        Log.e("TouchRecycleView", "SCOLL_TO_TOP   xVelocity:" + xVelocity);
                        scrollListener.scrollToTop();
                    } else if (y2 - y1 > 20 && Math.abs(x2 - x1) < 20) { // SCOLL_TO_BOTTOM
                        Log.e("TouchRecycleView", "SCOLL_TO_BOTTOM   xVelocity:" + xVelocity);
                        scrollListener.scrollToBottom();
                    }
                }
                // Clearing lets the next gesture start with fresh velocity samples.
                velocityTracker.clear();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public interface ScrollListener {
        void scrollToRight();

        void scrollToLeft();

        void scrollToTop();

        void scrollToBottom();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker is returned to the pool once the view leaves the window.
        velocityTracker.recycle();
        super.onDetachedFromWindow();
    }
}
