/*
 * Shows a full-screen popup for choosing a region: "全国", a province, or a city within a province.
 * Cities can also be found by text search. Province rows, the city list for the selected province
 * and the search results are all built from AreaCache.getAreaList(). Each choice is reported
 * through OnAreaPickListener as province name and id plus city name and id, and then the window
 * closes. A location line shows the app's cached city name and can refresh it through a Baidu
 * LocationClient after the location permission is granted.
 */
package com.zallalia.bluecollar.util.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.util.DisplayUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.PickProvinceEntity;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.ui.common.adapter.PickCityAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickProvinceAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickSearchAreaAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PickAreaWindow extends BaseWindow {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.iv_location_refresh)
    ImageView ivLocationRefresh;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.ll_pick)
    LinearLayout llPick;
    @BindView(R.id.rv_search_area)
    RecyclerView rvSearchArea;
    @BindView(R.id.ll_search_area)
    LinearLayout llSearchArea;
    @BindView(R.id.tv_current_city_tips)
    TextView tvCurrentCityTips;
    @BindView(R.id.layout_location_city)
    LinearLayout layoutLocationCity;

    /**
     * Maps a province name to its city list. Insertion order follows the cache, with "全国" first.
     */
    private Map<String, List<AreaInfo>> provinceMap = new LinkedHashMap<>();
    /**
     * Maps a province name to its area id. "全国" maps to an empty id.
     */
    private Map<String, String> provinceIdMap = new LinkedHashMap<>();
    /**
     * Rows for the province list. After init, index 0 is "全国", so row index equals provinceList
     * index plus one.
     */
    private List<PickProvinceEntity> pickProvinceEntities = new ArrayList<>();
    private List<String> listMunicipality;
    private List<AreaInfo> provinceList;
    /**
     * Reused buffer for search hits. It is cleared at the start of each search.
     */
    private List<AreaInfo> listSearch = new ArrayList<>();
    /**
     * Index of currentProvince in provinceList, or -1 when no province name equals it.
     */
    private int selectPosition = -1;
    public LocationClient mLocationClient = null;

    private PickProvinceAdapter provinceAdapter;
    private LinearLayoutManager provinceLayoutManager;
    private PickCityAdapter cityAdapter;
    private PickSearchAreaAdapter searchAreaAdapter;

    private Context context;
    private OnAreaPickListener onAreaPickListener;

    private String currentProvince;// 之前选择的省
    private String provinceName;// 选中的省

    public PickAreaWindow(Context context, OnAreaPickListener onAreaPickListener, String currentProvince) {
        this.context = context;
        this.onAreaPickListener = onAreaPickListener;
        this.currentProvince = currentProvince;
        init();
    }

    private void init() {
        // The steps run in a fixed order. ButterKnife must bind the views before any listener or
        // adapter touches them. setLocationListener must create mLocationClient before the refresh
        // button can call getLocation.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter_area, null);
        ButterKnife.bind(this, view);
        addTextListener();
        tvCurrentCityTips.setVisibility(View.VISIBLE);
        layoutLocationCity.setVisibility(View.VISIBLE);
        rvSearchArea.setLayoutManager(new LinearLayoutManager(context));
        rvSearchArea.setAdapter(searchAreaAdapter = new PickSearchAreaAdapter(context));
        rvCity.setLayoutManager(new LinearLayoutManager(context));
        rvCity.setAdapter(cityAdapter = new PickCityAdapter(context));
        // Names in this resource array are searched as whole provinces rather than through their
        // cities.
        listMunicipality = Arrays.asList(context.getResources().getStringArray(R.array.list_municipality));
        provinceList = AreaCache.getAreaList();
        // This synthetic first entry has an empty city list. The province pick handler relies on
        // that empty list to report it at once.
        provinceMap.put("全国", new ArrayList<>());
        provinceIdMap.put("全国", "");
        for (int i = 0; i < provinceList.size(); i++) {
            provinceMap.put(provinceList.get(i).getName(), provinceList.get(i).getList());
            provinceIdMap.put(provinceList.get(i).getName(), provinceList.get(i).getAreaid());
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.setName("全部");
            areaInfo.setAreaid("");
            // Prepends a "全部" entry with an empty id to each province's city list, so a whole
            // province can be picked from the city column.
            provinceList.get(i).getList().add(0, areaInfo);
            if (TextUtils.equals(provinceList.get(i).getName(), currentProvince)) {
                pickProvinceEntities.add(new PickProvinceEntity(provinceList.get(i).getName()).setClicked(true));
                provinceName = currentProvince;
                selectPosition = i;
            } else {
                pickProvinceEntities.add(new PickProvinceEntity(provinceList.get(i).getName()));
            }
        }
        rvProvince.setLayoutManager(provinceLayoutManager = new LinearLayoutManager(context));
        rvProvince.setAdapter(provinceAdapter = new PickProvinceAdapter(context));
        provinceAdapter.setOnProvincePickListener(new PickProvinceAdapter.OnProvincePickListener() {
            @Override
            public void onProvincePick(String province) {
                // An empty city list ends the pick with only the province set. Otherwise the
                // province is remembered for the city callback and its cities are shown.
                if (provinceMap.get(province).size() == 0) {
                    PickAreaWindow.this.onAreaPickListener.onAreaPick(province, provinceIdMap.get(province), "", "");
                    close();
                    return;
                }
                provinceName = province;
                cityAdapter.loadData(provinceMap.get(province));
            }
        });
        cityAdapter.setOnCityPickListener(new PickCityAdapter.OnCityPickListener() {
            @Override
            public void onCityPick(String cityName, String cityId) {
                // provinceName is either the initial currentProvince match or the last province
                // tapped. Its id is looked up from provinceIdMap.
                PickAreaWindow.this.onAreaPickListener.onAreaPick(provinceName, provinceIdMap.get(provinceName), cityName, cityId);
                close();
            }
        });
        searchAreaAdapter.setOnSearchAreaPickListener(new PickSearchAreaAdapter.OnSearchAreaPickListener() {
            @Override
            public void onSearchAreaPick(String cityName, String cityId) {
                // Search results carry no province, so the province name and id are sent as empty
                // strings.
                PickAreaWindow.this.onAreaPickListener.onAreaPick("", "", cityName, cityId);
                close();
            }
        });
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the window to be created with an Activity context. Clearing
                // the text also fires afterTextChanged, which switches back to the pick view.
                DisplayUtils.hideSoftInputFromWindow((Activity) PickAreaWindow.this.context);
                tvSearchCancel.setVisibility(View.GONE);
                editSearch.setText("");
            }
        });

        // The row is inserted after the loop, which is why positions use selectPosition + 1. For
        // example, a match at provinceList index 3 highlights and scrolls to row 4. No match gives
        // -1 + 1 = 0, the "全国" row.
        pickProvinceEntities.add(0, new PickProvinceEntity("全国"));
        provinceAdapter.loadData(pickProvinceEntities);
        provinceAdapter.setLastPickPosition(selectPosition+1);
        provinceLayoutManager.scrollToPositionWithOffset(selectPosition + 1, 0);
        cityAdapter.loadData(provinceMap.get(currentProvince));

        // Taps on the root view that fall outside its child views close the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        initPopupWindowMatch(view);

        // 初始化定位
        tvLocationCity.setText(MyApplication.getInstance().getCityName());
        setLocationListener();
        ivLocationRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
    }

    /**
     * Shows a loading text, then starts the client only if the permission is granted. A denial
     * sets the failure text instead.
     */
    private void getLocation() {
        tvLocationCity.setText("定位中...");
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context, PermissionConstant.PERMISSIONS_OF_LOCATION, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                mLocationClient.start();
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.show("您尚未开启位置权限", 1000);
                tvLocationCity.setText("定位失败");
            }
        });
    }

    private void setLocationListener() {
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.setLocOption(MyApplication.getInstance().mLocationOption);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location or an empty city name shows the failure text. Otherwise every
                // "市" character is removed from the city name before it is displayed.
                String city = !(bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) ? bdLocation.getCity().replace("市", "") : "定位失败";
                tvLocationCity.setText(city);
                Log.e("PickAreaWindow Location", "定位成功");
                // Stopping after the first callback makes each refresh produce a single update.
                mLocationClient.stop();
            }
        });
    }

    private void addTextListener() {
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs a search on key-down only. Returning false lets the key event
                // continue to its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the search results and shows the picker again. A new search needs
                // another Enter press. The cancel button is visible only while the trimmed text is
                // non-empty.
                tvSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString().trim()) ? View.GONE : View.VISIBLE);
                llPick.setVisibility(View.VISIBLE);
                llSearchArea.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A blank or whitespace-only query is ignored and leaves the current view unchanged.
     */
    private void search() {
        String search = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            return;
        }
        DisplayUtils.hideSoftInputFromWindow((Activity) context);
        listSearch.clear();
        for (int i = 0; i < provinceList.size(); i++) {
            // A municipality is matched as one entry and its cities are skipped. Every other
            // province is matched only through its cities, including the "全部" entries.
            if (listMunicipality.contains(provinceList.get(i).getName())) {
                String pinyin = provinceList.get(i).getPinyin();
                String firstStr = provinceList.get(i).getFirstStr();
                // An entry matches when its name contains the query, its pinyin starts with the
                // query (case-sensitive), or its firstStr contains the upper-cased query. For
                // example, the query "sh" matches a firstStr containing "SH".
                if (provinceList.get(i).getName().contains(search) ||
                        (pinyin != null && pinyin.indexOf(search) == 0) ||
                        (firstStr != null && firstStr.contains(search.toUpperCase()))) {
                    listSearch.add(provinceList.get(i));
                }
                continue;
            }
            for (int j = 0; j < provinceList.get(i).getList().size(); j++) {
                String pinyin = provinceList.get(i).getList().get(j).getPinyin();
                String firstStr = provinceList.get(i).getList().get(j).getFirstStr();
                if (provinceList.get(i).getList().get(j).getName().contains(search) ||
                        (pinyin != null && pinyin.indexOf(search) == 0) ||
                        (firstStr != null && firstStr.contains(search.toUpperCase()))) {
                    listSearch.add(provinceList.get(i).getList().get(j));
                }
            }
        }
        // Results replace the picker until the text changes again.
        searchAreaAdapter.loadData(listSearch);
        llSearchArea.setVisibility(View.VISIBLE);
        llPick.setVisibility(View.GONE);
    }

    public interface OnAreaPickListener {
        void onAreaPick(String provinceName, String provinceId, String cityName, String cityId);
    }
}
