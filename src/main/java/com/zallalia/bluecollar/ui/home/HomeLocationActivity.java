/*
 * Location picker built on PickAreaActivity that adds a current-location row filled by the Baidu
 * location client and returns the chosen area to its caller. Tapping the refresh icon requests
 * location permission and starts the client; the listener writes the city into the row and stops
 * the client. Each pick path, whether the located city, a province with no cities, a city, the
 * "全部" entry or a search result, ends in backWithData. backWithData sets RESULT_OK with the
 * areaName and areaId extras that HomeFragment reads, then finishes.
 */
package com.zallalia.bluecollar.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.PickProvinceEntity;
import com.zallalia.bluecollar.ui.common.adapter.PickCityAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickProvinceAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickSearchAreaAdapter;
import com.zallalia.bluecollar.ui.personal.PickAreaActivity;
import com.zallalia.bluecollar.util.AreaUtils;

import java.util.List;

public class HomeLocationActivity extends PickAreaActivity {
    /**
     * Created in setLocationListener during initUI; getLocation and onDestroy depend on it being
     * set.
     */
    public LocationClient mLocationClient = null;
    private BDAbstractLocationListener mLocationListener;
    /**
     * Holds either a city name or the failure text "定位失败". It starts as the application's city
     * name.
     */
    private String mLocationCity;
    //当选中二级地区，没有三级时选中的省
    private String mProvinceName;
    /**
     * Set together with mProvinceName on each province pick and reused when the "全部" city entry is
     * chosen.
     */
    private String mProvinceId;

    @Override
    protected void initUI() {
        super.initUI();
        mLocationCity = MyApplication.getInstance().getCityName();
        tvLocationCity.setText(mLocationCity);
        layoutSelectedCity.setVisibility(View.GONE);
        tvCurrentCityTips.setVisibility(View.VISIBLE);
        layoutLocationCity.setVisibility(View.VISIBLE);
        setLocationListener();
        ivLocationRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
        tvLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the failure text is shown. A name that AreaUtils
                // recognises as a province returns the province id; any other name returns a city
                // id.
                if (!TextUtils.equals("定位失败", mLocationCity)) {
                    if (AreaUtils.newInstance().isProvince(mLocationCity)) {    //是省
                        backWithData(mLocationCity, AreaUtils.newInstance().getProvinceId(mLocationCity));
                    } else {
                        backWithData(mLocationCity, AreaUtils.newInstance().getCityId(mLocationCity));
                    }
                }
            }
        });
    }

    private void getLocation() {
        tvLocationCity.setText("定位中...");
        // If permission is granted the client starts. If it is denied, an error is shown and the
        // row reads "定位失败", while mLocationCity keeps its previous value.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(HomeLocationActivity.this, PermissionConstant.PERMISSIONS_OF_LOCATION, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                mLocationClient.start();
            }

            @Override
            public void onDenied(String permission) {
                showError("您尚未开启位置权限");
                tvLocationCity.setText("定位失败");
            }
        });
    }

    /**
     * 设置定位监听
     */
    private void setLocationListener() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.setLocOption(MyApplication.getInstance().mLocationOption);

        //创建地位监听
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The null check skips updates once the view is no longer bound.
                if (tvLocationCity != null) {
                    // A null location or empty city becomes the failure text. Otherwise every "市"
                    // character is removed from the city name before it is stored and shown.
                    if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
                        mLocationCity = "定位失败";
                    } else {
                        mLocationCity = bdLocation.getCity().replace("市", "");
                    }
                    tvLocationCity.setText(mLocationCity);
                    Log.e("HomeLocationActivity", "定位成功");
                    // The client stops after the first result, so each refresh yields a single
                    // fix.
                    mLocationClient.stop();
                }
            }
        };
        //注册监听
        mLocationClient.registerLocationListener(mLocationListener);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setPickCallBack() {
        provinceAdapter.setOnProvincePickListener(new PickProvinceAdapter.OnProvincePickListener() {
            @Override
            public void onProvincePick(String province) {
                mProvinceName = province;
                mProvinceId = provinceIdMap.get(province);
                // A province with an empty city list is returned directly; otherwise its cities
                // are loaded for a second pick.
                if (provinceCityMap.get(province).size() == 0) {
                    backWithData(mProvinceName, mProvinceId);
                } else {
                    cityAdapter.loadData(provinceCityMap.get(province));
                }
            }
        });
        cityAdapter.setOnCityPickListener(new PickCityAdapter.OnCityPickListener() {
            @Override
            public void onCityPick(String cityName, String cityId) {
                // "全部" stands for the whole province, so the stored province name and id are
                // returned instead of a city.
                if (TextUtils.equals("全部", cityName)) {
                    backWithData(mProvinceName, mProvinceId);
                    return;
                }
                backWithData(cityName, cityId);
            }
        });
        searchAreaAdapter.setOnSearchAreaPickListener(new PickSearchAreaAdapter.OnSearchAreaPickListener() {
            @Override
            public void onSearchAreaPick(String cityName, String cityId) {
                backWithData(cityName, cityId);
            }
        });
        // Clears the clicked flag on each province entry so that none shows as selected when the
        // picker opens.
        for (PickProvinceEntity entity : pickProvinceEntities) {
            entity.setClicked(false);
        }
    }

    public void backWithData(String cityName, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("areaName", cityName);
        intent.putExtra("areaId", cityId);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Both the listener and the client are released here, since the client may still be
        // running if no location result arrived.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
