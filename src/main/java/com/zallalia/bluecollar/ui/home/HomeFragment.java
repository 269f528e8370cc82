/*
 * Home screen that fetches content for the current area and fills a top banner, a scrolling
 * headline strip and recruit, team and training lists through the view callbacks of its
 * presenters. initUI builds the fixed navigator grid and empty list adapters. initData creates the
 * area, home and middle-banner presenters, fetches the area list only when the area cache is
 * empty, and subscribes to EventBus. The chosen area lives in MyApplication's cityName,
 * provinceName and areaId: these are written after a location pick and read back when a location
 * event arrives. The startup path, the picker path and the event path each end in
 * homePresenter.getHomeInfo with that area id.
 */
package com.zallalia.bluecollar.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.logging.Logger;
import cdsp.android.util.SpUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.cache.HeaderMenuCache;
import com.zallalia.bluecollar.data.entity.NavigatorEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.LocationCityEvent;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.HomeInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.search.GoodTeamsList;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.data.info.search.RecruitList;
import com.zallalia.bluecollar.google.zxing.activity.CaptureActivity;
import com.zallalia.bluecollar.http.contract.common.AreaContract;
import com.zallalia.bluecollar.http.contract.home.HomeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.HomeModel;
import com.zallalia.bluecollar.http.presenter.common.AreaPresenter;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.home.HomePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;
import com.zallalia.bluecollar.ui.home.adapter.HomeBannerView;
import com.zallalia.bluecollar.ui.home.adapter.HomeNavigatorAdapter;
import com.zallalia.bluecollar.ui.home.adapter.HomeRecruitAdapter;
import com.zallalia.bluecollar.ui.home.adapter.HomeTeamAdapter;
import com.zallalia.bluecollar.ui.home.adapter.HomeTrainAdapter;
import com.zallalia.bluecollar.ui.labour.RecruitDatabaseActivityStarter;
import com.zallalia.bluecollar.ui.labour.TeamDatabaseActivityStarter;
import com.zallalia.bluecollar.ui.personal.MessageActivity;
import com.zallalia.bluecollar.ui.personal.collect.CollectActivity;
import com.zallalia.bluecollar.ui.personal.edu.EducationActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivityStarter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.AreaUtils;
import com.zallalia.bluecollar.util.CommonUtil;
import com.zallalia.bluecollar.util.GridSpacingItemDecoration;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.MarqueeView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the area and home view contracts, so showAreaList and the show* methods below
 * are callbacks driven by the presenters created in initData.
 */
public class HomeFragment extends BaseFragment implements AreaContract.View, HomeContract.View {

