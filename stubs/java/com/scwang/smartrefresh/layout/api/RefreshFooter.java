// Stand-in for SmartRefreshLayout's RefreshFooter (not served): the view shown below the content while pulling up or loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** percent: pulled distance / own height; working: a load is running. */
    void onSpinner(float percent, boolean working);
}
