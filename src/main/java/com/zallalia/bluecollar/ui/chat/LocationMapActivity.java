/*
 * Lets the user pick a place on a Baidu map and returns its coordinates, name and address as the
 * activity result. initData reads optional start coordinates from the intent, creates the search
 * objects, the location layer and the map listeners, then starts locating. A location fix sets
 * isFirstLocation and feeds my-location data to the map, whose movement ends in a reverse geocode
 * of the map center. Geocode, city-POI and suggestion results all funnel into setBaseAdapter or
 * setArrayAdapter. Those methods refill the shared nearbyAddress list, mark the first usable row
 * and store it in selectGpsEntity, which sendLocation packs into the result intent.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.logging.Logger;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.LocationGpsEntity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.CommonSearchUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址地图
 */
public class LocationMapActivity extends BaseActivity implements CommonSearchUtil.OnSearchListener {
    /**
     * Intent extra keys used twice: initData reads optional start coordinates under them, and
     * sendLocation writes the chosen coordinates back under the same names.
     */
    public static final String LOCATION_LONGITUDE = "longitude";
    public static final String LOCATION_LATITUDE = "latitude";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_right)
    protected TextView tvRight;
    @BindView(R.id.btn_gps)
    Button btnGps;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_map_mark)
    ImageView ivMapMark;
    @BindView(R.id.rv_nearby_address)
    RecyclerView rvNearbyAddress;
    @BindView(R.id.space_select_address)
    Space spaceSelectAddress;
    private BaiduMap baiduMap;
    private PoiInfoAdapter adapter;
    /**
     * Map center read when the map stops moving or a touch ends; it is the point handed to reverse
     * geocoding.
     */
    private LatLng mapCenterLatLng;
    /**
     * Set by every location callback and by moveToCenter, cleared by the next reverse-geocode
     * result. While it is true, onMapStatusChangeFinish geocodes the center, and the result gets
     * an extra leading row for the center itself.
     */
    private boolean isFirstLocation;
    // 百度的搜索相关类
    private GeoCoder mSearch;
    private PoiSearch poiSearch;
    private SuggestionSearch suggestionSearch;
    /**
     * True while a city POI search is pending; setBaseAdapter pans the map to the first result
     * only when it is set, and it is reset once results or a not-found reply arrive.
     */
    private boolean isCurrSearchAction;

    /**
     * Start coordinates from the intent; both being 0 counts as "none given".
     */
    private double initLatitude;
    private double initLongitude;
    /**
     * Last device fix, kept even when start coordinates are shown, so the GPS button can pan back
     * to the device.
     */
    private double currLatitude;
    private double currLongitude;
    private String currAddrStr;
    private String city;
    /**
     * Passed to MyLocationData as the accuracy value, not measured from the fix.
     */
    public int radius = 20;
    /**
     * Row that sendLocation returns; set by a row click and by both list-filling methods.
     */
    private LocationGpsEntity selectGpsEntity;
    /**
     * Backing list rebuilt by the location callback and both list-filling methods before being
     * handed to the adapter.
     */
    private List<LocationGpsEntity> nearbyAddress = new ArrayList<>();
    public LocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialized before a layout containing a MapView is inflated, so
        // this has to precede setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location_map);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("位置");
        tvRight.setText("发送");

        // initData's helpers all dereference baiduMap and adapter, so this setup has to have run
        // before them.
        baiduMap = mapView.getMap();
        rvNearbyAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiInfoAdapter(R.layout.item_poi_info, new ArrayList<LocationGpsEntity>());
        rvNearbyAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setSelectP(position);
            }
        });
        // Registers this activity as the listener, so keywords typed into the search bar arrive in
        // onSearch.
        CommonSearchUtil searchUtil = new CommonSearchUtil(this, "请输入关键字搜索");
        searchUtil.setSearchListener(this);
    }

    /**
     * 设置选中的位置
     *
     * @param position 列表中的位置
     */
    private void setSelectP(int position) {
        // notifyDataSetChanged redraws every row, so the check mark moves off the previously
        // selected row. The map pans only when the entry has coordinates, since suggestion entries
        // may carry no point.
        selectGpsEntity = adapter.getItem(position);
        adapter.selectPosition(position);
        adapter.notifyDataSetChanged();
        rvNearbyAddress.smoothScrollToPosition(position);
        LatLng latLng = selectGpsEntity.location;
        if (latLng != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    protected void initData() {
        // 0 is the default when the extra is absent, which the location callback reads as "no
        // start point".
        initLongitude = getIntent().getDoubleExtra(LOCATION_LONGITUDE, 0);
        initLatitude = getIntent().getDoubleExtra(LOCATION_LATITUDE, 0);

        // Order matters: initLocation creates locationClient, which initListener's load callback
        // and beginLocation both use. The search objects must exist before any keyword can arrive.
        initSearch();
        // 初始化定位
        initLocation();
        // 初始化监听
        initListener();
        // 开始定位
        beginLocation();
    }

    /**
     * 初始化百度的定位
     */
    private void initLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定制自己的定位图标
        BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_mark);
        // 定位图标参数设置
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, false, currentMarker);
        // 传入设置
        baiduMap.setMyLocationConfiguration(config);
        // 设置地图的缩放值
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        // Zoom level 15 is set before any fix, so the first recentering happens at that scale.
        baiduMap.setMapStatus(mapStatusUpdate);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Set before the null check, so even an empty callback arms the next map-stop
                // geocode.
                isFirstLocation = true;
                if (location != null) {
                    if (nearbyAddress != null) {
                        nearbyAddress.clear();
                    }
                    // getAddrStr and getCity only return values because beginLocation asks for
                    // address info; city later scopes suggestion searches.
                    currAddrStr = location.getAddrStr();
                    city = location.getCity();
                    currLatitude = location.getLatitude();
                    currLongitude = location.getLongitude();
                    // Start coordinates win if either one is nonzero. For example, lat 31.2 with
                    // lon 0 still shows the start point, while the device fix stays in
                    // currLatitude/currLongitude.
                    if (initLongitude != 0 || initLatitude != 0) {
                        refreshBaiduMap(initLatitude, initLongitude, radius);
                    } else {
                        refreshBaiduMap(currLatitude, currLongitude, radius);
                    }
                }
            }
        });
    }

    // 搜索提示相关
    private void initSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Only RESULT_NOT_FOUND counts as a miss here. Other outcomes go to
                // setBaseAdapter, which shows the same error for a null or empty list.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    isCurrSearchAction = false;
                    showError("未检索到相关结果");
                } else {
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    setBaseAdapter(allPoi);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                // Reports only a missing detail result; no data is used from a successful one.
                if (poiDetailSearchResult == null
                        || poiDetailSearchResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showError("未搜索到相关结果");
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result becomes an empty list, which setArrayAdapter reports as "no
                // results".
                List<SuggestionResult.SuggestionInfo> allSuggestions =
                        suggestionResult == null ? null : suggestionResult.getAllSuggestions();
                List<LocationGpsEntity> suggestionResList = new ArrayList<>();
                if (allSuggestions != null) {
                    for (SuggestionResult.SuggestionInfo suggestion : allSuggestions) {
                        LocationGpsEntity entity = new LocationGpsEntity();
                        entity.blackName = suggestion.key;
                        // City and district are joined with no separator, and a null part is
                        // printed as the text "null" by string concatenation.
                        entity.address = suggestion.city + suggestion.district;
                        entity.uId = suggestion.uid;
                        entity.location = suggestion.pt;
                        suggestionResList.add(entity);
                    }
                }
                setArrayAdapter(suggestionResList);
            }
        });
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        // 地图状态发生改变时
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                // The int is the change-reason code, logged only.
                Logger.i("onMapStatusChangeStart,触发的类型 == " + i);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Geocodes only right after a fix or the GPS button. Plain dragging is handled by
                // the touch listener instead.
                if (isFirstLocation) {
                    // 获取地图中心点
                    mapCenterLatLng = mapStatus.target;
                    getAddressData(mapCenterLatLng);
                }
            }
        });
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // On every finger lift the current center is geocoded, whatever
                    // isFirstLocation says, so dragging refreshes the nearby list.
                    case MotionEvent.ACTION_UP:
                        mapCenterLatLng = baiduMap.getMapStatus().target;
                        getAddressData(mapCenterLatLng);
                        break;
                    default:
                        break;
                }
            }
        });
        // 地图加载完毕
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Starts the client once the map has loaded; beginLocation also calls start right
                // after setup.
                locationClient.start();
            }
        });
    }

    /**
     * @param latlng 位置
     */
    private void getAddressData(LatLng latlng) {
        // 根据经纬度获取当前的位置信息周边
        coordinateToAddress(latlng);
    }

    /**
     * 根据经纬度获取当前的位置信息
     */
    private void coordinateToAddress(LatLng ptCenter) {
        // 初始化实例
        if (mSearch == null) {
            // Created lazily once and reused. The result listener is replaced on every call, so
            // only the latest listener receives results.
            mSearch = GeoCoder.newInstance();
        }
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showError("没有找到检索结果");
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed lookup shows an error but still falls through. On the first lookup
                // after a fix, an empty center row is added, so the list is not empty.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 没有找到检索结果
                    showError("没有找到检索结果");
                }
                List<PoiInfo> poiList = new ArrayList<>();
                //添加获取到的附近的地址
                if (result != null && result.getPoiList() != null) {
                    // Nearby POIs reported by the reverse geocode become the candidate rows.
                    poiList.addAll(result.getPoiList());
                }
                //第一次加载，给地图位置添加一条数据
                if (isFirstLocation) {
                    // Cleared here, so later geocodes from touches list only nearby POIs without a
                    // center row.
                    isFirstLocation = false;
                    PoiInfo poiInfo = new PoiInfo();
                    if (result != null) {
                        //名称
                        List<ReverseGeoCodeResult.PoiRegionsInfo> poiRegionsInfoList = result.getPoiRegionsInfoList();
                        if (poiRegionsInfoList != null && !poiRegionsInfoList.isEmpty()) {
                            // The center row is named after the first POI region, if any;
                            // otherwise its name stays unset.
                            poiInfo.name = poiRegionsInfoList.get(0).regionName;
                        }
                        //详细地址
                        poiInfo.address = result.getAddress();
                        //经纬度
                        poiInfo.location = result.getLocation();
                    }
                    // Inserted at index 0 so it becomes the default selection. For example, 5
                    // nearby POIs give 6 rows, with the center row checked.
                    poiList.add(0, poiInfo);
                }
                setBaseAdapter(poiList);
            }
        };
        // 设置显示数据结果监听
        mSearch.setOnGetGeoCodeResultListener(listener);
        // 开始反地理编码
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    /**
     * 根据经纬度展示在地图上
     *
     * @param lat      纬度
     * @param lon      经度
     * @param accuracy 定位精度
     */
    private void refreshBaiduMap(double lat, double lon, float accuracy) {
        // Only the my-location overlay is updated here; in FOLLOWING mode the map then follows it.
        MyLocationData data = new MyLocationData.Builder().latitude(lat).longitude(lon).accuracy(accuracy).build();
        baiduMap.setMyLocationData(data);
    }

    /**
     * 开始定位
     */
    private void beginLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 定位请求间隔 (ms)
        option.setScanSpan(0);
        // 是否获取位置描述
        option.setIsNeedAddress(true);
        // bd09ll yields coordinates in Baidu's own system, matching the map and search results.
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
        // 隐藏logo或缩放控件
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 隐藏比例尺
        mapView.showScaleControl(false);
        // 隐藏缩放控件
        mapView.showZoomControls(false);
    }

    @OnClick({R.id.iv_back, R.id.btn_gps, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                // Leaves without setting a result.
                finish();
                break;
            // 定位
            case R.id.btn_gps:
                // Pans back to the last device fix.
                moveToCenter();
                break;
            case R.id.tv_right:
                // Returns the selected row to the caller.
                sendLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 发送位置
     */
    public void sendLocation() {
        // 尚未选中任何位置
        if (selectGpsEntity == null || selectGpsEntity.location == null) {
            return;
        }
        // Reuses the launching intent, so its existing extras travel back with the coordinates
        // overwritten.
        Intent result = getIntent();
        LatLng latLng = selectGpsEntity.location;
        result.putExtra(LOCATION_LATITUDE, latLng.latitude);
        result.putExtra(LOCATION_LONGITUDE, latLng.longitude);
        // blackName holds the POI name or suggestion key and is returned under "poiName".
        result.putExtra("poiName", selectGpsEntity.blackName);
        result.putExtra("address", selectGpsEntity.address);
        // 返回类型
        setResult(RESULT_OK, result);
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * 移动到中心
     */
    public void moveToCenter() {
        // Arms the flag so the map stop after this pan geocodes the center and prepends a center
        // row. Before any fix, both values are 0 and the map pans to (0, 0).
        isFirstLocation = true;
        LatLng latLng = new LatLng(currLatitude, currLongitude);
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(mapstatus);
    }

    @Override
    public void onResume() {
        // 显示地图view
        mapView.setVisibility(View.VISIBLE);
        // MapView needs the activity lifecycle forwarded to it.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // 隐藏地图view
        mapView.setVisibility(View.INVISIBLE);
        // Paired with onResume, so the map renders only while the activity is in front.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops location and destroys the geocoder and both search objects; mapView is nulled
        // after its own destroy.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Keywords from the search bar go straight into the search dispatch below.
        search(keyword);
    }

    @Override
    public void onSearchReset() {
    }

    private void search(String searchInput) {
        if (poiSearch == null) {
            // Recreates both search objects if the POI search is missing, before the input is
            // used.
            initSearch();
        }
        // Input with "市" is split into city and keyword. "上海市南京路" gives city 上海, keyword 南京路.
        // "北京市" gives one part, so keyword 北京 and an empty city. "市中心" gives an empty city and
        // keyword 中心. Any part after the second "市" is dropped.
        if (searchInput.contains("市")) {
            isCurrSearchAction = true;
            String[] splitInputContent = searchInput.split("市");
            String cityName = "";
            String keyName = "";
            if (splitInputContent.length == 1) {
                keyName = splitInputContent[0];
            }
            if (splitInputContent.length >= 2) {
                cityName = splitInputContent[0];
                keyName = splitInputContent[1];
            }
            poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(cityName)
                    .keyword(keyName));
        } else {
            // Without "市", suggestions are scoped to the city from the last fix, or to an empty
            // city before any fix.
            suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .city(city != null ? city : "")
                    .keyword(searchInput));
        }
    }

    /**
     * 适配SuggestionResult，通过两个adapter的适配更新地图与Rv
     *
     * @param entities 转化后的LocationGpsEntity实类
     */
    private void setArrayAdapter(List<LocationGpsEntity> entities) {
        // Cleared first, so old rows are never mixed with new ones.
        nearbyAddress.clear();
        if (!entities.isEmpty()) {
            int first = 0;
            // Skips leading entries without coordinates but stops at the last index. Locations
            // [null, null, pt] give first = 2. If every location is null, the last row is chosen
            // and the map does not move.
            while (first < entities.size() - 1 && entities.get(first).location == null) {
                first++;
            }
            LatLng latLng = entities.get(first).location;
            if (latLng != null) {
                MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(mapstatus);
            }
            nearbyAddress.addAll(entities);
            // The selection is set before replaceData, so the rebind draws the check mark on the
            // selected row.
            adapter.selectPosition(first);
            adapter.replaceData(nearbyAddress);
            // The same row index drives the check mark, the returned entity and the scroll target.
            selectGpsEntity = entities.get(first);
            rvNearbyAddress.smoothScrollToPosition(first);
            // Resets the flag in case a city search was pending.
            isCurrSearchAction = false;
        } else {
            showError("未检索到相关结果");
        }
    }

    /**
     * 适配PoiInfo，通过两个adapter的适配更新地图与Rv
     *
     * @param allPois 返回的搜索结果
     */
    private void setBaseAdapter(List<PoiInfo> allPois) {
        nearbyAddress.clear();
        // A null or empty list only shows an error. The adapter is not touched on this path, and
        // selectGpsEntity keeps its previous value.
        if (allPois != null && allPois.size() > 0) {
            //搜索过后，移动到第一个的位置
            if (isCurrSearchAction) {
                // Pans only after a city search; geocode results already describe the current
                // center.
                LatLng latLng = allPois.get(0).location;
                MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(mapstatus);
            }
            for (PoiInfo poi : allPois) {
                LocationGpsEntity entity = new LocationGpsEntity();
                entity.blackName = poi.name;
                // An empty address falls back to the name, so the second line is never left blank
                // when a name exists.
                entity.address = TextUtils.isEmpty(poi.address) ? poi.name : poi.address;
                entity.uId = poi.uid;
                entity.location = poi.location;
                nearbyAddress.add(entity);
            }
            // The first row is both checked and returned by default; for first-time geocode
            // results, that is the center row.
            adapter.selectPosition(0);
            adapter.replaceData(nearbyAddress);
            selectGpsEntity = nearbyAddress.get(0);
            rvNearbyAddress.smoothScrollToPosition(0);
            isCurrSearchAction = false;
        } else {
            showError("未检索到相关结果");
        }

    }

    /**
     * Single-selection list: convert compares each row's layout position to selectPosition on
     * every bind, and -1 checks no row. A change made by selectPosition shows only after a rebind
     * such as notifyDataSetChanged or replaceData.
     */
    class PoiInfoAdapter extends BaseQuickAdapter<LocationGpsEntity, BaseViewHolder> {
        private int selectPosition = -1;

        PoiInfoAdapter(int layoutResId, @Nullable List<LocationGpsEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocationGpsEntity item) {
            // blackName fills the title line and address the second line, matching the fields set
            // by both list-filling methods.
            helper.setText(R.id.tv_poi_name, item.blackName)
                    .setText(R.id.tv_poi_address, item.address)
                    .setVisible(R.id.iv_select, helper.getLayoutPosition() == selectPosition);
        }

        public void selectPosition(int position) {
            this.selectPosition = position;
        }
    }
}
