/*
 * Web page screen that reads its url and title from intent extras before the base setup runs. When
 * the url is non-empty, it pushes the url unchanged onto the page stack and loads it.
 */
package com.zallalia.bluecollar.ui.home;

import android.text.TextUtils;

import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;

/**
 * 广告页：打开 banner 配置的完整网址（"url"）；标题（"title"）为空时显示网页标题
 */
public class HomeAdvertiseActivity extends BaseWebViewActivity {

    @Override
    protected void initUI() {
        // Assigned before super.initUI() so that call already sees the extras.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.initUI();
    }

    @Override
    protected void initData() {
        // 站外网址，不附带用户的通用参数
        if (!TextUtils.isEmpty(url)) {
            stackOfWebs.push(url);
            wbContent.loadUrl(url);
        }
    }
}
