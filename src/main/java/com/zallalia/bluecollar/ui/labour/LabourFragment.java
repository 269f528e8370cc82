/*
 * Labour tab's home fragment: a two-column navigator grid filled from a static cache, a header
 * banner loaded by a presenter, a header menu, and an embedded news web view. The news view's
 * container is sized only after the first layout pass measures the content above it. The web view
 * fragment is attached only at that point. initData must run before the menu is used, because it
 * fills the header menu cache that the popup reads. A search tap opens a separate search screen,
 * and a returned QR scan result opens the scanned string in a web view.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DisplayUtils;
import cdsp.android.util.SpUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hyphenate.util.DensityUtil;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.cache.HeaderMenuCache;
import com.zallalia.bluecollar.data.cache.LabourNavigatorCache;
import com.zallalia.bluecollar.google.zxing.activity.CaptureActivity;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;
import com.zallalia.bluecollar.ui.home.SearchActivity;
import com.zallalia.bluecollar.ui.labour.adapter.LabourMessageAdapter;
import com.zallalia.bluecollar.ui.labour.adapter.LabourNavigatorAdapter;
import com.zallalia.bluecollar.ui.personal.MessageActivity;
import com.zallalia.bluecollar.ui.personal.collect.CollectActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivityStarter;
import com.zallalia.bluecollar.ui.webview.WebViewFragment;
import com.zallalia.bluecollar.util.CommonUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;

public class LabourFragment extends BaseFragment {

    public static final String TAG = LabourFragment.class.getName();
    private static final int MAX_ITEM_NUMBER = 5;

    @BindView(R.id.edit_search)
    TextView editSearch;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.convenientBanner)
    ConvenientBanner labourBanner;
    @BindView(R.id.rv_navigator)
    RecyclerView rvNavigator;
    @BindView(R.id.fragment_main)
    FrameLayout layoutFragmentMain;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    private LabourNavigatorAdapter navigatorAdapter;
    private LabourMessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private WebViewFragment webViewFragment;

    /**
     * Scanner request code. onActivityResult keys on the scanner's result code alone, not on this value.
     */
    private int REQUEST_CODE = 0x02;

    /**
     * Screen height and a third of it (breakPoint) decide the news view height once layout is
     * known.
     */
    private int screenHeight;
    private int contentHeight;
    private int breakPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_labour, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        initRecyclerView();
        // 获取屏幕高度
        screenHeight = DisplayUtils.getScreenHeight();
        breakPoint = screenHeight / 3;
        // 监听View变化
        ViewTreeObserver vto = layoutContent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resize and the fragment attach happen only once, not on
                // every later layout pass.
                layoutContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                contentHeight = layoutContent.getHeight();   // 获取内容部分高度
                // Space left below the content, after 260 pixels and the status bar are taken off.
                // Example: a 1920-pixel screen gives a breakpoint of 640. With content 900 and a
                // status bar of 60, the space is 700 and the view gets 320dp. With content 1100 it
                // is 500 and gets 160dp.
                int resetHeight = screenHeight - contentHeight - 260 - DisplayUtils.getStatusBarHeight(getActivity());

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutFragmentMain.getLayoutParams();

                if (resetHeight < breakPoint) {
                    layoutParams.height = DensityUtil.dip2px(getActivity(), 160);
                } else {
                    layoutParams.height = DensityUtil.dip2px(getActivity(), 320);
                }

                layoutFragmentMain.setLayoutParams(layoutParams);
                // Attached only after the height is set, so the web view loads into its final
                // size.
                webViewFragment = WebViewFragment.newInstance(HostConfig.getHost2() + "index/news.do");
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_main, webViewFragment).commit();
            }
        });
    }

    private void initRecyclerView() {
        rvNavigator.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvNavigator.setAdapter(navigatorAdapter = new LabourNavigatorAdapter(getActivity()));
        // The cache is built before loadData so the adapter gets a filled list.
        LabourNavigatorCache.initNavigatorCache();
        navigatorAdapter.loadData(LabourNavigatorCache.labourNavigatorEntities);
    }


    @Override
    protected void initData() {
        BaseBannerView mLabourBanner = new BaseBannerView((BaseActivity) getActivity(), labourBanner, R.mipmap.ic_labour_header);
        HeadBannerPresenter mBannerPresenter = new HeadBannerPresenter(mLabourBanner, CommonModel.newInstance());
        // Registered with the base fragment, which manages the presenter's lifetime with this
        // view.
        addPresenter(mBannerPresenter);
        mBannerPresenter.getBanner(Contract.BannerType.LABOUR_TYPE);
        // Fills the list that the iv_menu popup shows.
        HeaderMenuCache.initMenuCache();
    }


    @OnClick({R.id.edit_search, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_menu:
                PopupWindowUtils.newInstance(getActivity()).showHeaderMenu(ivMenu, HeaderMenuCache.headerMenuEntities, new HeaderMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            if (CommonUtil.isCameraCanUse()) {
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE);
                            } else {
                                Toast.makeText(getActivity(), "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 1) {//收藏
                            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), CollectActivity.class));
                            }
                        } else if (position == 2) {//消息
                            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), MessageActivity.class));
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with the scanner's result code is treated as a scan, and its scanned string is
        // opened in a web view.
        if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            // Assumes a scan result always comes with data carrying the scanned string.
            Bundle bundle = data.getExtras();
            String url = bundle.getString(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
            BaseWebViewActivityStarter.start(getActivity(), url, "扫码页面");
        }
    }
}
