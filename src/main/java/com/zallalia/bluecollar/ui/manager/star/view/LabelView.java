/*
 * A custom view that sizes itself to its text plus fixed inner padding. It draws a pill: a rounded
 * rectangle whose corner radius is half its height, with the text centred inside. setData is the
 * only way to change the text or colours, and it requests both a new measure and a redraw. With
 * empty text nothing is drawn, but the view still measures to its padding-only size.
 */
package com.zallalia.bluecollar.ui.manager.star.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆角色块标签：文字居中，背景色与文字色由 setData 指定
 */
public class LabelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts empty, so the view draws nothing until setData supplies text.
     */
    private String text = "";
    private float paddingH;
    private float paddingV;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp converted to pixels, so the label text follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 8dp left and right and 3dp top and bottom, added inside any padding set on the view.
        paddingH = dp(8);
        paddingV = dp(3);
    }

    public void setData(String text, int textColor, int bgColor) {
        this.text = text == null ? "" : text;
        textPaint.setColor(textColor);
        bgPaint.setColor(bgColor);
        // requestLayout is needed because a new text width changes the measured size; invalidate
        // alone would redraw at the old size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example at density 2: text 40px wide gives 40 + 2 × 16 = 72px before the view's own
        // padding is added.
        int w = (int) Math.ceil(textPaint.measureText(text) + paddingH * 2) + getPaddingLeft() + getPaddingRight();
        // Height is the font's ascent-to-descent span plus 3dp above and below. Ascent is
        // negative, so the difference is positive.
        int h = (int) Math.ceil(fm.descent - fm.ascent + paddingV * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent override the wanted size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the height turns the short sides into full semicircles.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the middle of the ascent-descent span sits on the rectangle's
        // vertical centre. Since ascent plus descent is negative, the baseline falls below the
        // centre.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        // The x coordinate is the centre because textPaint uses Align.CENTER.
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
