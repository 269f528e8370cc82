/*
 * A screen that shows the activity_medical_service_detail layout on BaseListActivity. Its refresh
 * and loadMore bodies are empty, so list refresh and paging requests do nothing here.
 */
package com.zallalia.bluecollar.ui.home;

import android.os.Bundle;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseListActivity;

public class CheckupDetailActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_service_detail);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }
}
