// Stand-in for SmartRefreshLayout (not served): pull the content down to refresh or up to load more; the listener is told.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshLoadmoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private boolean told;
    private float downY;

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreater != null ? headerCreater.createRefreshHeader(context, this) : new MaterialHeader(context);
        footer = footerCreater != null ? footerCreater.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return Math.max(1, header.getView().getMeasuredHeight());
    }

    private int footerHeight() {
        return Math.max(1, footer.getView().getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View hv = header.getView();
        View fv = footer.getView();
        int height = bottom - top;
        hv.layout(hv.getLeft(), -hv.getMeasuredHeight(), hv.getRight(), 0);
        fv.layout(fv.getLeft(), height, fv.getRight(), height + fv.getMeasuredHeight());
        if (state == REFRESHING) {
            translate(headerHeight());
        } else if (state == LOADING) {
            translate(-footerHeight());
        }
    }

    /** Shifts header, content and footer together; positive shows the header, negative the footer. */
    private void translate(int spinner) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void moveSpinner(int spinner) {
        translate(spinner);
        header.onSpinner(Math.max(0, spinner) / (float) headerHeight(), state == REFRESHING);
        footer.onSpinner(Math.max(0, -spinner) / (float) footerHeight(), state == LOADING);
    }

    /** Starts a pull when the content can scroll no further in the drag's direction. */
    private boolean startPull(float y) {
        float dy = y - downY;
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            return startPull(event.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return state == IDLE && (enableRefresh || enableLoadmore);
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    startPull(event.getY());
                }
                int dy = (int) ((event.getY() - downY) / 2);
                if (state == PULL_DOWN) {
                    moveSpinner(Math.max(0, dy));
                } else if (state == PULL_UP) {
                    moveSpinner(Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = (int) ((event.getY() - downY) / 2);
                if (state == PULL_DOWN && pulled >= headerHeight()) {
                    startWork(REFRESHING);
                } else if (state == PULL_UP && -pulled >= footerHeight()) {
                    startWork(LOADING);
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    state = IDLE;
                    moveSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Calls the listener from the main loop, after the original's opening animation; earlier finishes are ignored. */
    private void startWork(final int work) {
        state = work;
        told = false;
        moveSpinner(work == REFRESHING ? headerHeight() : -footerHeight());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != work) {
                    return;
                }
                told = true;
                if (listener == null) {
                    return;
                }
                if (work == REFRESHING) {
                    listener.onRefresh(SmartRefreshLayout.this);
                } else {
                    listener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * The header jumps straight to its full height here, while SmartRefreshLayout animates the
     * pull-down before it starts refreshing.
     */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        startWork(REFRESHING);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(REFRESHING);
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finish(LOADING);
    }

    /**
     * A finish only takes effect once the listener has been told, and the content snaps straight
     * back to rest. SmartRefreshLayout animates the header or footer back out of view instead.
     */
    private RefreshLayout finish(int work) {
        if (state == work && told) {
            state = IDLE;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }
}
