// Stand-in for FlycoTabLayout's UnreadMsgUtils (not served): shows an unread count on a MsgView.
package com.flyco.tablayout.utils;

import android.util.TypedValue;
import android.view.View;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /** num <= 0 hides the badge; above 99 it reads "99+". */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                msgView.getResources().getDisplayMetrics());
        msgView.setMinWidth(size);
        msgView.setMinHeight(size);
        msgView.setPadding(size / 4, 0, size / 4, 0);
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgView.setVisibility(View.VISIBLE);
    }
}
