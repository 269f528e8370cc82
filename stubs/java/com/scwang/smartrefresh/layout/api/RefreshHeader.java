// Stand-in for SmartRefreshLayout's RefreshHeader (not served): the view shown above the content while pulling or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** percent: pulled distance / own height; working: a refresh is running. */
    void onSpinner(float percent, boolean working);
}
