/*
 * Shows a single network image loaded by Glide from the intent's path extra, with an error image
 * as fallback. The back button closes the screen.
 */
package com.zallalia.bluecollar.ui.manager.project.project_manager_personnel;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class ShowImgActivity extends BaseActivity {
    @BindView(R.id.iv_show_img)
    ImageView ivShowImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
    }

    @Override
    protected void initUI() {
        String path = getIntent().getStringExtra("path");
        // If the path fails to load, R.mipmap.default_error is shown instead.
        GlideShowImageUtils.displayNetImage(this, path, ivShowImg, R.mipmap.default_error);
    }

    @Override
    protected void initData() {

    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
