/*
 * Shows a reported record's detail page in a web view and can offer an edit action. initUI builds
 * url from HostConfig.getHost2(), the "url" extra and the encoded id/projId parameters, and sets
 * title from the extras. Both are assigned before super.initUI() runs. When the "isEditable" extra
 * is true, the right-hand label reads "编辑" and a tap on it opens the edit page with the stored
 * edit URL. The activity listens on EventBus from initUI until onDestroy, and an EDIT_SUCCESS
 * WebViewEvent closes it.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cdsp.android.http.RequestParams;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.UrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 上报数据 二级界面
 */
public class DealDataWebViewActivity extends BaseWebViewActivity {
    /**
     * Business id and project id from the intent extras. Either one may be absent; each decides
     * which query parameter is sent and which edit helper runs.
     */
    private String mBizId;
    private String mEditUrl;
    private String mProjectId;

    @Override
    protected void initUI() {
        title = getIntent().getStringExtra("title");
        mBizId = getIntent().getStringExtra("bizId");
        mProjectId = getIntent().getStringExtra("projectId");
        String detailUrl = getIntent().getStringExtra("url");

        // The base is host plus relative path. For example, with bizId "7" and no projectId, only
        // id=7 goes into params; UrlUtil.encodeParams formats the query string.
        StringBuilder stringBuilder = new StringBuilder(HostConfig.getHost2() + detailUrl);
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(mBizId)) {
            params.put("id", mBizId);
        }
        if (!TextUtils.isEmpty(mProjectId)) {
            params.put("projId", mProjectId);
        }
        url = stringBuilder.append(UrlUtil.encodeParams(params)).toString();

        boolean isEditable = getIntent().getBooleanExtra("isEditable", false);
        // When the screen is not editable, mEditUrl stays null and the right-hand label is not
        // changed here.
        if (isEditable) {
            tvRight.setText("编辑");
            mEditUrl = getIntent().getStringExtra("editUrl");
        }

        // Registration is needed for onEvent to receive WebViewEvents. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        super.initUI();
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // The two checks are independent. With both ids set, both edit helpers are called,
                // one after the other.
                if (!TextUtils.isEmpty(mBizId)) {
                    ViewH5DetailUtil.detailOfH5EditData(this, mBizId, mEditUrl);
                }
                if (!TextUtils.isEmpty(mProjectId)) {
                    ViewH5DetailUtil.detailOfH5EditProjectInfo(this, mProjectId, mEditUrl);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent webViewEvent) {
        int eventFlag = webViewEvent.getEventFlag();
        switch (eventFlag) {
            // closes this page
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
