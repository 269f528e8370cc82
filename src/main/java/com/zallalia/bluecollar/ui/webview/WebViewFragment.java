/*
 * Embeds a web page in a fragment. newInstance stores the URL and a WebView cache mode in the
 * arguments. initUI enables JavaScript and DOM storage, applies the cache mode and reports each
 * finished page to an optional listener. initData then loads the URL with the shared protocol
 * parameters appended. The WebView is destroyed together with the fragment's view.
 */
package com.zallalia.bluecollar.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.util.UrlUtil;

/**
 * 嵌在页面中的 H5 内容，加载时附上通用参数
 */
public class WebViewFragment extends BaseFragment {
    private static final String KEY_URL = "url";
    private static final String KEY_CACHE_MODE = "cacheMode";

    @BindView(R.id.wb_content)
    WebView wbContent;

    private OnWebLoadFinishListener loadFinishListener;

    public static WebViewFragment newInstance(String url) {
        // LOAD_DEFAULT lets the WebView follow normal HTTP caching.
        return newInstance(url, WebSettings.LOAD_DEFAULT);
    }

    /**
     * @param cacheMode WebView 的缓存模式（WebSettings.LOAD_*）
     */
    public static WebViewFragment newInstance(String url, int cacheMode) {
        // The values go into the arguments Bundle rather than fields, so they are still there when
        // the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_CACHE_MODE, cacheMode);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoadFinishListener(OnWebLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    protected void initUI() {
        WebSettings settings = wbContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Falls back to LOAD_DEFAULT when the key is absent.
        settings.setCacheMode(getArguments().getInt(KEY_CACHE_MODE, WebSettings.LOAD_DEFAULT));
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for every page the WebView finishes, including later
                // navigations, so the listener can run more than once.
                if (loadFinishListener != null) {
                    loadFinishListener.onLoadFinish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getArguments().getString(KEY_URL);
        // An empty or missing URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            wbContent.loadUrl(url + UrlUtil.buildProtocolParams(url));
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView.
        if (wbContent != null) {
            wbContent.destroy();
        }
        super.onDestroyView();
    }

    public interface OnWebLoadFinishListener {
        void onLoadFinish();
    }
}
