/*
 * Keeps a clear icon in step with a search field: after every edit the icon shows while the field
 * holds text and hides when it is empty. Clearing the field on an icon click is left to the page.
 */
package com.zallalia.bluecollar.ui.common.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 搜索框输入监听：有内容时显示清除图标，无内容时隐藏
 * 清除图标的点击由页面自己处理（置空输入框）
 */
public class SearchTextChangeListener implements TextWatcher {

    private EditText editSearch;
    private ImageView ivSearchCancel;

    public SearchTextChangeListener(EditText editSearch, ImageView ivSearchCancel) {
        this.editSearch = editSearch;
        this.ivSearchCancel = ivSearchCancel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads editSearch rather than the Editable passed in, so this watcher only tracks
        // correctly when it is attached to that same field.
        ivSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString()) ? View.GONE : View.VISIBLE);
    }
}
