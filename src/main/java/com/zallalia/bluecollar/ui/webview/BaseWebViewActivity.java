/*
 * Hosts a web page in a WebView under a title bar and keeps its own back history. The first URL,
 * with protocol parameters appended, is pushed on stackOfWebs. Every http link the page opens is
 * pushed there too. Back pops one level and reloads the previous address, and it finishes the
 * activity once only the first address is left. Links that are not http go to the system through
 * ACTION_VIEW. The page can call window.app.editSuccess() to post an event through EventBusUtil.
 * Subclasses can react to each step through handleUIWhenForward and handleUIWhenBack.
 */
package com.zallalia.bluecollar.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.EventBusUtil;
import com.zallalia.bluecollar.util.UrlUtil;

import java.util.Stack;

/**
 * H5 页面基类：url、title 由 BaseActivity 经 BaseWebViewActivityStarter 填入，子类可在调用 super.initUI()/super.initData() 之前改写。
 * 页面内打开的地址压入 stackOfWebs，返回时逐级退回，退到第一页再返回则关闭页面。
 * 网页保存成功后调用 window.app.editSuccess()，通知后面的列表刷新。
 */
public class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_right)
    protected TextView tvRight;
    @BindView(R.id.wb_content)
    protected WebView wbContent;

    protected String url;
    protected String title;
    /**
     * The top of the stack is the address on screen. goBack never pops the last entry, so once
     * initData has loaded a URL the stack always keeps it.
     */
    protected final Stack<String> stackOfWebs = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
    }

    @Override
    protected void initUI() {
        // With no title given, the label stays empty so that onReceivedTitle can fill it from the
        // page.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        WebSettings settings = wbContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposes WebAppInterface to page scripts as window.app. Only methods marked
        // @JavascriptInterface can be called from the page.
        wbContent.addJavascriptInterface(new WebAppInterface(), "app");
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // Returning true for every URL keeps all navigation in this code. The "http"
                // prefix matches https as well. The address is pushed before it loads, so the
                // stack matches what is shown.
                if (newUrl.startsWith("http")) {
                    stackOfWebs.push(newUrl);
                    view.loadUrl(newUrl);
                    handleUIWhenForward();
                } else {
                    // tel:、mailto: 等交给系统处理
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
                    } catch (ActivityNotFoundException e) {
                        showError("无法打开该链接");
                    }
                }
                return true;
            }
        });
        wbContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 没有给出标题时显示网页自己的标题
                if (tvTitle != null && TextUtils.isEmpty(tvTitle.getText())) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The parameters are appended before the push, so the first stack entry is the full
        // address that goBack later reloads.
        url += buildProtocolParams();
        stackOfWebs.push(url);
        wbContent.loadUrl(url);
    }

    /**
     * 附在 url 之后的通用参数（appId、设备号、userToken）
     */
    protected String buildProtocolParams() {
        // Subclasses can override this to change the appended parameters. The result is
        // concatenated onto url as it is.
        return UrlUtil.buildProtocolParams(url);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back icon is handled here. A tv_right click reaches this method but has no
        // effect in this class.
        if (view.getId() == R.id.iv_back) {
            goBack();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Example: with [A, B] on the stack, back pops B and reloads A. With only [A] left, the
        // activity finishes.
        if (stackOfWebs.size() > 1) {
            stackOfWebs.pop();
            wbContent.loadUrl(stackOfWebs.peek());
            handleUIWhenBack();
        } else {
            finish();
        }
    }

    /**
     * 网页经 window.app 调用的方法
     */
    public static class WebAppInterface {
        /**
         * JavaScript bridge calls arrive on a WebView thread, not the main thread. This method
         * only posts an event.
         */
        @JavascriptInterface
        public void editSuccess() {
            EventBusUtil.postWebEditEvent();
        }
    }

    /**
     * Called after goBack has reloaded the previous address. It is empty by default.
     */
    protected void handleUIWhenBack() {
    }

    /**
     * Called after a tapped http link has been pushed and loaded. It is empty by default.
     */
    protected void handleUIWhenForward() {
    }

    @Override
    protected void onDestroy() {
        if (wbContent != null) {
            // Loading is stopped before the WebView is destroyed, and both happen before
            // super.onDestroy.
            wbContent.stopLoading();
            wbContent.destroy();
        }
        super.onDestroy();
    }
}
