/*
 * Colours every case-insensitive occurrence of a keyword in a text and returns the result as a
 * SpannableString. Null text becomes an empty string. An empty keyword returns the text
 * uncoloured.
 */
package com.zallalia.bluecollar.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果中的关键字高亮
 */
public class HighLightKeyWordUtil {

    /**
     * @param color   高亮颜色
     * @param text    原文
     * @param keyword 关键字，文中每一处（不分大小写）都着色
     */
    public static SpannableString getHighLightKeyWord(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        // Pattern.quote makes characters such as . or ( match literally rather than as regex
        // syntax.
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            // Each match gets a new span object, because one span instance can cover only one
            // range.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
