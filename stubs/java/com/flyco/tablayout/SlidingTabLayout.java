// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): a scrollable row of ViewPager title tabs with badges.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

// android:textColor colours the current tab and its underline; android:textSize sizes the titles.
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final int selectedColor;
    private final float textSize;
    private final int titleId;
    private ViewPager viewPager;
    private int currentTab;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        selectedColor = a.getColor(1, 0xFF333333);
        a.recycle();
        // The app aligns the badge to its own R.id.tv_tab_title, so the title takes that id when the app has it.
        int id = getResources().getIdentifier("tv_tab_title", "id", context.getPackageName());
        titleId = id != 0 ? id : View.generateViewId();
        indicatorPaint.setColor(selectedColor);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabs.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        int padding = dp(10);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            tab.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(getContext());
            title.setId(titleId);
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);
            RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            msgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            msgParams.addRule(RelativeLayout.ALIGN_RIGHT, titleId);
            tab.addView(new MsgView(getContext()), msgParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Every tab gets an equal share of the row's width, which the library does only when
            // tl_tab_space_equal is set; by default it sizes each tab to its title.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        currentTab = vp.getCurrentItem();
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    /**
     * Unlike the library, which turns a position past the last tab into the last tab, a position
     * with no tab fails here, since getChildAt gives null.
     */
    public MsgView getMsgView(int position) {
        return (MsgView) ((RelativeLayout) tabs.getChildAt(position)).getChildAt(1);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) ((RelativeLayout) tabs.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == currentTab ? selectedColor : UNSELECTED_COLOR);
            title.setSelected(i == currentTab);
        }
        View tab = tabs.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RelativeLayout tab = (RelativeLayout) tabs.getChildAt(currentTab);
        if (tab != null) {
            View title = tab.getChildAt(0);
            float left = tab.getLeft() + title.getLeft();
            canvas.drawRect(left, getHeight() - dp(2), left + title.getWidth(), getHeight(), indicatorPaint);
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
