/*
 * Lets a manager punch in from wherever they are, against attendance points passed in through the
 * intent. Each point is drawn on the Baidu map as a marker with a translucent circle of its
 * radius. The location client takes one fix per start. Each fix updates the user marker, requests
 * a reverse geocode for the name and address labels, and sets mAttendanceStatus from whether the
 * fix lies inside any point's circle. Punching needs a photo, and a remark when outside range. It
 * then chains presenter callbacks: compress the photo, upload it, send the punch with the last
 * fix, and finish on success. initData must run initLocation before beginLocation, because
 * initLocation creates the LocationClient. initListener must also run before the first fix,
 * because the fix callback uses mSearch.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sollalor.photopicker.ImageCaptureManager;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.info.AttendanceDotInfo;
import com.zallalia.bluecollar.data.info.AttendancePointListInfo;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.contract.manager.ManagerPersonalContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ManagerPersonalPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OutsideAttendanceMapActivity extends BaseActivity implements ManagerPersonalContract.View, UploadContract.View {

    /**
     * Intent extra key for the ArrayList of AttendanceDotInfo parcelables that are drawn on the
     * map and checked against each fix.
     */
    public static final String ATTENDANCE_POINT_LIST = "pointList";
    /**
     * Intent extra key for the project id string that is passed unchanged to punchCard.
     */
    public static final String ATTENDANCE_PROJECT_ID = "projectId";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_my_location_name)
    TextView tvMyLocationName;
    @BindView(R.id.tv_my_location_address)
    TextView tvMyLocationAddress;
    @BindView(R.id.btn_my_location)
    Button btnMyLocation;
    @BindView(R.id.tv_location_status)
    TextView tvLocationStatus;
    @BindView(R.id.iv_attendance_photo)
    ImageView ivAttendancePhoto;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_punch_card)
    Button btnPunchCard;

    private String mSelectProjectId;
    private ManagerPersonalPresenter mPersonalPresenter;
    // 判断是否需要刷新我的位置
    private boolean mIsRefreshLocation;
    private LocationClient mLocationClient;
    private GeoCoder mSearch;
    private ImageCaptureManager mCaptureManager;
    // 地图对象
    private BaiduMap mBaiduMap;
    // 当前纬度
    private double mCurrLatitude;
    // 当前经度
    private double mCurrLongitude;
    /**
     * Marker options are collected here so they can be added to the map in a single addOverlays
     * call after the loop.
     */
    private List<OverlayOptions> mOptionList;
    // 出勤打卡状态  1 外勤打卡  0 正常打卡
    private int mAttendanceStatus = 1;
    /**
     * Set only after a successful camera result; while it is empty the punch button refuses to
     * proceed.
     */
    private String mPhotoPath;
    private UploadPresenter mUploadPresenter;
    /**
     * Read from the text field at click time and kept for the upload callback, which runs later
     * and sends it with the punch.
     */
    private String mRemark;
    private ArrayList<AttendanceDotInfo> mPointList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK must be initialised before the layout containing the MapView is
        // inflated, so this comes before setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_outside_attendance_map);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("外勤打卡");
        // initLocation uses mBaiduMap, so this assignment must have run before initData calls it.
        mBaiduMap = mapView.getMap();
    }

    @Override
    protected void initData() {
        // initLocation creates mLocationClient and initListener creates mSearch, and the fix
        // callback needs both, so both come before beginLocation starts the client.
        initLocation();
        initListener();
        beginLocation();
        // Kept exactly as received; if the extra is absent this is null and is sent as-is with the
        // punch.
        mSelectProjectId = getIntent().getStringExtra(ATTENDANCE_PROJECT_ID);

        mCaptureManager = new ImageCaptureManager(OutsideAttendanceMapActivity.this);
        mPersonalPresenter = new ManagerPersonalPresenter(this, ManagerModel.newInstance());
        addPresenter(mPersonalPresenter);
        mUploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        addPresenter(mUploadPresenter);
    }

    /**
     * Creates the geocoder whose listener fills the location name and address labels; only
     * reverse-geocode requests are made, from the fix callback.
     */
    private void initListener() {
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // No forward geocode is ever requested here, so this branch only clears the labels
                // if one reports an error.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showGeoFail();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // An error result first clears both labels; if the result is non-null the block
                // below still runs and writes whatever region list and address it carries.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showGeoFail();
                }
                if (reverseGeoCodeResult != null) {
                    List<ReverseGeoCodeResult.PoiRegionsInfo> poiRegionsInfoList = reverseGeoCodeResult.getPoiRegionsInfoList();
                    if (poiRegionsInfoList != null && !poiRegionsInfoList.isEmpty()) {
                        // The result arrives asynchronously, so the bound view is checked before
                        // it is written.
                        if (tvMyLocationName != null) {
                            // Only the first POI region's name is shown.
                            tvMyLocationName.setText(poiRegionsInfoList.get(0).regionName);
                        }
                    }
                    if (tvMyLocationAddress != null) {
                        tvMyLocationAddress.setText(reverseGeoCodeResult.getAddress());
                    }
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        mOptionList = new ArrayList<>();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_outside_attendance_point);
        // The same list is walked again by checkAttendanceStatus on every fix.
        mPointList = getIntent().getParcelableArrayListExtra(ATTENDANCE_POINT_LIST);
        for (final AttendanceDotInfo pointInfo : mPointList) {
            LatLng point = new LatLng(pointInfo.getLat(), pointInfo.getLng());
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            // The circle radius is the same getDistance() value that checkAttendanceStatus
            // compares against. The fill is the stroke colour with alpha 0x15, about 8% opacity,
            // so the map shows through.
            OverlayOptions ooCircle = new CircleOptions().fillColor(0x15248BFE).center(point)
                    .stroke(new Stroke(1, 0xFF248BFE)).radius(pointInfo.getDistance());
            // 在地图上添加圆
            mBaiduMap.addOverlay(ooCircle);
            mOptionList.add(option);
        }
        mBaiduMap.addOverlays(mOptionList);

        BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location_marker);
        // FOLLOWING keeps the camera on the location data whenever it is set, and false turns off
        // the direction arrow.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, currentMarker);
        mBaiduMap.setMyLocationConfiguration(config);

        // Opening zoom level 15; FOLLOWING mode then centres the camera on the first fix.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //获取定位结果
                if (location != null) {
                    // These fields keep the last fix for the punch request; before any fix they
                    // are 0.0.
                    mCurrLatitude = location.getLatitude();    //获取纬度信息
                    mCurrLongitude = location.getLongitude();    //获取经度信息
                    LatLng latLng = new LatLng(mCurrLatitude, mCurrLongitude);
                    // The first fix sets the my-location data, which draws the user marker. After
                    // the button is pressed, fixes also animate the camera to the new point, and
                    // the my-location data is set again so the marker follows.
                    // 20 is passed as accuracy whatever the fix's own accuracy is.
                    refreshBaiduMap(mCurrLatitude, mCurrLongitude, 20);
                    if (mIsRefreshLocation) {
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.animateMapStatus(mapStatusUpdate);
                    }
                    // The result comes back through the listener registered in initListener.
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

                    checkAttendanceStatus(latLng);
                    // With a scan span of 0 the client gives one fix per start, and stopping here
                    // lets refreshLocation restart it for a new fix.
                    mLocationClient.stop();
                }
            }
        });
    }

    /**
     * Returns on the first point whose radius contains latLng. For example, a point with radius
     * 300 and the user 250 away gives status 0 and the normal-punch label. At exactly 300 away the
     * strict less-than fails, so that point does not count.
     */
    private void checkAttendanceStatus(LatLng latLng) {
        for (AttendanceDotInfo dot : mPointList) {
            LatLng attendancePoint = new LatLng(dot.getLat(), dot.getLng());
            // 用户当前位置在任一打卡点范围内，则判定用户正常出勤
            if (DistanceUtil.getDistance(latLng, attendancePoint) < dot.getDistance()) {
                mAttendanceStatus = 0;
                tvLocationStatus.setText("(已在考勤范围内)");
                btnPunchCard.setText("正常打卡");
                return;
            }
        }
        // Reached when no point matched, including when the list is empty.
        mAttendanceStatus = 1;
        tvLocationStatus.setText("(不在考勤范围内)");
        btnPunchCard.setText("外勤打卡");
    }

    private void showGeoFail() {
        tvMyLocationName.setText("");
        tvMyLocationAddress.setText("");
    }

    private void beginLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // setLocOption must be applied before start, or the client runs with default options.
        option.setScanSpan(0);//设置请求间隔，0表示只定位一次
        option.setIsNeedAddress(true);
        // bd09ll coordinates match the Baidu map, so fixes line up with the markers and
        // DistanceUtil without conversion.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // 隐藏百度地图logo
        View child = mapView.getChildAt(1);
        // The type check keeps this from hiding some other view that happens to sit at index 1.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 不显示比例尺控件
        mapView.showScaleControl(false);
        // 不显示地图缩放控件（按钮控制栏）
        mapView.showZoomControls(false);
    }

    /**
     * 刷新百度地图
     */
    private void refreshBaiduMap(double currLatitude, double currLongitude, float accuracy) {
        // Setting location data moves the user marker, and in FOLLOWING mode it also recentres the
        // camera.
        MyLocationData datas = new MyLocationData.Builder()
                .latitude(currLatitude)
                .longitude(currLongitude)
                .accuracy(accuracy)
                .build();
        mBaiduMap.setMyLocationData(datas);
    }

    @Override
    public void onResume() {
        // The Baidu MapView needs its lifecycle calls forwarded from the activity; it is also
        // hidden while paused.
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.setVisibility(View.INVISIBLE);
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the location client and destroys the geocoder and map. mapView is nulled so the
        // null guard skips a repeat destroy.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * Handles back, relocate, photo and punch. The punch starts the chain compressPicture, then
     * compressPicSuccess, then showUploadSingleResult, then punchCard, then punchCardSuccess.
     */
    @OnClick({R.id.iv_back, R.id.btn_my_location,
            R.id.iv_attendance_photo, R.id.btn_punch_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_my_location:
                refreshLocation();
                break;
            case R.id.iv_attendance_photo:
                startCamera();
                break;
            case R.id.btn_punch_card:
                // A photo is required for both normal and outside punches.
                if (TextUtils.isEmpty(mPhotoPath)) {
                    showError("请拍摄考勤头像照片");
                    return;
                }
                mRemark = etRemark.getText().toString();
                // A remark is required only when outside range. For example, status 0 with an
                // empty remark passes, while status 1 with an empty remark shows an error.
                if (mAttendanceStatus == 1 && TextUtils.isEmpty(mRemark)) {
                    showError("请填写备注");
                    return;
                }
                mPersonalPresenter.compressPicture(OutsideAttendanceMapActivity.this, mPhotoPath);
                break;
        }
    }

    private void refreshLocation() {
        // Setting the flag makes the next fix, and every later one, pan the camera as well as
        // update the marker.
        mIsRefreshLocation = true;
        mLocationClient.start();
    }

    private void startCamera() {
        // Request code 1 for the camera intent is the one onActivityResult matches.
        PermissionsManager
                .getInstance()
                .requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        try {
                            Intent intent = mCaptureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            ToastUtils.showShort("无法启动系统相机");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showShort("未开启相应权限");
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the capture manager's state keeps its current photo path if the activity is
        // recreated while the camera is in front.
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 with a non-empty path is used; a cancelled
        // capture leaves any earlier photo in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (!TextUtils.isEmpty(mCaptureManager.getCurrentPhotoPath())) {
                    mCaptureManager.galleryAddPic();
                    // Storing the path unlocks the punch button, and the thumbnail shows the photo
                    // with a placeholder resource.
                    mPhotoPath = mCaptureManager.getCurrentPhotoPath();
                    GlideShowImageUtils.displayNativeImage(this, mPhotoPath, ivAttendancePhoto, R.mipmap.ic_attendance_photo);
                }
            }
        }
    }

    @Override
    public void locationSuccess(double longitude, double latitude) {

    }

    @Override
    public void showAttendanceStatus(AttendancePointListInfo dotList) {

    }

    @Override
    public void compressPicSuccess(File file) {
        // The upload's result path arrives in showUploadSingleResult.
        mUploadPresenter.uploadSinglePublic(file, "MEMBER", false);
    }

    @Override
    public void punchCardSuccess() {
        // Closing the screen is the only visible response to a successful punch.
        finish();
    }

    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {
        // The uploaded image path is sent with the status, coordinates and remark held in fields,
        // so they reflect the last fix and the remark typed at click time.
        String imagePath = data.getResult();
        mPersonalPresenter.punchCard(mAttendanceStatus, mCurrLongitude, mCurrLatitude, imagePath,
                mSelectProjectId, mRemark);
    }

    @Override
    public void showUploadResult(UploadInfo data) {

    }
}