    private static final String MY_QR_CODE_RESULT = "isPopUp";
    public static final String TAG = HomeFragment.class.getName();
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rv_home_navigator)
    RecyclerView rvHomeNavigator;
    @BindView(R.id.rv_recruit_info)
    RecyclerView rvRecruitInfo;
    @BindView(R.id.rv_team_info)
    RecyclerView rvTeamInfo;
    @BindView(R.id.rv_train_info)
    RecyclerView rvTrainInfo;
    @BindView(R.id.spinner_host)
    Spinner spinnerHost;
    @BindView(R.id.ll_host)
    LinearLayout llHost;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_head_line)
    LinearLayout llHeadLine;
    @BindView(R.id.edit_search)
    TextView editSearch;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_head_line)
    ImageView ivHeadLine;
    @BindView(R.id.advertiseBanner)
    ConvenientBanner advertiseBanner;
    /**
     * Separate view object for the middle advertisement banner; advertisePresenter reports to it
     * rather than to this fragment.
     */
    private HomeAdverBannerView mAdverBannerView;
    private HeadBannerPresenter advertisePresenter;
    private HomePresenter homePresenter;
    /**
     * Request code for the QR scanner; onActivityResult recognises a scan by its result code
     * alone, not by this value.
     */
    private int REQUEST_CODE = 0x01;

    /**
     * Request code for the location picker; onActivityResult needs both this code and RESULT_OK
     * before it reads the areaId and areaName extras.
     */
    private int REQUEST_FOR_LOCATION = 0x1001;

    private List<NavigatorEntity> navigatorEntities = new ArrayList<>();
    private HomeTeamAdapter homeTeamAdapter;
    private HomeTrainAdapter homeTrainAdapter;
    private HomeRecruitAdapter recruitAdapter;
    /**
     * Parallel to labourHeadLineIds: the title at index i in the marquee belongs to the id at
     * index i, so a tapped marquee position resolves to the matching labour item.
     */
    private List<String> labourHeadLines = new ArrayList<>();
    private List<String> labourHeadLineIds = new ArrayList<>();


    private AreaPresenter areaPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initUI() {
        setSpinnerHost();
        //navigator item
        navigatorEntities.add(new NavigatorEntity(R.mipmap.ic_labour_market, "劳务市场", Contract.HomeEventFlag.TO_LABOUR_MARKET));
        navigatorEntities.add(new NavigatorEntity(R.mipmap.ic_insurance, "社保商保", Contract.HomeEventFlag.TO_INSURANCE));
        navigatorEntities.add(new NavigatorEntity(R.mipmap.ic_legalright, "法律援助", Contract.HomeEventFlag.TO_LEGALRIGHT));
        navigatorEntities.add(new NavigatorEntity(R.mipmap.ic_train, "教育培训", Contract.HomeEventFlag.TO_EDUCATION_AND_TRAINING));
        navigatorEntities.add(new NavigatorEntity(R.mipmap.ic_medical_service, "医疗服务", Contract.HomeEventFlag.TO_MEDICAL_SERVICE));

        // Five columns, so the five navigator entries added above fill a single row.
        rvHomeNavigator.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        HomeNavigatorAdapter homeNavigatorAdapter = new HomeNavigatorAdapter(getActivity());
        rvHomeNavigator.setAdapter(homeNavigatorAdapter);
        homeNavigatorAdapter.loadData(navigatorEntities);
        //劳务信息
        rvRecruitInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        recruitAdapter = new HomeRecruitAdapter(getActivity());
        rvRecruitInfo.setAdapter(recruitAdapter);
        //班组信息
        rvTeamInfo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Two-column team grid with 10dp spacing converted to pixels for the device density.
        rvTeamInfo.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(10), true));
        homeTeamAdapter = new HomeTeamAdapter(getActivity());
        rvTeamInfo.setAdapter(homeTeamAdapter);
        //培训信息
        rvTrainInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeTrainAdapter = new HomeTrainAdapter(getActivity());
        rvTrainInfo.setAdapter(homeTrainAdapter);
        // Prepares HeaderMenuCache, whose headerMenuEntities list is what the iv_menu popup in
        // onViewClicked displays.
        HeaderMenuCache.initMenuCache();
    }

    @Override
    protected void initData() {
        areaPresenter = new AreaPresenter(this, CommonModel.newInstance());
        addPresenter(areaPresenter);
        homePresenter = new HomePresenter(this, HomeModel.newInstance());
        addPresenter(homePresenter);
        // When the area cache is empty, the list is fetched first and showAreaList then calls
        // initHomeUI, so the city-to-id lookup runs only after area data has arrived; otherwise
        // home content loads at once.
        if (AreaCache.getAreaList().size() == 0) {
            areaPresenter.getAreaList();
        } else {
            initHomeUI();
        }

        // The cast requires the host activity to be a BaseActivity.
        mAdverBannerView = new HomeAdverBannerView((BaseActivity) getActivity(), advertiseBanner);
        advertisePresenter = new HeadBannerPresenter(mAdverBannerView, CommonModel.newInstance());
        addPresenter(advertisePresenter);
        advertisePresenter.getBanner(com.zallalia.bluecollar.data.cache.Contract.BannerType.HOME_MIDDLE_TYPE);

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads the application's city name, shows it, resolves it to an area id, stores both in
     * MyApplication and requests home content for that id.
     */
    private void initHomeUI() {
        String locationCity = MyApplication.getInstance().getCityName();
        tvHomeLocation.setText(locationCity);

        String areaId = null;
        // For the nationwide label "全国" no lookup is made, so areaId stays null and null is what
        // gets stored and passed to getHomeInfo.
        if (!TextUtils.equals("全国", locationCity)) {
            areaId = AreaUtils.newInstance().getCityId(locationCity);
        }
        MyApplication.getInstance().cityName = locationCity;
        MyApplication.getInstance().areaId = areaId;
        homePresenter.getHomeInfo(areaId);
    }

    @Override
    public void showAreaList(PageInfo<AreaInfo> data) {
        initHomeUI();
    }

    @OnClick({R.id.edit_search, R.id.tv_home_location, R.id.iv_menu, R.id.rl_recruit_info, R.id.rl_team_info, R.id.rl_train_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_home_location:
                startActivityForResult(new Intent(getActivity(), HomeLocationActivity.class), REQUEST_FOR_LOCATION);
                break;
            case R.id.iv_menu:
                // Menu positions are fixed: 0 opens the scanner, 1 opens favourites and 2 opens
                // messages. Positions 1 and 2 go to LoginActivity instead when no user token is
                // stored.
                PopupWindowUtils.newInstance(getActivity()).showHeaderMenu(ivMenu, HeaderMenuCache.headerMenuEntities, new HeaderMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            //扫码
                            if (CommonUtil.isCameraCanUse()) {
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE);
                            } else {
                                Toast.makeText(getActivity(), "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 1) {
                            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), CollectActivity.class));
                            }
                        } else if (position == 2) {
                            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                //消息
                                startActivity(new Intent(getContext(), MessageActivity.class));
                            }
                        }
                    }
                });
                break;
            case R.id.rl_recruit_info:
                // A null second argument opens the recruit list with no preset filter passed from
                // here.
                RecruitDatabaseActivityStarter.start(getActivity(), null);
                break;
            case R.id.rl_team_info:
                TeamDatabaseActivityStarter.start(getActivity(), null);
                break;
            case R.id.rl_train_info:
                startActivity(new Intent(getActivity(), EducationActivity.class));
                break;
        }
    }

    @Override
    public void showBannerInfo(final List<HomeInfo.SlideshowListBean> data) {
        convenientBanner.setPages(
                new CBViewHolderCreator<HomeBannerView>() {

                    @Override
                    public HomeBannerView createHolder() {
                        return new HomeBannerView();
                    }
                }, data)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // data is the same final list given to setPages, so the clicked position
                        // indexes straight into it.
                        String requestUrl = data.get(position).getRequestUrl();

                        if (!TextUtils.isEmpty(requestUrl)) {
                            Logger.e("跳转url:" + requestUrl);
                            // A URL containing neither "http" nor "https" is treated as a path and
                            // opened through ViewH5DetailUtil, which adds the host. A full URL
                            // opens in HomeAdvertiseActivity with an empty title. Empty URLs do
                            // nothing.
                            if (!requestUrl.contains("http")
                                    && !requestUrl.contains("https")) {
                                ViewH5DetailUtil.detailOfH5WithHost2Encode(getActivity(), requestUrl, "");
                            } else {
                                Intent intent = new Intent(getActivity(), HomeAdvertiseActivity.class);
                                intent.putExtra("url", requestUrl);
                                intent.putExtra("title", "");
                                startActivity(intent);
                            }
                        }
                    }
                });
        // With two or more slides, the banner loops, turns every 3000 ms and shows centred page
        // indicators. A single slide neither loops nor auto-turns.
        if (data.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(3000)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            convenientBanner.setCanLoop(false);
        }
    }


    @Override
    public void showHeaderLine(List<HomeInfo.LabourListBean> data) {
        // A null or empty list hides the whole headline row.
        if (data != null && data.size() > 0) {
            // Both lists are cleared before refilling so that a repeat call does not append to old
            // titles and the two lists stay index-aligned.
            labourHeadLines.clear();
            labourHeadLineIds.clear();
            llHeadLine.setVisibility(View.VISIBLE);
            ivHeadLine.setImageResource(R.mipmap.ic_head_line);

            for (HomeInfo.LabourListBean labourInfo : data) {
                labourHeadLines.add(labourInfo.getTitle());
                labourHeadLineIds.add(labourInfo.getId());
            }
            marqueeView.startWithList(labourHeadLines);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    ViewH5DetailUtil.detailOfH5LabourInfo(getActivity(), labourHeadLineIds.get(position));
                }
            });
        } else {
            llHeadLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecruitInfo(List<RecruitList> data) {
        recruitAdapter.loadData(data);
    }

    @Override
    public void showTeamInfo(List<GoodTeamsList> data) {
        homeTeamAdapter.loadData(data);
    }

    @Override
    public void showTrainInfo(List<ProfessionList> data) {
        homeTrainAdapter.loadData(data);
    }

    /**
     * Only hides the host row; spinnerHost itself is never populated in this class.
     */
    private void setSpinnerHost() {
        llHost.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan is detected by result code whatever the request code. A missing bundle or empty
        // result leaves scanResult empty, and nothing is opened.
        if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            Bundle bundle = data.getExtras();
            String scanResult = "";
            if (bundle != null) {
                scanResult = bundle.getString(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
            }

            if (!TextUtils.isEmpty(scanResult)) {
                BaseWebViewActivityStarter.start(getActivity(), scanResult, "扫码页面");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_LOCATION) {
            String areaId = data.getStringExtra("areaId");
            String areaName = data.getStringExtra("areaName");
            // Three cases set the stored area. For "全国", the province becomes that label, the city
            // is cleared and areaId becomes null. For a province, the city is cleared and the
            // returned id is kept. Otherwise the name is a city and its province is looked up from
            // it.
            if (TextUtils.equals(areaName, "全国")) {
                MyApplication.getInstance().provinceName = areaName;
                MyApplication.getInstance().cityName = "";
                areaId = null;
            } else if (AreaUtils.newInstance().isProvince(areaName)) {
                MyApplication.getInstance().provinceName = areaName;
                MyApplication.getInstance().cityName = "";
            } else {
                MyApplication.getInstance().provinceName = AreaUtils.newInstance().getProvinceByCity(areaName);
                MyApplication.getInstance().cityName = areaName;
            }
            MyApplication.getInstance().areaId = areaId;
            tvHomeLocation.setText(areaName);
            // The label and the request both use the picked area, so the screen shows the same
            // area it loads.
            homePresenter.getHomeInfo(areaId);
        }
    }

    /**
     * Flag 1 reloads from the located city; otherwise shows the stored area.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCityEvent(LocationCityEvent event) {
        // Flag 1 reloads from the application's city name through initHomeUI. Any other flag
        // reuses the stored area: the city if non-empty, else the province. For example, after a
        // province pick cityName is "", so the province name is shown.
        if (event.getFlag() == 1) {
            initHomeUI();
        } else {
            String provinceName = MyApplication.getInstance().provinceName;
            String cityName = MyApplication.getInstance().cityName;
            String locationName = TextUtils.isEmpty(cityName) ? provinceName : cityName;
            String areaId = MyApplication.getInstance().areaId;
            tvHomeLocation.setText(locationName);
            homePresenter.getHomeInfo(areaId);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters in onDestroyView to match the registration in initData, which runs again and
        // re-registers when the view is rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The marquee flips only while the fragment is visible; the isFlipping checks skip calls
        // that would not change its state.
        if (hidden && marqueeView.isFlipping()) {
            marqueeView.stopFlipping();
        }
        if (!hidden && !marqueeView.isFlipping()) {
            marqueeView.startFlipping();
        }
        super.onHiddenChanged(hidden);
    }
}
