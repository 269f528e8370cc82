/*
 * Builds styled text segment by segment in one SpannableStringBuilder. segmentStart remembers
 * where the last segment began. Each setter spans from there to the current end, so it must follow
 * the append it is meant for.
 */
package com.zallalia.bluecollar.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 分段拼接富文本：append 加一段，其后的 setXxx 作用于刚加的那一段，最后 create
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Starts at 0, so a setter called before any append spans an empty range.
     */
    private int segmentStart;

    public SpanUtils append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * 加一段并换行
     */
    public SpanUtils appendLine(CharSequence text) {
        segmentStart = builder.length();
        // The newline is part of the segment, so a span set next covers it too.
        builder.append(text).append('\n');
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * 需给 TextView 设置 LinkMovementMethod 才能点击
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, so later appends also change text that was already handed
        // out.
        return builder;
    }

    private SpanUtils setSpan(Object span) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it.
        builder.setSpan(span, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
