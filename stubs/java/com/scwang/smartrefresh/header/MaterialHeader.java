// Stand-in for SmartRefreshHeader's MaterialHeader (not served): a Material progress circle that follows the pull and spins while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends ImageView implements RefreshHeader {
    private final CircularProgressDrawable progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setArrowEnabled(true);
        setMinimumHeight(DensityUtil.dp2px(60));
        setScaleType(ScaleType.CENTER);
        setImageDrawable(progress);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSpinner(float percent, boolean working) {
        if (working) {
            progress.setArrowEnabled(false);
            progress.start();
        } else {
            progress.stop();
            progress.setArrowEnabled(true);
            progress.setStartEndTrim(0f, Math.min(0.8f, percent * 0.8f));
            progress.setArrowScale(Math.min(1f, percent));
            progress.setProgressRotation(percent * 0.5f);
        }
    }
}
