/*
 * Wraps a PopupWindow for subclasses; one of three init methods must create it before anything
 * else. After that, the show variants place it either anchored below a view or at computed
 * coordinates, and close and isPopupWindow dismiss it or query it. Every init method sets an empty
 * background, outside-touch dismissal and focus, so a tap outside closes the popup. The show
 * methods, close and isPopupWindow do nothing or return false before init, while the listener,
 * animation and background setters use the popup directly and need init first.
 */
package com.zallalia.bluecollar.util.widget;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cdsp.android.logging.Logger;

/**
 * 气泡窗口
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class BaseWindow {

    /**
     * Null until a subclass calls an init method; each init call replaces it with a new instance
     * and drops earlier settings such as the animation style.
     */
    protected PopupWindow mPopupWindow;
    private int mViewWith;

    /**
     * 关联弹窗view
     *
     * @param view
     */
    protected void initPopupWindow(View view) {
        // The three init variants differ only in size: wrap/wrap here, full width in
        // initPopupWindowMatchWidth, and full width and height in initPopupWindowMatch.
        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 点击空白处关闭并不影响其他View点击事件
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * 关联弹窗view
     *
     * @param view
     */
    protected void initPopupWindowMatchWidth(View view) {
        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 点击空白处关闭并不影响其他View点击事件
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * 关联弹窗view
     *
     * @param view
     */
    protected void initPopupWindowMatch(View view) {
        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 点击空白处关闭并不影响其他View点击事件
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * 显示PopupWindow
     *
     * @param parent
     * @param gravity
     */
    public void show(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            // x and y are offsets from the position that gravity selects within the parent's
            // window.
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param parent
     */
    public void show(View parent, int xoff, int yoff) {
        if (mPopupWindow != null) {
            // Below Android N it anchors with showAsDropDown; from N on it computes the position
            // by hand from the anchor's screen location.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mPopupWindow.showAsDropDown(parent, xoff, yoff);
            } else {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);

                // Here xoff is used as an absolute screen x and is not added to the anchor's left
                // edge as in showLocation; y is the anchor's bottom edge plus yoff.
                mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xoff,
                        location[1] + parent.getHeight() + yoff);
                Logger.e("popupWindow" + parent.getHeight());
            }
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param parent
     */
    public void showLocation(View parent, int xoff, int yoff) {
        if (mPopupWindow != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mPopupWindow.showAsDropDown(parent, xoff, yoff);
            } else {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                // Example: an anchor at screen (50, 200) with height 40, xoff 10 and yoff 5 places
                // the popup at (60, 245).
                mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + xoff,
                        location[1] + parent.getHeight() + yoff);
            }
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param parent
     */
    public void showBottom(View parent, int xoff, int yoff) {
        if (mPopupWindow != null) {
            // With bottom gravity, the offsets are measured from the bottom of the parent's
            // window, and a positive yoff moves the popup up.
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, xoff, yoff);
        }
    }


    /**
     * 显示PopupWindow
     *
     * @param parent
     */
    public void show(View parent) {
        if (mPopupWindow != null) {
            // Anchors at the view's bottom-left corner with no offset.
            mPopupWindow.showAsDropDown(parent);
        }
    }


    /**
     * @param parent
     * @param viewWidth
     * @param localX   view 左边距
     * @param localY   view 底边距
     */
    public void showAtLocation(View parent, int viewWidth, int localX, int localY) {
        if (mPopupWindow != null) {
            View contentView = mPopupWindow.getContentView();
            int width = contentView.getWidth();
            int height = contentView.getHeight();
            // Before layout the content size is 0, so the view is measured without constraints to
            // get its natural size for the centering math below.
            if (width == 0 || height == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                contentView.measure(w, h);
                width = contentView.getMeasuredWidth();
                height = contentView.getMeasuredHeight();
            }
            // This centers the popup over a view of width viewWidth at localX, with its bottom edge
            // at localY. Example: viewWidth 100, localX 20, width 60 gives x 40; localY 500, height
            // 80 gives y 420.
            int x = viewWidth / 2 + localX - width / 2;
            int y = localY - height;
            mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * 关闭
     */
    public void close() {
        // Does nothing when the popup was never created or is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 是否可见
     *
     * @return boolean
     */
    public boolean isPopupWindow() {
        // Returns false before init.
        return mPopupWindow != null ? mPopupWindow.isShowing() : false;
    }

    public void registerDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    public void setAnimationStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
    }

    public void setBackgroudDrawble(Drawable bagDrawable) {
        mPopupWindow.setBackgroundDrawable(bagDrawable);
        // update applies the new background to a popup that is already showing.
        mPopupWindow.update();
    }
}
