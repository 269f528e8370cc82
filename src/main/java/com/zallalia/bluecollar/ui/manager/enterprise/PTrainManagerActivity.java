/*
 * Tabbed screen with a training list and a method list. The title-bar button opens a bottom picker
 * that leads to the matching add page. Tabs come from two parallel lists: fragment objects filled
 * in initFragmentTitle and titles set in initFragment.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.BottomPickItemWindow;

import java.util.ArrayList;
import java.util.Arrays;

public class PTrainManagerActivity extends BaseTabActivity {

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("培训管理");
        tvRight.setText("添加");
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initFragmentTitle() {
        // Order matters here. Index 0 is the training list and index 1 the method list, matching
        // the titles set in initFragment.
        fragments.add(new TrainManagerFragment());
        fragments.add(new MethodManagerFragment());
    }

    @Override
    protected void initFragment() {
        // These titles pair with the fragments by position, so adding or reordering a tab means
        // changing both lists together.
        tabTitle = new ArrayList<>(Arrays.asList("培训", "工法"));
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Picker position 0 opens the add page at projTrain/goAdd.do and position 1 the
                // one at projMethod/goAdd.do. Any other position does nothing.
                PopupWindowUtils.newInstance(this).showBottomWindow(view, new String[]{"培 训", "工 法"}, new BottomPickItemWindow.OnBottomItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            ViewH5DetailUtil.detailOfH5WithHost2(PTrainManagerActivity.this, "projTrain/goAdd.do", "添加");
                        } else if (position == 1) {
                            ViewH5DetailUtil.detailOfH5WithHost2(PTrainManagerActivity.this, "projMethod/goAdd.do", "添加");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
