/*
 * A TextView whose setLabelText only passes the text on to setText; its background and text
 * colours come from the layout.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 标签文字，底色和字色由布局设定
 */
public class LabelTextView extends AppCompatTextView {

    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(CharSequence label) {
        setText(label);
    }
}
